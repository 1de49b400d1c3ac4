/*
 * Defines each object kind together with a string value, plus a companion lookup that maps a value
 * back to its constant. The lookup uses a map built once when the class initializes. Most values
 * equal the constant name, but BIN_CONTENTS and TRANSFER_CONTAINER use lowercase hyphenated
 * values, so lookups must pass the value, not name().
 */
package com.velvenix.mobile.data.model;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ObjectType {
    WORK_ORDER_FINISHED_GOODS("WORK_ORDER_FINISHED_GOODS"),
    WORK_ORDER_INPUT("WORK_ORDER_INPUT"),
    INVENTORY_ORDER_FOUNDATION_SEED("INVENTORY_ORDER_FOUNDATION_SEED"),
    INVENTORY_ORDER_SUPPLY("INVENTORY_ORDER_SUPPLY"),
    TRANSFER_NEW("TRANSFER_NEW"),
    TRANSFER_FINALIZE("TRANSFER_FINALIZE"),
    SHIPPING_ORDER("SHIPPING_ORDER"),
    PICK_AND_SHIP("PICK_AND_SHIP"),
    PICK_AND_SHIP_FINALIZE("PICK_AND_SHIP_FINALIZE"),
    RECEIVER("RECEIVER"),
    RECEIVER_CHECK("RECEIVER_CHECK"),
    RECEIVER_BULK("RECEIVER_BULK"),
    BILL_OF_LADING("BILL_OF_LADING"),
    BIN_CONTENTS("bin-contents"),
    TRANSFER_CONTAINER("transfer-container");

    public static final Companion Companion = new Companion(null);
    private static final Map<String, ObjectType> byValue;
    private String value;

    // Index all types by their value for lookups in getObjectType.
    static {
        ObjectType[] types = values();
        // mapCapacity(15) returns a capacity that holds 15 entries at the default load factor: 15
        // / 0.75 + 1 = 21. The floor of 16 applies only when that result is smaller. The 15
        // matches the number of constants declared above.
        int capacity = MapsKt.mapCapacity(15);
        int initialCapacity = capacity < 16 ? 16 : capacity;
        Map<String, ObjectType> typesByValue = new LinkedHashMap<>(initialCapacity);
        for (ObjectType type : types) {
            // Keys are the value strings. A duplicate value would keep only the later constant,
            // since put overwrites.
            typesByValue.put(type.value, type);
        }
        byValue = typesByValue;
    }

    ObjectType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * This changes the value of a constant shared across the whole process. The byValue map is not
     * rebuilt, so getObjectType keeps resolving the value captured at class initialization.
     */
    public final void setValue(String value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns null for any string that is not a value. For example, "bin-contents" gives
         * BIN_CONTENTS, while "BIN_CONTENTS" gives BIN_CONTENTS only because that constant's value
         * equals its name.
         */
        public final ObjectType getObjectType(String value) {
            return ObjectType.byValue.get(value);
        }
    }

}

/*
 * Mutable, Serializable request body describing an update to an object: batch, container, object
 * item, palett, quantity, rid and SKU item. Each field has a plain getter and setter and starts as
 * null. Gson serializes every field under its field name except objectItem, which it writes and
 * reads under the JSON key "object".
 */
package com.velvenix.mobile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ObjectUpdateRequest implements Serializable {
    private String batch;
    private Container container;
    /**
     * The annotation fixes the JSON key as "object", so renaming the Java field does not change
     * the wire format.
     */
    @SerializedName("object")
    private ObjectItem objectItem;
    private String palett;
    private Weight quantity;
    private String rid;
    private SkuItem skuItem;

    public final String getBatch() {
        return this.batch;
    }

    public final Container getContainer() {
        return this.container;
    }

    public final ObjectItem getObjectItem() {
        return this.objectItem;
    }

    public final String getPalett() {
        return this.palett;
    }

    public final Weight getQuantity() {
        return this.quantity;
    }

    public final String getRid() {
        return this.rid;
    }

    public final SkuItem getSkuItem() {
        return this.skuItem;
    }

    public final void setBatch(String batch) {
        this.batch = batch;
    }

    public final void setContainer(Container container) {
        this.container = container;
    }

    public final void setObjectItem(ObjectItem objectItem) {
        this.objectItem = objectItem;
    }

    public final void setPalett(String palett) {
        this.palett = palett;
    }

    public final void setQuantity(Weight quantity) {
        this.quantity = quantity;
    }

    public final void setRid(String rid) {
        this.rid = rid;
    }

    public final void setSkuItem(SkuItem skuItem) {
        this.skuItem = skuItem;
    }
}

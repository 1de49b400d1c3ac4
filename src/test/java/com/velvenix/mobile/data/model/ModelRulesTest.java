/*
 * Pins two model rules: object types are found by their wire value, and summary data keeps the
 * JSON's variety order with one quantity per variety.
 */
package com.velvenix.mobile.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
    @Rule public final TestSupport.StopKoin stopKoin = new TestSupport.StopKoin();

    @Test
    public void objectTypeIsLookedUpByValueNotByName() {
        // bin-contents finds BIN_CONTENTS, while the constant's name gives null, so a name only
        // matches when the value is spelled the same way, as RECEIVER_CHECK's is. An unknown value
        // gives null.
        assertSame(ObjectType.BIN_CONTENTS, ObjectType.Companion.getObjectType("bin-contents"));
        assertSame(ObjectType.RECEIVER_CHECK, ObjectType.Companion.getObjectType("RECEIVER_CHECK"));
        assertNull(ObjectType.Companion.getObjectType("BIN_CONTENTS"));
        assertNull(ObjectType.Companion.getObjectType("RECEIVER_BATCH"));
    }

    @Test
    public void summaryDataKeepsTheJsonOrderAndTheFirstUnitOfEachVariety() {
        // registered the way RetrofitDefinition registers it
        Gson gson = new GsonBuilder().registerTypeAdapter(SummaryData.class, new SummaryDataDeserializer()).create();
        // Wheat lists t before kg and keeps t 3, the first unit; Corn has only kg 12.5; the key
        // order Wheat, Corn follows the JSON.
        SummaryData data = gson.fromJson("{\"Wheat\":{\"t\":\"3\",\"kg\":\"9\"},\"Corn\":{\"kg\":\"12.5\"}}", SummaryData.class);
        assertEquals(Arrays.asList("Wheat", "Corn"), new ArrayList<>(data.getVarietyQuantityPairs().keySet()));
        assertEquals(new SummaryDataQuantity("t", "3"), data.getVarietyQuantityPairs().get("Wheat"));
        assertEquals(new SummaryDataQuantity("kg", "12.5"), data.getVarietyQuantityPairs().get("Corn"));
    }
}

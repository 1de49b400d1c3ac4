/*
 * Turns a JSON object keyed by variety into SummaryData, keeping only the first units-to-quantity
 * entry of each variety's inner object. For example, {"A": {"kg": "12.5", "lb": "27"}} yields "A"
 * -> SummaryDataQuantity("kg", "12.5").
 */
package com.velvenix.mobile.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class SummaryDataDeserializer: JsonDeserializer<SummaryData> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): SummaryData {

        val varietyEntries = json.asJsonObject.entrySet()

        val summaryData = SummaryData()

        // mutableMapOf returns a LinkedHashMap, and the cast used when storing each entry depends
        // on that.
        summaryData.varietyQuantityPairs = mutableMapOf()

        // Each variety maps to an object whose first entry is units -> quantity
        varietyEntries.forEach { entry ->

            val quantityEntryKey =
                entry.value.asJsonObject.keySet().first()
            // Both first() calls read the same inner entry. An empty inner object makes first()
            // throw NoSuchElementException.
            val quantityEntryValue = entry.value.asJsonObject.entrySet().first().value.asString

            val summaryDataQuantity =
                SummaryDataQuantity(
                    quantityEntryKey,
                    quantityEntryValue
                )

            (summaryData.varietyQuantityPairs as LinkedHashMap<String, SummaryDataQuantity>)[entry.key] = summaryDataQuantity
        }

        return summaryData
    }
}

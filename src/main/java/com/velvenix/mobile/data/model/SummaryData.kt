/*
 * Maps each variety name to its units and quantity, as filled in by SummaryDataDeserializer.
 */
package com.velvenix.mobile.data.model

import java.io.Serializable

data class SummaryData(var varietyQuantityPairs: MutableMap<String, SummaryDataQuantity>? = null): Serializable

/*
 * Pairs a units label with its quantity, both kept as raw strings.
 */
package com.velvenix.mobile.data.model

import java.io.Serializable

data class SummaryDataQuantity(var units: String, var quantity: String): Serializable

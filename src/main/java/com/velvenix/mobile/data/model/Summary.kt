/*
 * Holds container counts and quantities for a batch and variety at the requested, picked and
 * shipped stages. Every field is nullable and defaults to null.
 */
package com.velvenix.mobile.data.model

import java.io.Serializable

data class Summary(
    var batch: String? = null,
    var pickedContainers: Int? = null,
    var pickedQuantity: Double? = null,
    var requestedContainers: Int? = null,
    var requestedQuantity: Double? = null,
    var shippedContainers: Int? = null,
    var shippedQuantity: Double? = null,
    var variety: String? = null
): Serializable

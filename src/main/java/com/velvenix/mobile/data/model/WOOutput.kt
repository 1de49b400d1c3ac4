/*
 * Holds a work-order output batch's planned, estimated and available quantities. All fields are
 * nullable.
 */
package com.velvenix.mobile.data.model

data class WOOutput(
    val availableQuantity: Int?,
    val batchLabel: String?,
    val estimatedQuantity: Int?,
    val plannedQuantity: Double?
)

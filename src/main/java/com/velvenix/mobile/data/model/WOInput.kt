/*
 * Holds a work-order input batch's planned, assigned and consumed quantities. Every field may be
 * null.
 */
package com.velvenix.mobile.data.model

data class WOInput(
    val assignedQuantity: Double?,
    val batchLabel: String?,
    val consumedQuantity: Double?,
    val plannedQuantity: Double?
)

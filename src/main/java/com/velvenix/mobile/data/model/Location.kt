/*
 * Read-only Serializable location whose seven nullable fields have no defaults, so each must be
 * passed.
 */
package com.velvenix.mobile.data.model

import java.io.Serializable

data class Location(
    val barcode: String?,
    val facilityCode: String?,
    val facilityName: String?,
    val id: String?,
    val location: String?,
    val name: String?,
    val locBin: String?
):Serializable

/*
 * Server error body holding detail text and an HTTP status, both nullable.
 */
package com.velvenix.mobile.data.model

data class ErrorServerResponse(
    var detail:String?=null,
    var httpStatus:Int?=null
)

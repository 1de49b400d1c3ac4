/*
 * Holds a Gson-parsed barcode reply, with every field nullable.
 */
package com.velvenix.mobile.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BarcodeResponse(
    val objectType: String?,
    @SerializedName("object")
    val objectItem: ObjectItem?,
    val id:String?,
    val container: Container?
):Serializable

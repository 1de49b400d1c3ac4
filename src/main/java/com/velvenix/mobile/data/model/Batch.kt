/*
 * Mutable batch record; every field defaults to null, so Batch() needs no arguments.
 */
package com.velvenix.mobile.data.model

import java.io.Serializable

data class Batch(
    var rid:String?=null,
    var batchNumber:String?=null,
    var batchVariety:String?=null,
    var quantityToReceive:String?=null
):Serializable

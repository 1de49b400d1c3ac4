/*
 * Serializable container record whose nine fields all default to null.
 */
package com.velvenix.mobile.data.model

import java.io.Serializable

data class Container(
    var batchType: String?=null,
    var batchVariety: String?=null,
    var inventoryBin: String?=null,
    var quantity: String?=null,
    var rid: String?=null,
    var status: String?=null,
    var inventoryState: String?=null,
    var containerName: String?=null,
    var barcode: String?=null
):Serializable

package com.velvenix.mobile.data.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * Contains a bigDecimal representing value and an optional unitOfMeasure
 *
 * [uom], [uomSelection]
 *
 */
data class Weight(val value:BigDecimal?,
                  var uom:String? = null, var uomSelection:ArrayList<String>? = null) :
    Serializable

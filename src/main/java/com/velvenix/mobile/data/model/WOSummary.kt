/*
 * Groups a work order's input and output batch lists, either of which may be null, with its
 * facility and id.
 */
package com.velvenix.mobile.data.model

data class WOSummary (val WOInputs: List<WOInput>?, val WOOutputs : List<WOOutput>?, val facility: String, val id: Int)

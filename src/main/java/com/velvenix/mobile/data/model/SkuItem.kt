/*
 * Serializable entry whose three fields are non-null vals with no defaults.
 */
package com.velvenix.mobile.data.model

import java.io.Serializable

data class SkuItem(
    val id: String,
    val itemId: String,
    val name: String
): Serializable

/*
 * Immutable value record of a name, image number, api number and year.
 */
package com.melveza.kotlin.model

data class MyAndroidVersion(
    val name: String,
    val img: Int,
    val api: Int,
    val year: Int
)

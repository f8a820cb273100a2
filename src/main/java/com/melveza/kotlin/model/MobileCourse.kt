/*
 * Holds one stored course; field order matches the columns CourseDb selects.
 */
package com.melveza.kotlin.model

data class MobileCourse (
    val title: String, val module: String, var time: Int, var img: String = "lola")

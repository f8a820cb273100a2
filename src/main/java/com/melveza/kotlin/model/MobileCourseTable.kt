package com.melveza.kotlin.model

// Names of the MobileCourse table and its columns
object MobileCourseTable {
    val NAME = "MobileCourse"
    /**
     * Android cursor adapters expect the key column to be named _id.
     */
    val ID = "_id"
    val TITLE = "title"
    val MODULE = "module"
    val TIME = "time"
    val IMG = "img"
}

// Stand-in for the Anko library (not served by any registry), written from this project's callers:
// the column types for createTable.
package org.jetbrains.anko.db

/**
 * A column's SQL type, with any modifiers added by +.
 */
class SqlType internal constructor(private val text: String) {
    operator fun plus(m: SqlTypeModifier): SqlType = SqlType("$text $m")

    override fun toString(): String = text
}

/**
 * A modifier that follows a column's type, such as PRIMARY KEY.
 */
class SqlTypeModifier internal constructor(private val text: String) {
    override fun toString(): String = text
}

val INTEGER: SqlType = SqlType("INTEGER")
val TEXT: SqlType = SqlType("TEXT")

val PRIMARY_KEY: SqlTypeModifier = SqlTypeModifier("PRIMARY KEY")

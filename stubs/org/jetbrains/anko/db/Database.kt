// Stand-in for the Anko library (not served by any registry), written from this project's callers:
// creating and dropping tables, inserting and selecting rows.
package org.jetbrains.anko.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/**
 * CREATE TABLE [IF NOT EXISTS] `name`(`col` TYPE, ...).
 */
fun SQLiteDatabase.createTable(tableName: String, ifNotExists: Boolean = false, vararg columns: Pair<String, SqlType>) {
    val ifNotExistsText = if (ifNotExists) "IF NOT EXISTS " else ""
    val columnsText = columns.joinToString(", ") { (name, type) -> "`$name` $type" }
    execSQL("CREATE TABLE $ifNotExistsText`$tableName`($columnsText)")
}

/**
 * DROP TABLE [IF EXISTS] `name`.
 */
fun SQLiteDatabase.dropTable(tableName: String, ifExists: Boolean = false) {
    val ifExistsText = if (ifExists) "IF EXISTS " else ""
    execSQL("DROP TABLE $ifExistsText`$tableName`")
}

/**
 * Inserts one row from the pairs. Returns its row id, or -1 when the insert fails.
 */
fun SQLiteDatabase.insert(tableName: String, vararg values: Pair<String, Any?>): Long =
    insert("`$tableName`", null, toContentValues(values))

/**
 * A query for the columns (every column when none is named) of every row of the table.
 */
fun SQLiteDatabase.select(tableName: String, vararg columns: String): SelectQueryBuilder =
    SelectQueryBuilder(this, tableName, columns)

private fun toContentValues(values: Array<out Pair<String, Any?>>): ContentValues {
    val contentValues = ContentValues()
    for ((key, value) in values) {
        val column = "`$key`"
        when (value) {
            null -> contentValues.putNull(column)
            is Boolean -> contentValues.put(column, value)
            is Byte -> contentValues.put(column, value)
            is ByteArray -> contentValues.put(column, value)
            is Double -> contentValues.put(column, value)
            is Float -> contentValues.put(column, value)
            is Int -> contentValues.put(column, value)
            is Long -> contentValues.put(column, value)
            is Short -> contentValues.put(column, value)
            is String -> contentValues.put(column, value)
            else -> throw IllegalArgumentException(
                "Column $key has a value of unsupported type ${value.javaClass.name}")
        }
    }
    return contentValues
}

// Stand-in for the Anko library (not served by any registry), written from this project's callers:
// the select query and its parseList.
package org.jetbrains.anko.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * A select of the columns of one table, run by parseList.
 */
class SelectQueryBuilder internal constructor(
    private val db: SQLiteDatabase,
    private val tableName: String,
    private val columns: Array<out String>
) {
    internal fun execute(): Cursor {
        val quotedColumns = if (columns.isEmpty()) null else columns.map { "`$it`" }.toTypedArray()
        return db.query("`$tableName`", quotedColumns, null, null, null, null, null)
    }
}

/**
 * Runs the query and maps each row, in order, through the parser.
 */
fun <T : Any> SelectQueryBuilder.parseList(parser: RowParser<T>): List<T> =
    execute().use { cursor ->
        val list = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) {
            list.add(parser.parseRow(readRow(cursor)))
        }
        list
    }

/**
 * The current row's values as SQLite gives them: Long, Double, String, ByteArray or null.
 */
private fun readRow(cursor: Cursor): Array<Any?> =
    Array(cursor.columnCount) { i ->
        when (cursor.getType(i)) {
            Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(i)
            Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(i)
            Cursor.FIELD_TYPE_STRING -> cursor.getString(i)
            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(i)
            else -> null
        }
    }

/*
 * Opens the course database, creating the course table on first use and rebuilding it when
 * DB_VERSION changes; a lazily created singleton bound to the application context is the default
 * helper CourseDb uses.
 */
package com.melveza.kotlin.model

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.melveza.kotlin.App
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.createTable
import org.jetbrains.anko.db.dropTable

class CourseDbHelper(ctx: Context = App.instance) : ManagedSQLiteOpenHelper(ctx,
    CourseDbHelper.DB_NAME, null, CourseDbHelper.DB_VERSION) {

    companion object {
        val DB_NAME = "course.db"

        /**
         * Raising this makes the next open call onUpgrade, which discards every stored course.
         */
        val DB_VERSION = 2

        val instance by lazy { CourseDbHelper() }
    }

    override fun onCreate(db: SQLiteDatabase) {
        // ID is an INTEGER PRIMARY KEY, so SQLite fills it on insert.
        db.createTable(MobileCourseTable.NAME, ifNotExists = true,
            MobileCourseTable.ID to INTEGER + PRIMARY_KEY, MobileCourseTable.TITLE to TEXT, MobileCourseTable.MODULE to TEXT,
            MobileCourseTable.TIME to INTEGER , MobileCourseTable.IMG to TEXT
        )
    }

    // Called when the database needs to be upgraded
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Rows are not migrated: the table is dropped and recreated empty.
        db.dropTable(MobileCourseTable.NAME, true)
        onCreate(db)
    }

}

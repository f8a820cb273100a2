/*
 * Reads and writes MobileCourse rows in the course table through the shared CourseDbHelper, whose
 * use block supplies the open database for each call.
 */
package com.melveza.kotlin.model

import org.jetbrains.anko.db.classParser
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.select

class CourseDb(private val courseDbHelper: CourseDbHelper = CourseDbHelper.instance) {

    fun requestCourses(): List<MobileCourse> {
        return courseDbHelper.use{
            // classParser builds MobileCourse from its primary constructor, so the column order
            // here must match title, module, time, img; ID is left out.
            select(MobileCourseTable.NAME, MobileCourseTable.TITLE, MobileCourseTable.MODULE, MobileCourseTable.TIME, MobileCourseTable.IMG).parseList(classParser())
        }
    }

    fun saveCourse(course: MobileCourse): Long {
        return courseDbHelper.use {
            // ID is not given, so SQLite assigns it; the returned Long is the new row id.
            insert(MobileCourseTable.NAME,
                MobileCourseTable.TITLE to course.title,
                MobileCourseTable.MODULE to course.module,
                MobileCourseTable.TIME to course.time,
                MobileCourseTable.IMG to course.img
            )
        }
    }

    fun saveCourses(courses: List<MobileCourse>) {
        // Each course is inserted through its own use call.
        courses?.let {
            courses.forEach { c -> saveCourse(c) }
        }
    }

}

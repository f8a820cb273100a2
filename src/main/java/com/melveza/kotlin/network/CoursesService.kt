/*
 * Retrofit interface whose listCourses builds a GET call decoding a MobileCourse list.
 */
package com.melveza.kotlin.network

import com.melveza.kotlin.model.MobileCourse
import retrofit2.Call
import retrofit2.http.GET

interface CoursesService {
    @GET("/courses")
    fun listCourses(): Call<List<MobileCourse>>
}

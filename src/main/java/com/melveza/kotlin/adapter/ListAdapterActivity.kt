/*
 * Fills a 20-slot array of MyAndroidVersion entries, replaces the leading slots with names from a
 * string resource and parallel image, API and year arrays, and shows the result in a vertical
 * RecyclerView through AndroidVersionAdapter. The toolbar's up arrow acts as back, and a click
 * handler opens one of the app-wide links in a browser.
 */
package com.melveza.kotlin.adapter

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AndroidVersionAdapter
import com.melveza.kotlin.App
import com.melveza.kotlin.R
import com.melveza.kotlin.model.MyAndroidVersion
import kotlinx.android.synthetic.main.activity_list_adapter.*
import org.jetbrains.anko.browse

class ListAdapterActivity : AppCompatActivity() {

    /**
     * Default entries: index it gets name "Android ${it-4}", API it+15 and year it+2005, so index
     * 19 gives "Android 15", API 34, year 2024; the loop in onCreate overwrites the leading slots.
     */
    private val versions: Array<MyAndroidVersion> = Array(20){ MyAndroidVersion("Android ${it-4}", R.drawable.ic_android, it+15, it+2005)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_adapter)

        setSupportActionBar(toolbar)
        // The !! relies on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val androidVersionName = resources.getStringArray(R.array.androidVersionName)
        val androidImages = intArrayOf(
            R.drawable.cupcake,
            R.drawable.donut,
            R.drawable.eclair,
            R.drawable.froyo,
            R.drawable.gingerbread,
            R.drawable.honeycomb,
            R.drawable.icecreamsandwich,
            R.drawable.jellybean,
            R.drawable.kitkat,
            R.drawable.lollipop,
            R.drawable.marshmallow,
            R.drawable.nougat,
            R.drawable.oreo,
            R.drawable.pie,
            R.drawable.ic_android
        )
        val androidApi = intArrayOf(3,4,7,8,10,13,15,18,20,21,23,24,26,28,29)
        val androidDate = intArrayOf(2009,2009,2009,2010,2010,2011,2011,2012,2013,2014,2015,2016,2017,2018,2019)

        // The string array's indices drive all four arrays, so it must hold at most 15 names or an
        // index is out of bounds; with 15 names, slots 15 to 19 keep their defaults.
        for( i in androidVersionName.indices){
            versions[i] = MyAndroidVersion(androidVersionName[i], androidImages[i], androidApi[i], androidDate[i] )
        }
        androidVersionRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        androidVersionRecyclerView.adapter = AndroidVersionAdapter(versions)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The View parameter lets a layout bind this as an onClick handler; it opens entry 6 of
     * App.gitlabUrls.
     */
    fun openGitLabLink(view: View) {
        browse(App.gitlabUrls[6])
    }
}

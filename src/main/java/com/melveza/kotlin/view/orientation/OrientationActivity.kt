/*
 * Shows the orientation layout and sets its link button to open a web page in a browser; the
 * button is looked up once per activity instance and then kept in viewCache.
 */
package com.melveza.kotlin.view.orientation

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.melveza.kotlin.App
import com.melveza.kotlin.R
import org.jetbrains.anko.browse
import androidx.appcompat.app.AppCompatActivity

class OrientationActivity : AppCompatActivity() {

    /**
     * A HashMap of resource IDs and Views used to cache the Views.
     */
    var viewCache: HashMap<Int, View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_orientation)
        // The cache is created lazily so the lookup below has a map to write into.
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var orientationGitLabLink = viewCache!![R.id.orientationGitLabLink]
        if (orientationGitLabLink == null) {
            orientationGitLabLink = findViewById<View>(R.id.orientationGitLabLink)
            viewCache!![R.id.orientationGitLabLink] = orientationGitLabLink
        }

        (orientationGitLabLink as Button).setOnClickListener {
            // Opens the URL at index 13 of App.gitlabUrls, and passes false so no new task is
            // started.
            this@OrientationActivity.browse(App.gitlabUrls[13], false)
        }
    }
}

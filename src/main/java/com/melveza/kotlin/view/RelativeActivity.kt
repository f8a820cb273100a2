/*
 * Shows a screen whose single button opens one entry of App.gitlabUrls in a browser.
 */
package com.melveza.kotlin.view

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.melveza.kotlin.App
import com.melveza.kotlin.R
import org.jetbrains.anko.browse

class RelativeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_relative)

        var myIconLink = findViewById<Button>(R.id.relativeGitLabLink)
        // Index 15 must exist in App.gitlabUrls, or the click throws. Anko's browse opens the link
        // with a view intent.
        myIconLink.setOnClickListener { browse(App.gitlabUrls[15]) }

    }
}

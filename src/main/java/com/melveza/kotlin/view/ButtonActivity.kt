/*
 * Shows the button topic screen with an up arrow and a button that opens an external repository
 * page.
 */
package com.melveza.kotlin.view

import android.os.Bundle
import android.widget.Button
import app.common.android.util.AppUtils
import com.melveza.kotlin.App
import com.melveza.kotlin.R
import androidx.appcompat.app.AppCompatActivity

class ButtonActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_button)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Index 5 requires App.gitlabUrls to hold at least six entries.
        findViewById<Button>(R.id.buttonGitLabLink).setOnClickListener { AppUtils.openUrl(this, App.gitlabUrls[5]) }


    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves the same as the back button.
        onBackPressed()
        return true
    }

}

package com.melveza.kotlin.view

import android.os.Bundle
import android.widget.Button
import app.tools.web.browser.AppUtils
import com.melveza.kotlin.App
import com.melveza.kotlin.R
import e.a.c.m

class ButtonActivity : m() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_button)
        s()?.n(true)

        // Index 5 is the sixth entry of App.gitlabUrls, so that list needs at least six entries.
        // The link opens outside the app through AppUtils.openUrl.
        findViewById<Button>(R.id.buttonGitLabLink).setOnClickListener { AppUtils.openUrl(this, App.gitlabUrls[5]) }


    }

    override fun v(): Boolean {
        onBackPressed()
        return true
    }

}

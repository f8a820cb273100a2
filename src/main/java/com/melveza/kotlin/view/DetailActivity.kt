/*
 * Shows one widget screen built from the intent extras. The part index picks the title and icon,
 * the url fills the web view, and the demo id picks the fragment placed under it. The part must be
 * in range of both title_view and App.widgetIcons. The url extra must be present or the non-null
 * assertion throws.
 */
package com.melveza.kotlin.view

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import app.demo.fragments.AlertFragment
import app.demo.fragments.ButtonFragment
import app.demo.fragments.CalendarFragment
import app.demo.fragments.CheckFragment
import app.demo.fragments.EditTextFragment
import app.demo.fragments.ImageFragment
import app.demo.fragments.NotificationFragment
import app.demo.fragments.NumberPickerFragment
import app.demo.fragments.ProgressFragment
import app.demo.fragments.RadioFragment
import app.demo.fragments.SliderFragment
import app.demo.fragments.SpinnerFragment
import app.demo.fragments.TextViewFragment
import app.demo.fragments.ToastFragment
import app.prefs.FragmentNavigator

import com.google.android.material.appbar.MaterialToolbar
import com.melveza.kotlin.App
import com.melveza.kotlin.R

/**
 * One widget of the UI session: its title and icon (BUNDLDE_PART indexes title_view and
 * App.widgetIcons), its page (BUNDLDE_URL) and its live demo (BUNDLDE_FRAG, 5 to 18).
 */
class DetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing part falls back to 0, the first title and icon.
        val part = intent.getIntExtra("BUNDLDE_PART", 0)
        title = resources.getStringArray(R.array.title_view)[part]
        findViewById<ImageView>(R.id.detailIcon).setImageResource(App.widgetIcons[part])
        findViewById<WebView>(R.id.detailWebView).loadUrl(intent.getStringExtra("BUNDLDE_URL")!!)

        // Only on a first start: after recreation the fragment manager restores the demo, and
        // replacing it would reset the demo's state.
        if (savedInstanceState == null) {
            // Id 5, a missing extra and any other unlisted value all give the text view demo; for
            // example 12 gives SpinnerFragment.
            val demo = when (intent.getIntExtra("BUNDLDE_FRAG", 5)) {
                6 -> EditTextFragment()
                7 -> ButtonFragment()
                8 -> ImageFragment()
                9 -> CheckFragment()
                10 -> ToastFragment()
                11 -> AlertFragment()
                12 -> SpinnerFragment()
                13 -> RadioFragment()
                14 -> SliderFragment()
                15 -> NumberPickerFragment()
                16 -> CalendarFragment()
                17 -> ProgressFragment()
                18 -> NotificationFragment()
                else -> TextViewFragment()
            }
            FragmentNavigator.replace(this, R.id.detailDemo, demo)
        }
    }

    /**
     * Up in the toolbar acts like back, returning to the screen that started this one; true marks
     * the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}

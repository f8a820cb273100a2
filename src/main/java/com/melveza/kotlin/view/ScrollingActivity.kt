/*
 * Shows one course session chosen by an index, part, taken from the "BUNDLDE_PART" extra or from a
 * deep link URI, and uses that index to pick the title, image, HTML text, contents and links from
 * parallel resource arrays. Links inside the HTML go either to a second WebView or out through
 * openUrl. Two preference flags decide whether the presentation, exercise and source buttons open
 * their screens or show an unlock prompt. The list, its item clicks and the contents button pass
 * the same index and arrays to FragmentContainerActivity, whose fragmentId extra picks the screen.
 */
package com.melveza.kotlin.view

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import app.prefs.PreferenceProperty
import app.prefs.FragmentNavigator.showUnlockPrompt as showPremiumOnly

import app.common.android.util.AppUtils.openUrl

import com.melveza.kotlin.App
import com.melveza.kotlin.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

import org.jetbrains.anko.startActivity

class ScrollingActivity : AppCompatActivity() {

    // Preferences
    private val isPremium by PreferenceProperty<Boolean>(this, "PREF_PREMIUM", false)
    /**
     * Both flags default to false; either one being true unlocks the buttons further down.
     */
    private val isSession1 by PreferenceProperty<Boolean>(this, "PREF_SESSION1", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scrolling)
        setSupportActionBar(findViewById(R.id.toolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Initialize
        var part = intent.getIntExtra("BUNDLDE_PART", 0)
        val uriString = intent?.dataString
        uriString?.let {
            when (it) {
                "examplecourse://abc" -> part = 0
                "examplecourse://kotlin" -> part = 1
                "examplecourse://menus" -> part = 4
                "examplecourse://recyclerview" -> part = 5
                "examplecourse://communication" -> part = 8
                "examplecourse://crossplatform" -> part = 12
            }
        }

        val titles = resources.getStringArray(R.array.title_session)
        title = titles[part]

        // Text/Image
        val androidImage = findViewById<ImageView>(R.id.scrollingDetailsImg)
        androidImage.setImageResource(App.androidIcons[part])

        val fabImg = findViewById<FloatingActionButton>(R.id.fab)
        // While the session is locked, the FAB opens the purchase screen; the unlocked branch
        // below replaces this listener.
        fabImg.setOnClickListener { startActivity<PurchaseActivity>() }

        val textArray = resources.getStringArray(R.array.text_session)
        findViewById<WebView>(R.id.scrollTextSession).loadData(textArray[part], "text/html", "utf-8")
        findViewById<WebView>(R.id.scrollTextSession).webViewClient = object : WebViewClient() {
            // Returning true stops the text WebView from navigating by itself. Asset pages load in
            // the R.id.webView view, and any other URL is passed to openUrl.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                if (url.startsWith("file:///android_asset/")) {
                    findViewById<WebView>(R.id.webView).loadUrl(url)
                } else {
                    openUrl(this@ScrollingActivity, url)
                }

                return true
            }

            override fun onLoadResource(view: WebView?, url: String?) {
            }
        }

        // Sessions (List view)
        val list = resources.obtainTypedArray(R.array.toc_session)
        // Each toc_session entry refers to another string array holding this session's titles. The
        // typed array is recycled as soon as the id has been read.
        val resId = list.getResourceId(part, 0)
        list.recycle()
        val titleArray = resources.getStringArray(resId)

        val stringAdapter: ArrayAdapter<String> = ArrayAdapter(this, android.R.layout.simple_list_item_1, titleArray)
        findViewById<ListView>(R.id.scrollList).adapter = stringAdapter

        // Internet
        val urlList = resources.obtainTypedArray(R.array.url_session)
        // url_session is laid out like toc_session, so part picks the matching array of URLs.
        val urlResId = urlList.getResourceId(part, 0)
        urlList.recycle()
        val urlArray = resources.getStringArray(urlResId)

        val presentationsArray = resources.getStringArray(R.array.url_prez)

        // When neither flag is set, every button below shows the unlock prompt instead of opening
        // content.
        if(isPremium || isSession1){

            // Fabs FloatingActionButton
            fabImg.setImageResource(R.drawable.ic_check)
            fabImg.setOnClickListener {
                val toast = Toast.makeText(this, "cool", Toast.LENGTH_SHORT)
                toast.show()
            }

            // B1 - Prez
            findViewById<Button>(R.id.srollBtnPrez).setOnClickListener {
                val url = presentationsArray[part]
                openUrl(this, url)
            }

            // B2 - Exercises
            findViewById<Button>(R.id.scrollBtnQuiz).setOnClickListener {
                startActivity<FragmentContainerActivity>("FragmentContainerActivity:fragmentId" to 4,
                    "BUNDLDE_PART" to part)
            }

            // B3 - Links
            findViewById<Button>(R.id.srollBtnSrc).setOnClickListener {
                // The source button always opens the last URL in this session's array.
                val url = urlArray[urlArray.lastIndex]
                startActivity<FragmentContainerActivity>("FragmentContainerActivity:fragmentId" to 2,
                    "BUNDLDE_URL" to url, "BUNDLDE_PART" to part)
            }

        } else {
            // B1 - Prez
            findViewById<Button>(R.id.srollBtnPrez).setOnClickListener { showPremiumOnly(this) }

            // B2 - Exercises
            findViewById<Button>(R.id.scrollBtnQuiz).setOnClickListener { showPremiumOnly(this) }

            findViewById<Button>(R.id.srollBtnPrez).setOnClickListener { showPremiumOnly(this) }

            findViewById<Button>(R.id.srollBtnSrc).setOnClickListener { showPremiumOnly(this) }
        }


        // Open the chosen link
        findViewById<ListView>(R.id.scrollList).setOnItemClickListener { _, _, position, _ ->
            startActivity<FragmentContainerActivity>("FragmentContainerActivity:fragmentId" to 2,
                "BUNDLDE_URL" to urlArray[position], "BUNDLDE_PART" to part)
        }

        // Toc button
        findViewById<Button>(R.id.scrollBtn).setOnClickListener {
            // fragmentId 3 receives both the titles and the URLs so that the contents screen can
            // pair each title with its link.
            startActivity<FragmentContainerActivity>("FragmentContainerActivity:fragmentId" to 3,
                "BUNDLDE_TOC" to titleArray, "BUNDLDE_URL_ARRAY" to urlArray, "BUNDLDE_PART" to part)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow does the same thing as the back button.
        onBackPressed()
        return true
    }

}

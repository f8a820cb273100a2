/*
 * Traces the activity lifecycle: each overridden callback writes its own string resource both to
 * the log through AnkoLogger's info and to a short toast, so the order in which the system calls
 * them shows on screen and in the log. onCreate also inflates the layout and wires a button that
 * opens one entry of App.gitlabUrls in a browser.
 */
package com.melveza.kotlin.view

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.melveza.kotlin.App
import com.melveza.kotlin.R

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.browse
import org.jetbrains.anko.info

class LifeCycleActivity : AppCompatActivity(), AnkoLogger {


    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        // If the inflated layout has no view with this id, the lookup yields null and the call on
        // it fails.
        findViewById<android.widget.Button>(R.id.lifeGitLabLink).setOnClickListener {
            this.browse(App.gitlabUrls[3])
        }

        info(getString(R.string.text_oncreate))


        val toast = Toast.makeText(this, getString(R.string.text_oncreate), Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun onDestroy() {
        val toast = Toast.makeText(this, getString(R.string.text_ondestroy), Toast.LENGTH_SHORT)
        toast.show()
        info(getString(R.string.text_ondestroy))



        // super.onDestroy runs after the toast and log, unlike the other callbacks, which call
        // super first, so both messages go out before the framework tears the activity down.
        super.onDestroy()
    }
    override fun onPause() {
        super.onPause()
        info(getString(R.string.text_onpause))

        val toast = Toast.makeText(this, getString(R.string.text_onpause), Toast.LENGTH_SHORT)
        toast.show()
    }
    override fun onRestart() {
        super.onRestart()
        info(getString(R.string.text_onrestart))
        val toast = Toast.makeText(this, getString(R.string.text_onrestart), Toast.LENGTH_SHORT)
        toast.show()
    }
    override fun onResume() {
        super.onResume()
        info( getString(R.string.text_onresume))
        val toast = Toast.makeText(this, getString(R.string.text_onresume), Toast.LENGTH_SHORT)
        toast.show()
    }



    override fun onStart() {
        super.onStart()
        info(getString(R.string.text_onstart))
        val toast = Toast.makeText(this, getString(R.string.text_onstart), Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun onStop() {
        super.onStop()
        info(getString(R.string.text_onstop))
        val toast = Toast.makeText(this, getString(R.string.text_onstop), Toast.LENGTH_SHORT)
        toast.show()
    }



}

/*
 * Shows the activity_anko layout and, when emailImg is tapped, starts an email draft with a preset
 * subject through Anko's email helper.
 */
package com.melveza.kotlin.view

import android.os.Bundle
import android.view.View
import com.melveza.kotlin.R
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_anko.*
import org.jetbrains.anko.email

class AnkoActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anko)
        // The activity is the listener itself, so each tap reaches onClick below.
        emailImg.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view yields a null id, so no branch runs.
        when (v?.id) {
            R.id.emailImg -> {
                // Opens an email with a preset subject
                val title = getString(R.string.email_subject)
                val msg = "..."
                email("someone@mail.example", title, msg)
            }
        }
    }

}

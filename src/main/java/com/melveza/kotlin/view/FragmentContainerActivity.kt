package com.melveza.kotlin.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import app.prefs.FragmentNavigator
import app.quiz.ui.QuizFragment
import app.quiz.ui.SettingsFragment
import app.quiz.ui.TocFragment
import app.quiz.ui.WebFragment

import com.google.android.material.appbar.MaterialToolbar
import com.melveza.kotlin.R

/**
 * Shows one fragment, chosen by the extra "FragmentContainerActivity:fragmentId": 0 settings,
 * 1 about, 2 web page, 3 table of contents, 4 quiz. The other extras are read by the fragment.
 */
class FragmentContainerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            val fragment = when (intent.getIntExtra("FragmentContainerActivity:fragmentId", 0)) {
                1 -> Fragment(R.layout.fragment_about)
                2 -> WebFragment()
                3 -> TocFragment()
                4 -> QuizFragment()
                else -> SettingsFragment()
            }
            FragmentNavigator.replace(this, R.id.fragment_container, fragment)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}

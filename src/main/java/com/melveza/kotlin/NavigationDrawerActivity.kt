/*
 * Runs the main screen: a toolbar, a navigation drawer and a content area whose fragment is
 * swapped through FragmentNavigator. Drawer items either replace the content fragment or start
 * another activity. Options-menu items open a random-quote dialog or the map screen. The user name
 * comes from a preference-backed property whose key is App.userName and whose default is "John",
 * and it is read when the drawer opens and on each resume.
 */
package com.melveza.kotlin

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat

import app.common.android.util.AppUtils
import app.dialog.NoOpDialogListener
import app.prefs.FragmentNavigator
import app.prefs.PreferenceProperty
import app.quiz.ui.DbFragment
import app.quiz.ui.MarkdownFragment
import app.quiz.ui.NetworkFragment
import app.quiz.ui.SessionFragment

import com.melveza.kotlin.adapter.ListAdapterActivity
import com.melveza.kotlin.view.FragmentContainerActivity
import com.melveza.kotlin.view.MapActivity
import com.google.android.material.navigation.NavigationView

import kotlinx.android.synthetic.main.activity_navigation_drawer.*
import kotlinx.android.synthetic.main.nav_header.*

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.noButton
import org.jetbrains.anko.startActivity

import java.util.Random

class NavigationDrawerActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, AnkoLogger  {

  override val loggerTag: String
    get() = AppUtils.loggerTag(this)

  /**
   * The SharedPreferences lookup is lazy, so it first runs on the first read of userName, not
   * while the activity is being constructed.
   */
  private val userName by PreferenceProperty(this, App.userName, "John")

  /**
   * The quote array is loaded on the first dialog and reused for every later random pick.
   */
  private val quotes = lazy { resources.getStringArray(R.array.motivation_quote) }
  private val random = Random()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_navigation_drawer)

    setSupportActionBar(this.toolbar)

    // The button opens an email through AppUtils, with its subject and body taken from string
    // resources.
    this.fab.setOnClickListener { view ->
       AppUtils.email(this, "contact@mail.example",
          getString(R.string.email_subject), getString(R.string.text_email))
    }

    val toggle = object : ActionBarDrawerToggle (this, this.drawer_layout, this.toolbar,
        R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
      // Shows the stored user name when the drawer opens
      override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        navTitle.text = userName
      }
    }
    this.drawer_layout.addDrawerListener(toggle)
    // Aligns the toolbar's drawer indicator with the drawer's current open or closed state.
    toggle.syncState()

    this.nav_view.setNavigationItemSelectedListener(this)

    FragmentNavigator.replace(this, R.id.main_content,SessionFragment())

    this.nav_view.setCheckedItem(R.id.nav_abc)

    if (intent?.dataString == "courseapp://materiald") {
      FragmentNavigator.replace(this, R.id.main_content, MarkdownFragment())
    }
  }

  override fun onResume() {
    super.onResume()
    AppUtils.snack(this, "USER NAME: $userName")
  }

  override fun onBackPressed() {
    // Back first closes an open drawer. Only when the drawer is closed does it fall through to the
    // default behaviour.
    if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
      drawer_layout.closeDrawer(GravityCompat.START)
    } else {
      super.onBackPressed()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // Inflate the menu; this adds items to the action bar if it is present.
    menuInflater.inflate(R.menu.option, menu)

    // Returning true makes the inflated menu visible.
    return true
  }

  fun showMotivationDialog() {
    // nextInt(size) gives an index in [0, size). With 5 quotes, for example, it picks 0–4. The
    // positive button calls this method again, so each like opens a new dialog with another random
    // quote. The neutral button only dismisses, and the no button passes a listener that does
    // nothing.
    AppUtils.alert(this, quotes.value[random.nextInt(quotes.value.size)], null) {
      positiveButton(getString(R.string.action_like)) { showMotivationDialog() }
      neutralPressed(R.string.label_link) { dialog -> dialog.dismiss() }
      noButton(NoOpDialogListener.INSTANCE)
    }.show()
  }

  override fun onOptionsItemSelected (item: MenuItem): Boolean {
    // Handle action bar item clicks here.
    return when (item.itemId) {
      R.id.action_popup -> {
        showMotivationDialog()
        true
      }
      R.id.action_map -> {
        startActivity<MapActivity>()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    // Handle navigation view item clicks here.
    when (item.itemId) {
      R.id.nav_abc -> {
        FragmentNavigator.replace(this, R.id.main_content, SessionFragment())
      }
      R.id.nav_material -> {
        FragmentNavigator.replace(this, R.id.main_content,MarkdownFragment())
      }
      R.id.nav_db -> {
        FragmentNavigator.replace(this, R.id.main_content, DbFragment())
      }
      R.id.nav_network -> {
        FragmentNavigator.replace(this, R.id.main_content, NetworkFragment())
      }
      R.id.nav_settings -> {
        // Settings, about and glossary all open FragmentContainerActivity and differ only by the
        // fragmentId extra, 0, 1 or 2. The glossary also passes an asset URL and a part of 0.
        startActivity<FragmentContainerActivity>("FragmentContainerActivity:fragmentId" to 0)
      }
      R.id.nav_about -> {
        startActivity<FragmentContainerActivity>("FragmentContainerActivity:fragmentId" to 1)
      }
      R.id.nav_glossary -> {
        startActivity<FragmentContainerActivity>("FragmentContainerActivity:fragmentId" to 2,
          "BUNDLDE_URL" to "file:///android_asset/1-glossary.html", "BUNDLDE_PART" to 0)
      }
      R.id.nav_info -> {
        startActivity<ListAdapterActivity>()
      }
    }

    // Every selection, including ids that match no branch, closes the drawer and returns true, so
    // the item is shown as selected.
    drawer_layout.closeDrawer(GravityCompat.START)
    return true
  }
}

package app.prefs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.melveza.kotlin.R
import com.melveza.kotlin.view.PurchaseActivity

import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

/**
 * Fragment and view plumbing shared by the screens, and the prompt shown for locked content.
 */
object FragmentNavigator {

  /**
   * Shows the fragment in the container, replacing the one there.
   */
  @JvmStatic
  fun replace(activity: FragmentActivity, containerId: Int, fragment: Fragment) {
    activity.supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
  }

  @JvmStatic
  fun inflate(parent: ViewGroup, layoutId: Int, attachToRoot: Boolean): View =
    LayoutInflater.from(parent.context).inflate(layoutId, parent, attachToRoot)

  /**
   * Tells that the content needs premium; the button opens the purchase screen.
   */
  @JvmStatic
  fun showUnlockPrompt(activity: Activity) {
    activity.alert(R.string.text_premium_only) {
      positiveButton(R.string.action_unlock) { activity.startActivity<PurchaseActivity>() }
    }.show()
  }
}

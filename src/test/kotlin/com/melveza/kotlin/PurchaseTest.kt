/*
 * Tests the purchase screen under Robolectric with a fake billing service. Some tests register the
 * fake through the package manager and some don't. The test methods cover the expandable premium
 * card, the purchase started by each entry, the GET_ACCOUNTS dialog and the payload fetch after a
 * grant, and setup without any billing service. The last test drives broadcasts and activity
 * results. Progress is measured through counts of "IabHelper" log lines and of registered
 * purchase-update receivers. Every path ends with all four purchase flags still false.
 */
package com.melveza.kotlin

import android.Manifest.permission.GET_ACCOUNTS
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.preference.PreferenceManager
import android.util.Base64
import android.view.View
import android.widget.ImageView
import com.google.android.gms.auth.GoogleAuthUtil
import com.melveza.kotlin.view.PurchaseActivity
import lib.common.android.util.Security
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.security.KeyPairGenerator
import java.security.Signature

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * These preference flags are the ones a purchase would turn on; setFlags and assertUnpaid work
     * on all four.
     */
    private val flags = listOf("PREF_PREMIUM", "PREF_SESSION1", "PREF_SESSION2", "PREF_SESSION4")
    /**
     * The activity's receiver is counted by this action, so receivers() shows whether the receiver
     * is registered.
     */
    private val updated = "com.android.vending.billing.PURCHASES_UPDATED"

    private fun start() = Robolectric.buildActivity(PurchaseActivity::class.java).setup()
    private fun idle() = ShadowLooper.idleMainLooper()
    /**
     * Idling the main looper after the click runs any posted work before the test asserts.
     */
    private fun click(a: PurchaseActivity, id: Int) = a.findViewById<View>(id).performClick().also { idle() }
    private fun logged(text: String) = ShadowLog.getLogsForTag("IabHelper").count { text in it.msg }
    /**
     * The tests use the count of this log line as the tally of purchase flows that were started
     * and then gave up.
     */
    private fun flowsEnded() = logged("Unable to buy item")
    private fun receivers() = shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(updated) }
    private fun setFlags(on: Boolean) = flags.forEach { prefs.edit().putBoolean(it, on).commit() }
    private fun assertUnpaid() = flags.forEach { assertFalse(it, prefs.getBoolean(it, false)) }

    /**
     * With no resolve entry for the billing bind intent, nothing can be bound, which is the case
     * tested in withNoBillingServiceSetupFailsAndNothingIsBought.
     */
    private fun addBillingService() {
        val info = ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "com.android.vending"; name = "Billing" } }
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
        shadowOf(app.packageManager).addResolveInfoForIntent(intent, info)
    }

    @Test
    fun premiumCardExpandsAndCollapses() {
        val a = start().get()
        val parts = listOf(R.id.purchasePremiumLine, R.id.purchasePremiumText, R.id.purchasePremiumButton)
            .map { a.findViewById<View>(it) }
        val expand = a.findViewById<ImageView>(R.id.purchasePremiumExpand)
        click(a, R.id.purchasePremiumExpand)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), parts.map { it.visibility })
        assertEquals(R.drawable.ic_expand_less, shadowOf(expand.drawable).createdFromResId)
        click(a, R.id.purchasePremiumExpand)
        // When collapsed, the line stays INVISIBLE and keeps its space, while the text and button
        // become GONE.
        assertEquals(listOf(View.INVISIBLE, View.GONE, View.GONE), parts.map { it.visibility })
        assertEquals(R.drawable.ic_expand_more, shadowOf(expand.drawable).createdFromResId)
    }

    @Test
    fun eachEntryStartsThePurchaseOfItsSku() {
        shadowOf(app).grantPermissions(GET_ACCOUNTS)
        addBillingService()
        val a = start().get()
        val entries = listOf(R.id.purchasePremiumTitle to "premium", R.id.purchasePremiumButton to "premium",
            R.id.purchaseSession1 to "session1", R.id.purchaseSession2 to "session2", R.id.purchaseSession4 to "session4")
        // The two premium views ask for the same SKU. The ended-flow count must reach i + 1 after
        // the i-th click, so each click starts exactly one flow.
        entries.forEachIndexed { i, (id, sku) ->
            click(a, id)
            assertEquals(sku, a.askedSku)
            assertEquals(sku, i + 1, flowsEnded())
        }
        assertUnpaid()
    }

    @Test
    fun withoutGetAccountsTheDialogAsksAndAGrantFetchesThePayloadOnce() {
        val c = start()
        val a = c.get()
        click(a, R.id.purchaseSession4)
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.text_permissions_explanation), shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(a).lastRequestedPermission)

        click(a, R.id.purchaseSession4)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(13, request.requestCode)
        assertArrayEquals(arrayOf(GET_ACCOUNTS), request.requestedPermissions)

        shadowOf(app).grantPermissions(GET_ACCOUNTS)
        addBillingService()
        // Two accounts are added, and only the second one's id is expected to appear in the stored
        // payload.
        shadowOf(AccountManager.get(app)).addAccount(Account("other", "com.other"))
        shadowOf(AccountManager.get(app)).addAccount(Account("me@example.com", "COM.GOOGLE"))
        // A denied result must not start the payload fetch; only the granted result that follows
        // shows the progress dialog.
        a.onRequestPermissionsResult(13, arrayOf(GET_ACCOUNTS), intArrayOf(PERMISSION_DENIED))
        assertFalse(a.progressDialog.isShowing)
        a.onRequestPermissionsResult(13, arrayOf(GET_ACCOUNTS), intArrayOf(PERMISSION_GRANTED))
        assertTrue(a.progressDialog.isShowing)
        // Polls for up to 300 × 10 ms, idling the looper each time so the completion posted by the
        // background fetch can hide the dialog.
        for (i in 1..300) if (a.progressDialog.isShowing) { Thread.sleep(10); idle() }
        assertFalse(a.progressDialog.isShowing)
        // The payload is the app's payload string, an underscore, and the account id.
        val payload = app.getString(R.string.payload) + "_" + GoogleAuthUtil.getAccountId(app, "me@example.com")
        assertEquals(payload, prefs.getString("PREF_PAYLOAD", null))
        assertEquals(1, receivers())
        assertEquals(1, flowsEnded())

        // A second grant after the payload is stored shows no progress, so the fetch happens once.
        a.onRequestPermissionsResult(13, arrayOf(GET_ACCOUNTS), intArrayOf(PERMISSION_GRANTED))
        assertFalse(a.progressDialog.isShowing)
        assertUnpaid()
        // Destroying the activity removes the receiver and unbinds exactly one service connection.
        c.destroy()
        assertEquals(0, receivers())
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
    }

    @Test
    fun withNoBillingServiceSetupFailsAndNothingIsBought() {
        shadowOf(app).grantPermissions(GET_ACCOUNTS)
        val c = start()
        // With the permission already granted and no billing service, the click shows no dialog,
        // registers no receiver and starts no flow.
        click(c.get(), R.id.purchasePremiumTitle)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(0, receivers())
        assertEquals(0, flowsEnded())
        c.destroy()
        assertTrue(shadowOf(app).unboundServiceConnections.isEmpty())
        assertUnpaid()
    }

    @Test
    fun billingServiceQueriesEmptyInventoryAndEveryResultStaysUnpaid() {
        shadowOf(app).grantPermissions(GET_ACCOUNTS)
        addBillingService()
        // The flags are switched on before the activity starts. Seeing them false afterwards shows
        // that the empty inventory query cleared them.
        setFlags(true)
        val c = start()
        val a = c.get()
        click(a, R.id.purchasePremiumTitle)
        assertUnpaid()
        assertEquals(1, flowsEnded())

        setFlags(true)
        // Sending the update broadcast clears the flags again, and the ended-flow count rises to
        // 2.
        app.sendBroadcast(Intent(updated))
        idle()
        assertUnpaid()
        assertEquals(2, flowsEnded())

        // A 1024-bit RSA key pair signs the JSON with SHA1withRSA. Security.verifyPurchase must
        // accept the original data and reject it once the product id is changed.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        val key = Base64.encodeToString(keys.public.encoded, Base64.DEFAULT)
        val data = """{"productId":"premium","developerPayload":"newinstall"}"""
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private); update(data.toByteArray()); Base64.encodeToString(sign(), Base64.DEFAULT)
        }
        assertTrue(Security.verifyPurchase(key, data, signature))
        assertFalse(Security.verifyPurchase(key, data.replace("premium", "session1"), signature))

        val result = shadowOf(a)
        // Request code 10001 is the one these results are routed by. Null data, a String
        // RESPONSE_CODE, a badly signed purchase, response 6, a cancel and the unknown result code
        // 5 must each leave nothing paid and show no toast.
        result.callOnActivityResult(10001, RESULT_OK, null)
        assertEquals(1, logged("Null data in IAB activity result."))
        assertThrows(RuntimeException::class.java) {
            // A RESPONSE_CODE of type String is expected to throw, while the Long 0 below is
            // accepted and reaches signature checking.
            result.callOnActivityResult(10001, RESULT_OK, Intent().putExtra("RESPONSE_CODE", "0"))
        }
        result.callOnActivityResult(10001, RESULT_OK, Intent().putExtra("RESPONSE_CODE", 0L)
            .putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", signature))
        assertEquals(1, logged("Purchase signature verification FAILED for sku premium"))
        result.callOnActivityResult(10001, RESULT_OK, Intent().putExtra("RESPONSE_CODE", 6))
        result.callOnActivityResult(10001, RESULT_CANCELED, Intent().putExtra("RESPONSE_CODE", 1))
        result.callOnActivityResult(10001, 5, Intent().putExtra("RESPONSE_CODE", 6))
        assertNull(ShadowToast.getLatestToast())
        assertUnpaid()

        a.onPurchasesUpdated()
        // The receiver is gone right after destroy, but the unbinding only shows up after the main
        // looper is idled, so it is posted.
        c.destroy()
        assertEquals(0, receivers())
        assertTrue(shadowOf(app).unboundServiceConnections.isEmpty())
        idle()
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
    }
}

/*
 * Sells in-app items (a premium unlock and three session items) through an in-app billing helper
 * and mirrors what the user owns into preference-backed flags. Taps call startPurchase, which
 * either shows a permission explanation or calls setupBilling, whose setup callback registers a
 * purchases-updated receiver and queries the inventory. The inventory listener refreshes all four
 * flags and, if the requested SKU is not owned, launches the purchase flow. That result comes back
 * through onActivityResult, is parsed and signature-checked there, and reaches purchaseListener. A
 * purchase counts only when its developer payload equals the stored userPayload. onDestroy
 * unregisters the receiver and disposes of the helper or defers disposal.
 */
package com.melveza.kotlin.view

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.melveza.kotlin.R
import lib.common.android.billing.IabHelper
import lib.common.android.billing.IabResult
import lib.common.android.billing.IabServiceConnection
import lib.common.android.billing.Inventory
import lib.common.android.billing.Purchase
import lib.common.android.billing.PurchasesUpdatedReceiver
import app.prefs.PreferenceProperty
import app.purchase.PermissionAlertBuilder
import app.purchase.TokenFetchAction
import lib.common.android.util.Security
import org.jetbrains.anko.alert
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.indeterminateProgressDialog
import org.json.JSONException

class PurchaseActivity : AppCompatActivity(),
    PurchasesUpdatedReceiver.PurchasesUpdatedListener {
    /**
     * Stored under PREF_PAYLOAD with default "newinstall". It is sent as the developer payload
     * when a purchase flow starts, and every purchase is later matched against it.
     * onRequestPermissionsResult starts a token fetch only while it still holds the default.
     */
    var userPayload: String by PreferenceProperty(this, "PREF_PAYLOAD", "newinstall")
    /**
     * These four flags persist across launches. The inventory listener overwrites each one with
     * true or false, and purchaseListener only ever sets them to true.
     */
    var isPremium: Boolean by PreferenceProperty(this, "PREF_PREMIUM", false)
    var isSession1: Boolean by PreferenceProperty(this, "PREF_SESSION1", false)
    var isSession2: Boolean by PreferenceProperty(this, "PREF_SESSION2", false)
    var isSession4: Boolean by PreferenceProperty(this, "PREF_SESSION4", false)
    /**
     * Lazy, so the dialog is built on first access, which is when onRequestPermissionsResult shows
     * it.
     */
    val progressDialog: ProgressDialog by lazy { indeterminateProgressDialog(R.string.text_waiting_explanation) }

    /**
     * Within this class, setupBilling is called only from startPurchase, which sets this first.
     * That way the inventory listener can read it.
     */
    lateinit var askedSku: String

    /**
     * Null until setupBilling runs and null again after onDestroy. Each callback checks it and
     * returns early, so results that arrive late are ignored.
     */
    private var iabHelper: IabHelper? = null
    /**
     * Non-null only after a successful setup has registered it, which tells onDestroy whether
     * unregisterReceiver is needed.
     */
    private var purchaseReceiver: PurchasesUpdatedReceiver? = null

    /**
     * On a zero response, each SKU's flag becomes true only if the inventory holds a purchase
     * whose payload matches. Otherwise it becomes false, so an owned item with a different payload
     * clears a stored flag. A non-zero response leaves all flags unchanged.
     */
    private val inventoryListener: IabHelper.OnInventoryListener = object : IabHelper.OnInventoryListener {
        override fun onQueryInventoryFinished(result: IabResult, inv: Inventory) {
            if (iabHelper == null) return
            if (result.response != 0) return

            val premiumPurchase = inv.purchaseMap["premium"]
            var hasPremium = premiumPurchase != null && verifyDeveloperPayload(premiumPurchase!!)
            isPremium = hasPremium

            val session1Purchase = inv.purchaseMap["session1"]
            var hasSession1 = session1Purchase != null && verifyDeveloperPayload(session1Purchase!!)
            isSession1 = hasSession1

            val session2Purchase = inv.purchaseMap["session2"]
            var hasSession2 = session2Purchase != null && verifyDeveloperPayload(session2Purchase!!)
            isSession2 = hasSession2

            val session4Purchase = inv.purchaseMap["session4"]
            var hasSession4 = session4Purchase != null && verifyDeveloperPayload(session4Purchase!!)
            isSession4 = hasSession4

            // && binds tighter than ||, so this reads as "the asked SKU is one of the four and is
            // not owned". For example, askedSku "session2" with isSession2 false launches the
            // flow. If isSession2 is true, or the SKU is unknown, nothing happens.
            if (!isPremium && askedSku == "premium" || !isSession1 && askedSku == "session1" || !isSession2 && askedSku == "session2" || !isSession4 && askedSku == "session4")
                try {
                    // The flow's result is delivered to onActivityResult. An IabException here is
                    // swallowed, so no flow starts and no message is shown.
                    iabHelper!!.launchPurchaseFlow(this@PurchaseActivity, askedSku, REQUEST_CODE, purchaseListener, userPayload)
                } catch (ignored: IabHelper.IabException) {
                }
        }
    }

    /**
     * Builds a new helper from the public-key string resource. It then performs the bind step
     * inline instead of through a helper setup method.
     */
    fun setupBilling() {
        iabHelper = IabHelper(this, getString(R.string.base64_encoded_public_key))
        iabHelper!!.checkNotDisposed()
        iabHelper!!.debugLog = false

        val helper = iabHelper!!
        // Runs once the service connection reports setup done, or directly with response 3 when no
        // billing service exists. Any non-zero response returns here, so no receiver is registered
        // and no inventory is queried.
        val setupListener = object : IabHelper.OnSetupFinishedListener {
            override fun onIabSetupFinished(result: IabResult) {
                if (result.response != 0) return
                if (iabHelper == null) return
                purchaseReceiver = PurchasesUpdatedReceiver(this@PurchaseActivity)
                // Each PURCHASES_UPDATED broadcast reaches onPurchasesUpdated through this
                // receiver, which re-queries the inventory.
                registerReceiver(purchaseReceiver, IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"))
                try {
                    iabHelper!!.queryInventoryAsync(inventoryListener)
                } catch (ignored: IabHelper.IabException) {
                }
            }
        }

        // Bind to the Play Store billing service
        helper.checkNotDisposed()
        if (helper.setupDone) {
            throw IllegalStateException("IAB helper is already set up.")
        }
        if (helper.debugLog) {
            Log.d("IabHelper", "Starting in-app billing setup.")
        }
        // The connection holds both the helper and setupListener, so the bind callback can finish
        // setup and report back.
        helper.serviceConn = IabServiceConnection(helper, setupListener)
        val serviceIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        serviceIntent.setPackage("com.android.vending")
        // Checks that the Play Store package handles the bind intent. If not, setup fails
        // synchronously with response 3, and the purchase attempt ends without any message.
        val services = helper.context.packageManager.queryIntentServices(serviceIntent, 0)
        if (services != null && services.isNotEmpty()) {
            helper.context.bindService(serviceIntent, helper.serviceConn, Context.BIND_AUTO_CREATE)
        } else {
            setupListener.onIabSetupFinished(IabResult(3, "Billing service unavailable on device."))
        }
    }

    /**
     * purchase!! depends on onActivityResult always passing a non-null purchase with response 0.
     * In that method, only the success path reports 0, and it always passes the parsed purchase.
     */
    private val purchaseListener: IabHelper.OnPurchaseFinishedListener = object : IabHelper.OnPurchaseFinishedListener {
        override fun onIabPurchaseFinished(result: IabResult, purchase: Purchase?) {
            if (iabHelper == null) return
            if (result.response != 0) return
            if (!verifyDeveloperPayload(purchase!!)) return

            // A verified purchase shows a thank-you toast and sets its flag. SKUs other than these
            // four are accepted without any change.
            when (purchase.sku) {
                "premium" -> {
                    Toast.makeText(this@PurchaseActivity, R.string.text_thank_you_premium, Toast.LENGTH_LONG).show()
                    isPremium = true
                }
                "session1" ->  {
                    Toast.makeText(this@PurchaseActivity, R.string.text_thank_you_session, Toast.LENGTH_LONG).show()
                    isSession1 = true
                }
                "session2" ->  {
                    Toast.makeText(this@PurchaseActivity, R.string.text_thank_you_session, Toast.LENGTH_LONG).show()
                    isSession2 = true
                }
                "session4" -> {
                    Toast.makeText(this@PurchaseActivity, R.string.text_thank_you_session, Toast.LENGTH_LONG).show()
                    isSession4 = true
                }
            }
        }
    }

    /**
     * Records the SKU before anything else, because the inventory listener reads it once billing
     * is ready.
     */
    fun startPurchase(sku: String) {
        this.askedSku = sku
        val permissionCheck = ContextCompat.checkSelfPermission(this@PurchaseActivity,
            Manifest.permission.GET_ACCOUNTS)
        val isPermissionGranted: Boolean = permissionCheck == PackageManager.PERMISSION_GRANTED
        // Without GET_ACCOUNTS, only the explanation alert is shown. Billing does not start, so
        // the user has to tap again after granting.
        if (!isPermissionGranted) {
            alert(R.string.text_permissions_explanation, null, PermissionAlertBuilder(this)).show()
        } else {
            setupBilling()
        }
    }

    /**
     * Uses exact string equality. A purchase made while the payload was still "newinstall" keeps
     * matching only as long as the stored payload stays at that default.
     */
    fun verifyDeveloperPayload(p: Purchase): Boolean {
        var payload = p.developerPayload
        return if (payload == this.userPayload) true else false
    }

    /**
     * Handles the purchase activity's result inline. flagEndAsync clears the helper's in-progress
     * state so that later async queries can run. Outcomes reach purchaseListener as: -1002 for
     * null data or unparsable JSON, -1003 for a bad signature, -1008 for missing fields, the raw
     * response code for RESULT_OK with a non-zero response, -1005 for cancel, and -1006 for any
     * other result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (iabHelper == null) return
        if (requestCode == iabHelper!!.requestCode) {
            val helper = iabHelper!!
            helper.checkNotDisposed()
            helper.checkSetupDone("handleActivityResult")
            helper.flagEndAsync()

            if (data == null) {
                helper.logError("Null data in IAB activity result.")
                helper.purchaseListener?.onIabPurchaseFinished(IabResult(-1002, "Null data in IAB result"), null)
                return
            }

            val responseCodeExtra = data.extras!!.get("RESPONSE_CODE")
            // A missing code is treated as 0. An Int is used as is, a Long is narrowed with toInt,
            // and any other type throws a RuntimeException.
            val responseCode = when (responseCodeExtra) {
                null -> {
                    helper.logError("Intent with no response code, assuming OK (known issue)")
                    0
                }
                is Int -> responseCodeExtra
                is Long -> responseCodeExtra.toInt()
                else -> {
                    helper.logError("Unexpected type for intent response code.")
                    helper.logError(responseCodeExtra!!.javaClass.name)
                    throw RuntimeException("Unexpected type for intent response code: " + responseCodeExtra.javaClass.name)
                }
            }
            val purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA")
            val dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE")

            // For example, RESULT_OK with response 7 skips this branch and reports IabResult(7,
            // ...) with a null purchase.
            if (resultCode == Activity.RESULT_OK && responseCode == 0) {
                if (helper.debugLog) {
                    Log.d("IabHelper", "Successful resultcode from purchase activity.")
                }
                helper.logDebug("Purchase data: " + purchaseData)
                helper.logDebug("Data signature: " + dataSignature)
                helper.logDebug("Extras: " + data.extras)
                helper.logDebug("Expected item type: " + helper.purchasingItemType)

                if (purchaseData != null && dataSignature != null) {
                    val purchase: Purchase
                    try {
                        // The Purchase constructor parses purchaseData as JSON, and a parse
                        // failure lands in the JSONException handler below.
                        purchase = Purchase(helper.purchasingItemType, purchaseData, dataSignature)
                        val sku = purchase.sku
                        // The signature is checked against helper.signatureBase64 before success
                        // is reported. On failure, the parsed purchase is still passed, but with
                        // response -1003.
                        if (!Security.verifyPurchase(helper.signatureBase64, purchaseData, dataSignature)) {
                            helper.logError("Purchase signature verification FAILED for sku " + sku)
                            helper.purchaseListener?.onIabPurchaseFinished(
                                IabResult(-1003, "Signature verification failed for sku " + sku), purchase)
                            return
                        }
                        if (helper.debugLog) {
                            Log.d("IabHelper", "Purchase signature successfully verified.")
                        }
                    } catch (e: JSONException) {
                        helper.logError("Failed to parse purchase data.")
                        e.printStackTrace()
                        helper.purchaseListener?.onIabPurchaseFinished(IabResult(-1002, "Failed to parse purchase data."), null)
                        return
                    }
                    // Reached only after both parsing and signature verification succeed.
                    helper.purchaseListener?.onIabPurchaseFinished(IabResult(0, "Success"), purchase)
                    return
                }

                helper.logError("BUG: either purchaseData or dataSignature is null.")
                helper.logDebug("Extras: " + data.extras.toString())
                helper.purchaseListener?.onIabPurchaseFinished(
                    IabResult(-1008, "IAB returned null purchaseData or dataSignature"), null)
            } else if (resultCode == Activity.RESULT_OK) {
                helper.logDebug("Result code was OK but in-app billing response was not OK: " + IabHelper.getResponseDesc(responseCode))
                helper.purchaseListener?.onIabPurchaseFinished(IabResult(responseCode, "Problem purchashing item."), null)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                helper.logDebug("Purchase canceled - Response: " + IabHelper.getResponseDesc(responseCode))
                helper.purchaseListener?.onIabPurchaseFinished(IabResult(-1005, "User canceled."), null)
            } else {
                helper.logError("Purchase failed. Result code: " + resultCode.toString() + ". Response: " + IabHelper.getResponseDesc(responseCode))
                helper.purchaseListener?.onIabPurchaseFinished(IabResult(-1006, "Unknown purchase response."), null)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Registration happens only after a successful setup, so the null check avoids
        // unregistering a receiver that was never registered.
        if (purchaseReceiver != null) {
            unregisterReceiver(purchaseReceiver!!)
        }

        if (iabHelper != null) {
            val helper = iabHelper!!
            // Under the helper's lock, an operation in progress causes disposeAfterAsync to be set
            // rather than disposing mid-operation. Otherwise the helper is disposed now.
            synchronized(helper.asyncInProgressLock) {
                if (helper.asyncInProgress) {
                    if (helper.debugLog) {
                        Log.d("IabHelper", "Will dispose after async operation finishes.")
                    }
                    helper.disposeAfterAsync = true
                } else {
                    try {
                        helper.dispose()
                    } catch (ignored: IabHelper.IabException) {
                    }
                }
            }
            // Clearing the field makes any callback that arrives after destruction return at its
            // null check.
            iabHelper = null
        }
    }

    /**
     * Handles only request code 13, and acts only when the first result is a grant while the
     * payload is still "newinstall". It picks the first account whose type is "com.google",
     * compared case-insensitively, and falls back to "user" if none is found. It then shows the
     * progress dialog and runs TokenFetchAction in the background with that account name.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        if (requestCode == 13)
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (this.userPayload == "newinstall") {
                    val manager = getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
                    var userAccount = "user"
                    for (account in manager.accounts) {
                        if (account.type.equals("com.google", ignoreCase = true)) {
                            userAccount = account.name
                            break
                        }
                    }
                    progressDialog.show()
                    doAsync(null, TokenFetchAction(this@PurchaseActivity, userAccount))

                }
                this.userPayload
            }
    }

    /**
     * Re-querying refreshes all four flags. If the last asked SKU is still not owned, the
     * inventory listener launches its purchase flow again.
     */
    override fun onPurchasesUpdated() {
        try {
            iabHelper!!.queryInventoryAsync(inventoryListener)
        } catch (ignored: IabHelper.IabException) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)

        //Toolbar Config
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.title = getResources().getString(R.string.title_more_content)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        ////////////////////////
        //Premium Layout
        ///////////////////////

        var premiumOpen = findViewById<View>(R.id.purchasePremiumLine)
        // Session titles are read by index 0, 1 and 3. The array needs at least four entries, or
        // setting the fourth title throws ArrayIndexOutOfBoundsException.
        var premiumContent = resources.getStringArray(R.array.title_session)
        var premiumExpandButton = findViewById<ImageView>(R.id.purchasePremiumExpand)
        // Toggles the premium details. Expanding shows the line, text and button; collapsing makes
        // the line INVISIBLE and removes the text and button from layout with GONE.
        // premiumExpanded tracks the current state.
        premiumExpandButton.setOnClickListener {
            if (!premiumExpanded) {
                premiumOpen.visibility = View.VISIBLE
                findViewById<TextView>(R.id.purchasePremiumText).visibility = View.VISIBLE
                findViewById<Button>(R.id.purchasePremiumButton).visibility = View.VISIBLE
                premiumExpandButton.setImageResource(R.drawable.ic_expand_less)
                premiumExpanded = true
            } else {
                premiumOpen.visibility = View.INVISIBLE
                findViewById<TextView>(R.id.purchasePremiumText).visibility = View.GONE
                findViewById<Button>(R.id.purchasePremiumButton).visibility = View.GONE
                premiumExpandButton.setImageResource(R.drawable.ic_expand_more)
                premiumExpanded = false
            }
        }

        var title_premium = findViewById<TextView>(R.id.purchasePremiumTitle)
        // Both the premium title and the premium button start the same purchase.
        title_premium.setOnClickListener { startPurchase("premium") }

        var button_premium = findViewById<Button>(R.id.purchasePremiumButton)
        button_premium.setOnClickListener { startPurchase("premium") }

        //////////////////////
        //Session Layout One
        ////////////////////

        var title_session1 = findViewById<TextView>(R.id.purchaseTitleSession1)
        title_session1.text = premiumContent[0]
        var cardview_session1 = findViewById<CardView>(R.id.purchaseSession1)
        cardview_session1.setOnClickListener { startPurchase("session1") }

        //////////////////////
        //Session Layout Two
        ////////////////////

        var title_session2 = findViewById<TextView>(R.id.purchaseTitleSession2)
        title_session2.text = premiumContent[1]
        var cardview_session2 = findViewById<CardView>(R.id.purchaseSession2)
        cardview_session2.setOnClickListener { startPurchase("session2") }

        //////////////////////
        //Session Layout Four
        ////////////////////

        var title_session4 = findViewById<TextView>(R.id.purchaseTitleSession4)
        title_session4.text = premiumContent[3]
        var cardview_session4 = findViewById<CardView>(R.id.purchaseSession4)
        cardview_session4.setOnClickListener { startPurchase("session4") }

    }

    /**
     * Makes the toolbar's up arrow behave like back, and returns true to mark the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        /**
         * Passed to launchPurchaseFlow as the request code for the purchase activity.
         */
        private val REQUEST_CODE = 10001
    }

    /**
     * Starts false, so the premium section starts in the collapsed state.
     */
    private var premiumExpanded = false
}

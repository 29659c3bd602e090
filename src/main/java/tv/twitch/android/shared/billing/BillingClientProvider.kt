/*
 * Supplies the app's single BillingClient and fans purchase updates out to every registered
 * listener. The getter picks a debug client only when the debug build config and a commerce debug
 * preference are both on; otherwise it returns the Play Billing client. That client is built
 * lazily with one shared listener that forwards each callback to the registered list.
 */
package tv.twitch.android.shared.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.shared.billing.debug.DebugBillingClient
import tv.twitch.android.shared.commerce.debug.CommerceDebugSharedPreferenceFile
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BillingClientProvider @Inject constructor(
    private val debugSharedPreferenceFile: CommerceDebugSharedPreferenceFile
) {
    /**
     * Entries are only ever appended, and each callback reaches them in the order they were added.
     */
    private val purchasesUpdatedListeners: MutableList<PurchasesUpdatedListener> = mutableListOf()
    private val purchasesUpdatedListener = PurchasesUpdatedListener { responseCode, purchases ->
        purchasesUpdatedListeners.forEach { it.onPurchasesUpdated(responseCode, purchases) }
    }

    /**
     * Built on first use only, so it is never created while the debug path is always taken.
     */
    private val prodBillingClient: BillingClient by lazy {
        BillingClient.newBuilder(ApplicationContext.getInstance().context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    private val debugBillingClient = DebugBillingClient()

    fun addPurchasesUpdatedListener(listener: PurchasesUpdatedListener) {
        purchasesUpdatedListeners.add(listener)
    }

    /**
     * This is re-evaluated on every read, so flipping the preference switches clients between
     * reads, and each caller gets whichever one is current.
     */
    val billingClient: BillingClient
        get() = if (BuildConfigUtil.isDebugConfigEnabled && debugSharedPreferenceFile.isDebugBillingClientEnabled) {
            debugBillingClient
        } else {
            prodBillingClient
        }
}

/*
 * Stands in for the Play Billing client with a fake that talks to no store and invokes listeners
 * directly, on the calling thread, inside the call. Purchase and purchase-history queries report
 * OK with an empty list. SKU detail queries return a fixed catalog built from JSON string
 * resources and the DebugSubOfferType variants. Launching a billing flow only shows a debug alert
 * dialog and reports OK. Alternative-billing, external-offer, in-app-message and feature-support
 * calls report FEATURE_NOT_SUPPORTED. The two shared results are built once per instance and
 * reused by the methods.
 */
package tv.twitch.android.shared.billing.debug

import android.app.Activity
import android.content.Context
import android.os.Handler
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.shared.billing.R
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog
import tv.twitch.android.core.resources.R as CoreR

/**
 * Billing client stub for debug builds that returns canned SKU details and OK results.
 */
class DebugBillingClient : BillingClient() {
    /**
     * Passed to the listeners that report success; the SKU details query builds its own result
     * with the same code instead.
     */
    private val billingResultOk: BillingResult = BillingResult.newBuilder()
        .setResponseCode(BillingResponseCode.OK)
        .build()
    /**
     * Used for every alternative-billing, external-offer, in-app-message and feature-support
     * answer.
     */
    private val billingResultFeatureNotSupported: BillingResult = BillingResult.newBuilder()
        .setResponseCode(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        .build()

    /**
     * Together with getConnectionState returning CONNECTED, this lets callers that check readiness
     * go straight to queries.
     */
    override fun isReady(): Boolean {
        return true
    }

    override fun startConnection(listener: BillingClientStateListener) {
    }

    /**
     * The dialog is posted to the activity's main looper, so it is created on the UI thread even
     * when this is called from another thread. OK is returned before the dialog appears, and no
     * purchase results from the flow.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        activity.mainLooper.run {
            Handler(this).post {
                makeDialog(activity, "Debug: Launch Google Billing", "")
            }
        }
        return billingResultOk
    }

    override fun acknowledgePurchase(
        params: AcknowledgePurchaseParams,
        listener: AcknowledgePurchaseResponseListener
    ) {
        // Any purchase token is acknowledged without being looked at.
        listener.onAcknowledgePurchaseResponse(
            billingResultOk
        )
    }

    override fun consumeAsync(
        consumeParams: ConsumeParams,
        listener: ConsumeResponseListener
    ) {
        // The token from the params is echoed back, so the caller can match the response to the
        // purchase it consumed.
        listener.onConsumeResponse(billingResultOk, consumeParams.purchaseToken)
    }

    override fun queryPurchasesAsync(
        params: QueryPurchasesParams,
        purchasesResponseListener: PurchasesResponseListener
    ) {
        // Return an empty list of purchased items
        purchasesResponseListener.onQueryPurchasesResponse(billingResultOk, emptyList())
    }

    /**
     * The requested SKU ids and type are ignored. The result is always all 19 entries: 7 template
     * subs, then 7 purchasable subs, then 5 gift SKUs.
     */
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        // String resources come from the application-wide context, since the params carry none.
        with(ApplicationContext.getInstance().context) {
            val allSkuDetails = createSubsTemplateSkuDetails(context = this) +
                        createSubsPurchasableSkuDetails(context = this) +
                        createGiftSkuDetails(context = this)
            listener.onSkuDetailsResponse(
                BillingResult.newBuilder()
                    .setResponseCode(billingResultOk.responseCode)
                    .build(),
                allSkuDetails
            )
        }
    }

    /**
     * One entry per DebugSubOfferType constant, listed by hand. A newly added constant appears in
     * the catalog only once it is added here and in the template list.
     */
    private fun createSubsPurchasableSkuDetails(context: Context): List<SkuDetails> =
        listOf(
            createTier1PurchaseSubSkuDetails(context, DebugSubOfferType.Default),
            createTier1PurchaseSubSkuDetails(context, DebugSubOfferType.OneMonthLow),
            createTier1PurchaseSubSkuDetails(context, DebugSubOfferType.OneMonthHigh),
            createTier1PurchaseSubSkuDetails(context, DebugSubOfferType.ThreeMonthsLow),
            createTier1PurchaseSubSkuDetails(context, DebugSubOfferType.ThreeMonthsHigh),
            createTier1PurchaseSubSkuDetails(context, DebugSubOfferType.SixMonthsLow),
            createTier1PurchaseSubSkuDetails(context, DebugSubOfferType.SixMonthsHigh),
        )

    /**
     * The same seven variants as the purchasable list, but each is keyed by its template SKU
     * rather than its purchase SKU.
     */
    private fun createSubsTemplateSkuDetails(context: Context): List<SkuDetails> =
        listOf(
            createTier1TemplateSubSkuDetails(context, DebugSubOfferType.Default),
            createTier1TemplateSubSkuDetails(context, DebugSubOfferType.OneMonthLow),
            createTier1TemplateSubSkuDetails(context, DebugSubOfferType.OneMonthHigh),
            createTier1TemplateSubSkuDetails(context, DebugSubOfferType.ThreeMonthsLow),
            createTier1TemplateSubSkuDetails(context, DebugSubOfferType.ThreeMonthsHigh),
            createTier1TemplateSubSkuDetails(context, DebugSubOfferType.SixMonthsLow),
            createTier1TemplateSubSkuDetails(context, DebugSubOfferType.SixMonthsHigh),
        )

    /**
     * Gift SKU JSON is taken from the resources as-is, with no format arguments.
     */
    private fun createGiftSkuDetails(context: Context): List<SkuDetails> =
        listOf(
            SkuDetails(context.getString(R.string.one_gift_sku_json)),
            SkuDetails(context.getString(R.string.two_gift_sku_json)),
            SkuDetails(context.getString(R.string.five_gift_sku_json)),
            SkuDetails(context.getString(R.string.ten_gift_sku_json)),
            SkuDetails(context.getString(R.string.fifty_gift_sku_json)),
        )

    /**
     * The resource is a format string whose placeholders are filled in this order: purchase SKU,
     * price, micro price, interval. Reordering these arguments requires the resource to match. For
     * example, OneMonthHigh fills in "group3.tier1", "6.99", "6990000" and "P1M".
     */
    private fun createTier1PurchaseSubSkuDetails(context: Context, debugSubOfferType: DebugSubOfferType) = SkuDetails(
        context.getString(
            R.string.tier1_sub_purchasable_sku_json,
            debugSubOfferType.purchaseSku,
            debugSubOfferType.price,
            debugSubOfferType.priceMicro,
            debugSubOfferType.interval
        )
    )

    /**
     * Differs from the purchasable builder only in its resource and its first argument, the
     * template SKU. For OneMonthHigh this is "template3.tier1".
     */
    private fun createTier1TemplateSubSkuDetails(context: Context, debugSubOfferType: DebugSubOfferType) = SkuDetails(
        context.getString(
            R.string.tier1_sub_template_sku_json,
            debugSubOfferType.templateSku,
            debugSubOfferType.price,
            debugSubOfferType.priceMicro,
            debugSubOfferType.interval
        )
    )

    override fun queryProductDetailsAsync(
        params: QueryProductDetailsParams,
        productDetailsResponseListener: ProductDetailsResponseListener
    ) = Unit

    override fun getBillingConfigAsync(
        params: GetBillingConfigParams,
        listener: BillingConfigResponseListener
    ) = Unit

    override fun getConnectionState(): Int = ConnectionState.CONNECTED

    override fun endConnection() = Unit

    /**
     * No optional store feature is offered by the debug client.
     */
    override fun isFeatureSupported(feature: String): BillingResult = billingResultFeatureNotSupported

    /**
     * This SKU-type overload behaves like the params version and reports OK with no purchases for
     * any type.
     */
    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(billingResultOk, emptyList())
    }

    /**
     * Purchase history is empty whichever overload is called.
     */
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
        listener.onPurchaseHistoryResponse(billingResultOk, emptyList())
    }

    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
        listener.onPurchaseHistoryResponse(billingResultOk, emptyList())
    }

    /**
     * This and the next two show-methods return FEATURE_NOT_SUPPORTED without using the activity
     * or calling the listener.
     */
    override fun showAlternativeBillingOnlyInformationDialog(
        activity: Activity,
        listener: AlternativeBillingOnlyInformationDialogListener
    ): BillingResult = billingResultFeatureNotSupported

    override fun showExternalOfferInformationDialog(
        activity: Activity,
        listener: ExternalOfferInformationDialogListener
    ): BillingResult = billingResultFeatureNotSupported

    override fun showInAppMessages(
        activity: Activity,
        params: InAppMessageParams,
        listener: InAppMessageResponseListener
    ): BillingResult = billingResultFeatureNotSupported

    /**
     * The details argument is null alongside the not-supported result, so listeners must accept
     * null here and in the external-offer variant below.
     */
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) {
        listener.onAlternativeBillingOnlyTokenResponse(billingResultFeatureNotSupported, null)
    }

    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) {
        listener.onExternalOfferReportingDetailsResponse(billingResultFeatureNotSupported, null)
    }

    /**
     * Both availability checks answer not supported immediately.
     */
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) {
        listener.onAlternativeBillingOnlyAvailabilityResponse(billingResultFeatureNotSupported)
    }

    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) {
        listener.onExternalOfferAvailabilityResponse(billingResultFeatureNotSupported)
    }

    /**
     * Creates and shows the dialog at once, so it must run on the UI thread; launchBillingFlow
     * arranges that by posting to the main looper.
     */
    private fun makeDialog(activity: Activity, title: CharSequence, message: CharSequence) {
        val dialog = TwitchAlertDialog.create(
            activity,
            CoreR.drawable.cheermote_vohiyo,
            title = title,
            message = message
        )
        dialog.show()
    }
}

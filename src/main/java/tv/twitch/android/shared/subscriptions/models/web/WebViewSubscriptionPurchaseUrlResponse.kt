/*
 * Builds a payment page address from the config's token, choosing the sandbox or live host by the
 * sandbox flag.
 */
package tv.twitch.android.shared.subscriptions.models.web

import androidx.annotation.Keep

@Keep
data class WebViewSubscriptionPurchaseUrlResponse(val xsollaV3: XsollaV3Config) {

    /**
     * Recomputed on each read. The token is appended as the access_token query value.
     */
    val purchaseUrl: String
        get() = when (xsollaV3.sandbox) {
            true -> "https://sandbox-secure.xsolla.com/paystation2?access_token=${xsollaV3.token}"
            false -> "https://secure.xsolla.com/paystation2?access_token=${xsollaV3.token}"
        }

    @Keep
    data class XsollaV3Config(val token: String, val sandbox: Boolean)
}

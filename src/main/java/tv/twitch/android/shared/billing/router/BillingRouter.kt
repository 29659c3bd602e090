/*
 * Routing contract for billing screens, which exposes only the postal code capture dialog.
 */
package tv.twitch.android.shared.billing.router

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.shared.subscriptions.CommerceProductType

interface BillingRouter {
    fun showPostalCodeCaptureDialog(activity: FragmentActivity, productType: CommerceProductType)
}

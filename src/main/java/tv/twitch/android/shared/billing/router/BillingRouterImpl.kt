/*
 * Builds the postal code capture dialog with the product type in its arguments and gives it to the
 * fragment router to show under a fixed tag.
 */
package tv.twitch.android.shared.billing.router

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.billing.postalcodecapture.PostalCodeCaptureDialogFragment
import tv.twitch.android.shared.subscriptions.CommerceProductType

class BillingRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : BillingRouter {
    override fun showPostalCodeCaptureDialog(activity: FragmentActivity, productType: CommerceProductType) {
        val fragment = PostalCodeCaptureDialogFragment()

        val args = Bundle()
        // This key is the only link to the code that reads these arguments, so both sides must use
        // the same string.
        args.putSerializable("commerceProductType", productType)
        fragment.arguments = args

        fragmentRouter.showDialogFragmentIfEmpty(activity, fragment, "PostalCodeCaptureDialogFragment")
    }
}

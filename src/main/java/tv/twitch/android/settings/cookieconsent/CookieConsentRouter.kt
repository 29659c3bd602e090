/*
 * Opens the cookie consent screens through the injected fragment router. The details page gets the
 * chosen row in its arguments Bundle, and the consent dialog is shown under a fixed tag.
 */
package tv.twitch.android.settings.cookieconsent

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.routing.routers.IFragmentRouter

class CookieConsentRouter @Inject constructor(private val fragmentRouter: IFragmentRouter) {
    fun navigateToDetailsPage(activity: FragmentActivity, cookieConsentItem: CookieConsentItem) {
        fragmentRouter.addOrRecreateFragment(
            activity, CookieConsentDetailsFragment(), "CookieConsentDetails",
            Bundle().apply {
                // This works because CookieConsentItem is Parcelable; the receiver must read the
                // row back under this same key.
                putParcelable("cookieConsentDetailPageKey", cookieConsentItem)
            }
        )
    }

    fun showCookieConsentDialog(activity: FragmentActivity) {
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            CookieConsentBottomSheetDialogFragment(),
            "CookieConsentDialog"
        )
    }
}

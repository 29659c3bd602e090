/*
 * Player-side DSADialogRouter that forwards both calls unchanged to a DSADialogRouterImpl, so the
 * dialog handling and status tracking stay in one place.
 */
package tv.twitch.android.shared.ads.dsa.fragment

import javax.inject.Inject
import tv.twitch.android.shared.ads.models.DSAUrlInput

class DSADialogPlayerRouter @Inject constructor (
    private val dsaAdOverlayIconRouter : DSADialogRouterImpl
) : DSADialogRouter {
    override fun dismissDSAWrapper() {
        dsaAdOverlayIconRouter.dismissDSAWrapper()
    }

    override fun showDSAWrapper(
        dsaUrlInput: DSAUrlInput,
        dismissListener: (isError: Boolean) -> Unit
    ) {
        dsaAdOverlayIconRouter.showDSAWrapper(dsaUrlInput, dismissListener)

    }
}

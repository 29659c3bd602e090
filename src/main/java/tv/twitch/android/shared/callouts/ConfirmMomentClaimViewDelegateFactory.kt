/*
 * Supplies the confirmation view delegate, building each one with the injected activity as the
 * Context for inflating its layout.
 */
package tv.twitch.android.shared.callouts

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class ConfirmMomentClaimViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<ConfirmMomentClaimViewDelegate>() {
    override fun createViewDelegate(): ConfirmMomentClaimViewDelegate {
        return ConfirmMomentClaimViewDelegate.createConfirmMomentClaimViewDelegate(activity)
    }
}

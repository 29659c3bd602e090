/*
 * Creates the verification view delegate for injection, using the activity as the Context. It
 * passes no container, so the view is inflated without being attached to a parent.
 */
package tv.twitch.android.shared.login.components.verify

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class VerifyPhoneNumberViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val twitchUrlSpanHelper: ISpanHelper,
) : ViewDelegateFactory<VerifyPhoneNumberViewDelegate>() {

    override fun createViewDelegate(): VerifyPhoneNumberViewDelegate {
        return VerifyPhoneNumberViewDelegate(
            activity,
            twitchUrlSpanHelper,
        )
    }
}

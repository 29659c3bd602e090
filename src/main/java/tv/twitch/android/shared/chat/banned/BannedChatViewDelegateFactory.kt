/*
 * Builds the banned-chat view delegate when the presenter asks for it, inflating its layout with
 * the injected activity as context.
 */
package tv.twitch.android.shared.chat.banned

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class BannedChatViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<BannedChatViewDelegate>() {
    override fun createViewDelegate(): BannedChatViewDelegate = BannedChatViewDelegate(activity)
}

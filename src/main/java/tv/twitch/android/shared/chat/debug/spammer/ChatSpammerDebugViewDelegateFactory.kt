/*
 * Supplies the chat spammer debug view delegate through injection; each createViewDelegate call
 * builds a new ChatSpammerDebugViewDelegate bound to the injected activity, so callers never share
 * one instance.
 */
package tv.twitch.android.shared.chat.debug.spammer

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class ChatSpammerDebugViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
) : ViewDelegateFactory<ChatSpammerDebugViewDelegate>() {
    override fun createViewDelegate(): ChatSpammerDebugViewDelegate {
        return ChatSpammerDebugViewDelegate(activity)
    }
}

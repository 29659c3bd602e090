/*
 * Supplies the chat debug screen's view delegate through injection; each createViewDelegate call
 * builds a new ChatDebugViewDelegate on the injected activity.
 */
package tv.twitch.android.shared.chat.debug

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class ChatDebugViewFactory @Inject constructor(
    private val activity: FragmentActivity,
) : ViewDelegateFactory<ChatDebugViewDelegate>() {
    override fun createViewDelegate(): ChatDebugViewDelegate {
        return ChatDebugViewDelegate(activity)
    }
}

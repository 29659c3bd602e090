/*
 * Builds pinned chat message view delegates tied to the injected activity, so callers never hold
 * the activity themselves.
 */
package tv.twitch.android.shared.chat.pinnedchatmessage

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.shared.resub.highlight.PinnedChatMessageViewDelegate

class PinnedChatMessageViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
) {

    fun createPinnedMessage(): PinnedChatMessageViewDelegate {
        // Each call makes a new delegate; nothing is cached or shared.
        return PinnedChatMessageViewDelegate(activity)
    }

}

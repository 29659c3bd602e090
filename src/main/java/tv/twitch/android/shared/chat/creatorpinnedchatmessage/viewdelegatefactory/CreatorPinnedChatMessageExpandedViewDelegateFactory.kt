/*
 * Builds the expanded pinned-message view delegate from the injected activity, date utility and
 * experience. The presenter receives this factory through injection and passes it to its highlight
 * provider and to its container registration.
 */
package tv.twitch.android.shared.chat.creatorpinnedchatmessage.viewdelegatefactory

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.chat.creatorpinnedchatmessage.viewdelegates.CreatorPinnedChatMessageExpandedViewDelegate
import tv.twitch.android.util.CoreDateUtil

class CreatorPinnedChatMessageExpandedViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val coreDateUtil: CoreDateUtil,
    private val experience: Experience
) : ViewDelegateFactory<CreatorPinnedChatMessageExpandedViewDelegate>() {

    /**
     * Each call constructs a new view delegate from the same three injected dependencies; no
     * instance is cached.
     */
    override fun createViewDelegate(): CreatorPinnedChatMessageExpandedViewDelegate =
        CreatorPinnedChatMessageExpandedViewDelegate(activity, coreDateUtil, experience)
}

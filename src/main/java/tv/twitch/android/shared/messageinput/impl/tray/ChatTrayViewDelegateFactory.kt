/*
 * Builds a new ChatTrayViewDelegate on each call from the injected activity and
 * CommunityPointsUtil. Every delegate it returns therefore inflates its own tray view.
 */
package tv.twitch.android.shared.messageinput.impl.tray

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil

class ChatTrayViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val communityPointsUtil: CommunityPointsUtil
) : ViewDelegateFactory<ChatTrayViewDelegate>() {
    override fun createViewDelegate(): ChatTrayViewDelegate {
        return ChatTrayViewDelegate(activity, communityPointsUtil)
    }
}

/*
 * Builds the default chat view for live theatre from the injected activity and transition helper.
 * The chat view configuration decides whether the compose bar is shown. The dependencies are held
 * and used only when a view delegate is requested.
 */
package tv.twitch.android.feature.theatre.live

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.chat.ChatViewDelegate
import tv.twitch.android.shared.chat.pub.ChatViewConfiguration
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class LiveChatViewFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val chatViewConfiguration: ChatViewConfiguration,
    private val transitionHelper: TransitionHelper
) : ViewDelegateFactory<ChatViewDelegate>() {
    override fun createViewDelegate(): ChatViewDelegate {
        return ChatViewDelegate.createDefault(activity, chatViewConfiguration.shouldShowComposeBar, transitionHelper)
    }
}

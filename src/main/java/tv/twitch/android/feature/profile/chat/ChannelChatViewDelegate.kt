/*
 * A view holder for a channel's chat screen. It inflates the channel chat layout without attaching
 * it to the parent, then takes three child views from it: one becomes the chat view delegate, one
 * is wrapped as a container for widget view delegates, and one is a plain container for bottom
 * sheets. Everything is looked up once, when the object is built.
 */
package tv.twitch.android.feature.profile.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.profile.R
import tv.twitch.android.shared.chat.ChatViewDelegate
import tv.twitch.android.shared.chat.pub.ChatViewConfiguration
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class ChannelChatViewDelegate(
    activity: FragmentActivity,
    inflater: LayoutInflater,
    container: ViewGroup?,
    chatViewConfiguration: ChatViewConfiguration,
    transitionHelper: TransitionHelper
) : BaseViewDelegate(inflater.inflate(R.layout.channel_chat_view_fragment, container, false)) {

    /**
     * Attaches a chat view delegate to the chat view already present in the inflated layout
     * instead of inflating a new one. Whether the compose bar is shown comes from the passed
     * configuration.
     */
    internal val chatViewDelegate: ChatViewDelegate = ChatViewDelegate.createFromExistingView(
        activity,
        findView(R.id.chat_view_delegate),
        chatViewConfiguration.shouldShowComposeBar,
        false,
        transitionHelper
    )
    /**
     * Wrapped as a ViewDelegateContainer so widget view delegates can be placed into it, while the
     * bottom sheet container below stays a raw ViewGroup.
     */
    internal val widgetContainer: ViewDelegateContainer = findView<ViewGroup>(R.id.widget_container).toContainer()
    internal val bottomSheetContainer: ViewGroup = findView(R.id.bottom_sheet_container)
}

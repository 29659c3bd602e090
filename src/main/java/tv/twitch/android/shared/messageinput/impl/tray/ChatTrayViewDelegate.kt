/*
 * Turns a ChatTrayState into the look of an inflated chat tray banner and reports taps on its
 * dismiss icon as events. A Showing state sets the title and description, shows or hides the icon
 * and auxiliary views by the configuration subtype, fills the icons through CommunityPointsUtil,
 * sets a fresh dismiss listener and then shows the root. A Hidden state collapses both banner
 * icons and hides the root. Subscribers receive a ChatTrayDismissed event whose flag tells whether
 * a rewards variant was dismissed.
 */
package tv.twitch.android.shared.messageinput.impl.tray

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.messageinput.impl.R
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayConfiguration
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayState
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class ChatTrayViewDelegate constructor(
    context: Context,
    private val communityPointsUtil: CommunityPointsUtil
) : RxViewDelegate<ChatTrayState, ChatTrayViewDelegate.ChatTrayEvent>(
    context,
    LayoutInflater.from(context).inflate(R.layout.chat_tray_view, null, false)
) {
    private val rewardsBannerIcon: NetworkImageWidget = findView(R.id.rewards_banner_icon)
    private val genericBannerIcon: NetworkImageWidget = findView(R.id.generic_banner_icon)
    private val bannerIconContainer: FrameLayout = findView(R.id.banner_icon_container)
    private val dismissIcon: ImageView = findView(R.id.banner_dismiss_icon)
    private val title: TextView = findView(R.id.banner_title)
    private val description: TextView = findView(R.id.banner_description)
    private val auxiliaryIcon: NetworkImageWidget = findView(R.id.auxiliary_icon)
    private val auxiliaryText: TextView = findView(R.id.auxiliary_label)

    /**
     * Exposed module-wide as a ViewDelegateContainer wrapped around the accordion group, so other
     * code in this module can place content into the tray.
     */
    internal val accordionContainer: ViewDelegateContainer = findView<ViewGroup>(R.id.viewer_alert_customization_accordion_container).toContainer()

    override fun render(state: ChatTrayState) {
        when (state) {
            is ChatTrayState.Showing -> {
                title.text = state.config.title.getString(context)
                description.text = state.config.description.getString(context)
                // The auxiliary icon and label appear only for the auxiliary-info rewards config;
                // for example, RewardsChatTrayWithIcon hides both.
                auxiliaryIcon.setVisibility(if (state.config is ChatTrayConfiguration.RewardsChatTrayWithIconAndAuxiliaryInfo) View.VISIBLE else View.GONE)
                auxiliaryText.setVisibility(if (state.config is ChatTrayConfiguration.RewardsChatTrayWithIconAndAuxiliaryInfo) View.VISIBLE else View.GONE)
                genericBannerIcon.setVisibility(if (state.config is ChatTrayConfiguration.GenericChatTrayWithIcon) View.VISIBLE else View.GONE)
                // The inverse of the generic check, so while showing exactly one of the two banner
                // icon views is visible.
                rewardsBannerIcon.setVisibility(if (state.config is ChatTrayConfiguration.GenericChatTrayWithIcon) View.GONE else View.VISIBLE)
                // Binding the subject to a val lets each branch read subtype fields. Each branch
                // also replaces the dismiss listener, so a listener from an earlier render does
                // not outlive a re-render with a different config.
                when (val config = state.config) {
                    is ChatTrayConfiguration.RewardsChatTrayWithIcon -> {
                        communityPointsUtil.setPointsIcon(rewardsBannerIcon, config.icon, context)
                        // The background is cleared because an earlier auxiliary-info render may
                        // have left its drawable on this shared container.
                        bannerIconContainer.background = null
                        dismissIcon.setOnClickListener {
                            // True marks the dismissal of a rewards tray. ErrorTray and the
                            // generic tray push false.
                            pushEvent(ChatTrayEvent.ChatTrayDismissed(true))
                        }
                    }

                    is ChatTrayConfiguration.RewardsChatTrayWithIconAndAuxiliaryInfo -> {
                        communityPointsUtil.setPointsIcon(rewardsBannerIcon, config.icon, context)
                        communityPointsUtil.setPointsIcon(
                            auxiliaryIcon,
                            config.auxiliaryIcon,
                            context
                        )
                        auxiliaryText.text = config.auxiliaryText
                        // Only this variant paints a background behind the banner icon, built from
                        // the config's iconBackground.
                        bannerIconContainer.background =
                            communityPointsUtil.createBackgroundDrawable(
                                context,
                                config.iconBackground
                            )
                        dismissIcon.setOnClickListener {
                            pushEvent(ChatTrayEvent.ChatTrayDismissed(true))
                        }
                    }

                    is ChatTrayConfiguration.ErrorTray -> {
                        // ErrorTray draws into the rewards icon view, the one the visibility
                        // rules above show for it.
                        communityPointsUtil.setPointsIcon(rewardsBannerIcon, config.icon, context)
                        bannerIconContainer.background = null
                        dismissIcon.setOnClickListener {
                            pushEvent(ChatTrayEvent.ChatTrayDismissed(false))
                        }
                    }

                    is ChatTrayConfiguration.GenericChatTrayWithIcon -> {
                        communityPointsUtil.setPointsIcon(genericBannerIcon, config.icon, context)
                        bannerIconContainer.background = null
                        dismissIcon.setOnClickListener {
                            // The optional action runs before the dismissal event is pushed. A
                            // null action just dismisses.
                            config.action?.invoke()
                            pushEvent(ChatTrayEvent.ChatTrayDismissed(false))
                        }
                    }
                }
                // The root is shown only after every child view has been configured for this
                // state.
                show()
            }

            is ChatTrayState.Hidden -> {
                // The auxiliary views and text are left untouched here; the next Showing render
                // sets their visibility again.
                rewardsBannerIcon.setVisibility(View.GONE)
                genericBannerIcon.setVisibility(View.GONE)
                hide()
            }
        }
    }

    /**
     * There is a single event type, whose flag is true only for the two rewards configurations.
     */
    sealed class ChatTrayEvent : ViewDelegateEvent {
        data class ChatTrayDismissed(val dismissedFromRewards: Boolean) : ChatTrayEvent()
    }
}

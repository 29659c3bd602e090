/*
 * Renders the theatre player's extended metadata panel from presenter State and turns taps into
 * Event values pushed to subscribers. render handles three kinds of State. Init only hides the
 * follow, notification and subscribe buttons. ModelsLoaded binds the channel text, avatar and
 * badges, and shows those buttons with the sub button hidden. ModelsAndUserStatusLoaded also
 * applies follow, notification and subscription status, and animates between the collapsed and
 * extended layouts. Each bind re-registers the click listeners, so events carry the models from
 * the latest State.
 */
package tv.twitch.android.feature.theatre.metadata

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.primitives.avatar.AvatarStories
import tv.twitch.android.core.ui.kit.resources.R as KitR
import tv.twitch.android.feature.theatre.NotifyTouchLinearLayout
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.feature.theatre.metadata.ExtendedPlayerMetadataPresenter.AvatarStoryState
import tv.twitch.android.feature.theatre.metadata.ExtendedPlayerMetadataPresenter.State
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.shared.subscriptions.ExtendedSubButtonState
import tv.twitch.android.shared.tags.TagsListViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.util.getVisibility

/**
 * The constructor is private, so instances come only from
 * createExtendedPlayerMetadataViewDelegate, which inflates the layout this class looks its views
 * up in.
 */
class ExtendedPlayerMetadataViewDelegate private constructor(
    context: Context,
    view: View,
    private val transitionHelper: TransitionHelper
) : RxViewDelegate<State, ExtendedPlayerMetadataViewDelegate.Event>(context, view) {

    /**
     * Every event is built inside a click or touch listener installed by bindMetadata or
     * showExtendedButtons, so none is pushed before the first State that binds models.
     */
    sealed class Event : ViewDelegateEvent {
        object MetadataTouched : Event()
        data class ChannelNameClicked(val channelModel: ChannelModel) : Event()
        data class AvatarClicked(
            val channelModel: ChannelModel,
            val avatarStoryState: AvatarStoryState
        ) : Event()

        data class FollowClicked(private val channelModel: ChannelModel) : Event()
        data class NotificationsClicked(private val channelModel: ChannelModel) : Event()
        data class SubscribeClicked(val subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata) :
            Event()
    }

    /**
     * The container's onViewTouched callback is replaced on every bind and turned into
     * MetadataTouched.
     */
    private val notifyTouchLayout: NotifyTouchLinearLayout =
        view.findViewById(R.id.notify_touch_container)
    private val channelName: TextView = view.findViewById(R.id.metadata_channel_name)
    private val title: TextView = view.findViewById(R.id.metadata_video_title)
    private val metadata: TextView = view.findViewById(R.id.metadata_video_metadata)
    private val avatar: AvatarStories = view.findViewById(R.id.metadata_avatar)

    private val tagsContainer: ViewGroup = view.findViewById(R.id.tags_container)
    /**
     * This is exposed for outside code to fill with tags; render never touches it.
     */
    val tagsViewDelegate = TagsListViewDelegate(context, tagsContainer, false, true)
    private val followSubButtonContainer: ViewGroup =
        findView(R.id.collapsed_follow_sub_button_container)
    /**
     * This wraps the collapsed follow/sub container for outside code to fill; nothing in this
     * class adds to it.
     */
    val followSubscribeButtonContainer = ViewDelegateContainer(followSubButtonContainer)
    /**
     * The divider is shown and hidden together with the three extended buttons.
     */
    private val extendedButtonDivider: View = findView(R.id.button_divider)

    private val followButtonExtended: View =
        findView(R.id.extended_follow_button_container)
    private val notifsButtonExtended: View =
        findView(R.id.extended_notification_button_container)
    private val notifsButtonIcon: ImageView = findView(R.id.notification_icon)
    private val notifsButtonText: TextView = findView(R.id.notification_text)
    private val subscribeButtonExtended: View =
        findView(R.id.extended_subscribe_button_container)
    private val subscribeButtonIcon: ImageView = findView(R.id.subscribe_icon)
    private val subscribeButtonText: TextView = findView(R.id.subscribe_text)

    private val verifiedPartnerView: ImageView = findView(R.id.verified_partner_view)
    private val participatingDjView: ImageView = findView(R.id.participating_dj_view)

    /**
     * This runs on every ModelsLoaded and ModelsAndUserStatusLoaded render. Listeners are replaced
     * rather than added, so each lambda captures only the channelModel and avatarStoryState of the
     * current State.
     */
    private fun bindMetadata(
        metadataModel: VideoMetadataModel,
        channelModel: ChannelModel,
        avatarStoryState: AvatarStoryState
    ) {
        channelName.text = metadataModel.channelName
        title.text = metadataModel.title
        title.visibility = metadataModel.title.getVisibility()
        metadata.text = metadataModel.subtitle
        metadata.visibility = metadataModel.subtitle.getVisibility()
        // A null URL skips the call and leaves whatever avatar image was set by an earlier bind.
        metadataModel.profileImageUrl?.let { avatar.setAvatarUrl(it) }
        avatar.storyStatus = avatarStoryState.storyStatus

        verifiedPartnerView.visibility =
            if (channelModel.isPartner) View.VISIBLE else View.GONE

        participatingDjView.visibility =
            if (channelModel.isParticipatingDJ) View.VISIBLE else View.GONE

        notifyTouchLayout.onViewTouched = {
            pushEvent(Event.MetadataTouched)
        }
        channelName.setOnClickListener {
            pushEvent(
                Event.ChannelNameClicked(
                    channelModel
                )
            )
        }
        avatar.setOnClickListener {
            pushEvent(
                Event.AvatarClicked(
                    channelModel,
                    avatarStoryState
                )
            )
        }
        followButtonExtended.setOnClickListener {
            pushEvent(
                Event.FollowClicked(
                    channelModel
                )
            )
        }
        notifsButtonExtended.setOnClickListener {
            pushEvent(
                Event.NotificationsClicked(
                    channelModel
                )
            )
        }

        // This is a fallback with empty tracking metadata. render always calls bindMetadata before
        // showExtendedButtons, so when the sub button is Shown its listener replaces this one with
        // the label-aware version. When it is Hidden, this listener stays but the button is gone.
        subscribeButtonExtended.setOnClickListener {
            pushEvent(
                Event.SubscribeClicked(
                    SubscribeButtonTrackingMetadata()
                )
            )
        }
    }

    /**
     * Only visibility changes here. Click listeners stay attached, so the buttons work again as
     * soon as they are shown.
     */
    private fun hideExtendedButtons() {
        extendedButtonDivider.visibilityForBoolean(false)
        followButtonExtended.visibilityForBoolean(false)
        notifsButtonExtended.visibilityForBoolean(false)
        subscribeButtonExtended.visibilityForBoolean(false)
    }

    /**
     * Follow and notification buttons are always shown here. Only the subscribe button depends on
     * extendedSubButtonState.
     */
    private fun showExtendedButtons(
        extendedSubButtonState: ExtendedSubButtonState,
        channelModel: ChannelModel
    ) {
        extendedButtonDivider.visibilityForBoolean(true)
        followButtonExtended.visibilityForBoolean(true)
        notifsButtonExtended.visibilityForBoolean(true)
        when (extendedSubButtonState) {
            is ExtendedSubButtonState.Shown -> {
                subscribeButtonExtended.visibilityForBoolean(true)

                val isSubscribed =
                    extendedSubButtonState.isSubscribed
                // For example, isSubscribed = true gives the filled star, a purple icon, base text
                // colour and the "subscribed" label. False gives the empty star, text_alt_2 for
                // both and "subscribe".
                subscribeButtonIcon.setImageResource(
                    if (isSubscribed) CoreR.drawable.ic_subscribe_button_star_filled else CoreR.drawable.ic_subscribe_button_star_empty
                )
                tintIconAndText(
                    subscribeButtonIcon,
                    subscribeButtonText,
                    isSubscribed
                )
                val subscribeTextResId =
                    if (isSubscribed) StringsR.string.subscribed else StringsR.string.subscribe
                subscribeButtonText.text = context.getString(subscribeTextResId)

                // The tracking metadata records the string id of the label the user actually saw,
                // so subscribed and unsubscribed taps can be told apart.
                subscribeButtonExtended.setOnClickListener {
                    pushEvent(
                        Event.SubscribeClicked(
                            SubscribeButtonTrackingMetadata(
                                StringResource.fromStringId(subscribeTextResId)
                            )
                        )
                    )
                }
                // A disabled sub button stays visible but ignores taps; set after the listener,
                // which makes the view clickable again.
                subscribeButtonExtended.isClickable =
                    extendedSubButtonState.enabled
            }

            ExtendedSubButtonState.Hidden -> {
                subscribeButtonExtended.visibilityForBoolean(false)
            }
        }
    }

    /**
     * This is shared by the subscribe and notification buttons. Active gives a twitch_purple icon
     * with text_base text, and inactive gives text_alt_2 for both icon and text.
     */
    private fun tintIconAndText(view: ImageView, textView: TextView, isActive: Boolean) {
        view.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                if (isActive) KitR.color.twitch_purple else tv.twitch.android.core.resources.R.color.text_alt_2
            )
        )
        textView.setTextColor(
            ContextCompat.getColor(
                context,
                if (isActive) tv.twitch.android.core.resources.R.color.text_base else tv.twitch.android.core.resources.R.color.text_alt_2
            )
        )
    }

    /**
     * An unknown State subtype matches no branch and leaves the view unchanged.
     */
    override fun render(state: State) {
        // Init hides the buttons but leaves any text, avatar and listeners from an earlier bind in
        // place.
        if (state == State.Init) {
            hideExtendedButtons()
        } else if (state is State.ModelsLoaded) {
            bindMetadata(
                state.metadataModel,
                state.channelModel,
                state.avatarStoryState
            )
            if (state.showExtendedButtons) {
                // User status is not known yet, so the sub button is forced Hidden even when the
                // extended buttons are shown.
                showExtendedButtons(
                    ExtendedSubButtonState.Hidden,
                    state.channelModel
                )
            } else {
                hideExtendedButtons()
            }
        } else if (state is State.ModelsAndUserStatusLoaded) {
            bindMetadata(
                state.metadataModel,
                state.channelModel,
                state.avatarStoryState
            )

            // When not following, every extended button is hidden and the early return skips the
            // notification icon update below. A previous icon state therefore remains until the
            // user follows again.
            if (!state.userFollowSubState.following) {
                // iff follow button container is visible, we're currently extended so animate
                if (followButtonExtended.visibility == View.VISIBLE) {
                    // The delayed transition must start before the visibility changes so that
                    // hideExtendedButtons is animated.
                    transitionHelper.beginDelayedTransition(
                        contentView,
                        R.string.transition_extended_player_metadata_with_follow_action
                    )
                }
                hideExtendedButtons()
                return
            }

            // iff follow button container is gone, we're currently collapsed so animate.
            if (followButtonExtended.visibility == View.GONE) {
                // This starts whenever the follow button is GONE. That includes the case where
                // showExtendedButtons is false below, so the transition then animates the buttons
                // staying hidden.
                transitionHelper.beginDelayedTransition(
                    contentView,
                    R.string.transition_extended_player_metadata_with_extended_actions
                )
            }

            if (state.showExtendedButtons) {
                showExtendedButtons(
                    state.userFollowSubState.extendedSubButtonState,
                    state.channelModel
                )
            } else {
                hideExtendedButtons()
            }

            // This runs only for a following user, whether or not the extended buttons are
            // visible, so the icon is already correct when they appear.
            notifsButtonIcon.setImageResource(
                if (state.userFollowSubState.liveNotifications) CoreR.drawable.ic_notification_enabled else CoreR.drawable.ic_notification_disabled
            )
            tintIconAndText(
                notifsButtonIcon,
                notifsButtonText,
                state.userFollowSubState.liveNotifications
            )
        }
    }

    companion object {
        /**
         * The view is inflated with attachToRoot = false. The container only supplies layout
         * params, and the caller must add the returned view itself.
         */
        fun createExtendedPlayerMetadataViewDelegate(
            context: Context,
            container: ViewGroup?,
            transitionHelper: TransitionHelper
        ): ExtendedPlayerMetadataViewDelegate {
            val layoutId = R.layout.player_metadata_view_extended
            val view = LayoutInflater.from(context).inflate(
                layoutId,
                container,
                false
            )
            return ExtendedPlayerMetadataViewDelegate(context, view, transitionHelper)
        }
    }
}

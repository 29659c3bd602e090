/*
 * Drives the emote card's views from EmoteCardState and turns button taps into ViewEvents for
 * whoever listens to this delegate. Each render shows one of the three containers and fills the
 * loaded views only for a Loaded state, so other states leave the last loaded content in place but
 * hidden. Click listeners are set again on every loaded render and capture that render's ui model
 * and state, so a tap always reports the data last drawn. The related emotes grid is fed through
 * the adapter binder, whose adapter is attached once at construction; create inflates the dialog
 * layout and builds the delegate.
 */
package tv.twitch.android.shared.chat.emotecard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.subscriptions.SubscriptionStatusForTier
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

/**
 * The emote card: a loading spinner, an error view, or the loaded card with the emote, its
 * description, related emotes and the channel, follow, subscribe and report buttons. Each button
 * is shown only when its ui model is present, and a tap reports that model's channel.
 */
class EmoteCardViewDelegate(
    context: Context,
    contentView: View,
    private val adapterBinder: EmoteCardRelatedEmotesAdapterBinder
) : RxViewDelegate<EmoteCardState, EmoteCardViewDelegate.ViewEvent>(context, contentView) {

    /**
     * Each event carries the ChannelInfo taken from the tapped button's own ui model, which can
     * differ from one button to the next.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        data class ChannelClicked(val channelInfo: ChannelInfo) : ViewEvent()
        data class FollowClicked(val channelInfo: ChannelInfo) : ViewEvent()
        data class UnfollowClicked(val channelInfo: ChannelInfo) : ViewEvent()
        /**
         * Built at tap time from the render that set the listener: isSubscribed comes from that
         * state's subscription status, the tracking metadata from the button's label.
         */
        data class SubscribeClicked(
            val channelInfo: ChannelInfo,
            val isSubscribed: Boolean,
            val subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata?,
            val chatModeMetadata: ChatModeMetadata?
        ) : ViewEvent()
        data class ReportClicked(val emoteId: String, val channelInfo: ChannelInfo) : ViewEvent()
    }

    private val loadingIndicator: View = findView(R.id.loading_indicator)
    private val errorContainer: View = findView(R.id.error_container)
    private val loadedContent: View = findView(R.id.emote_card_loaded_content)
    private val emoteIcon: NetworkImageWidget = findView(R.id.emote_icon)
    private val emoteAnimationIndicator: View = findView(R.id.emote_animation_indicator_icon)
    private val emoteName: TextView = findView(R.id.emote_name)
    private val emoteType: TextView = findView(R.id.subtext)
    private val emoteDescription: TextView = findView(R.id.emote_desc)
    private val relatedEmotes: RecyclerView = findView(R.id.related_emotes)
    private val channelButton: View = findView(R.id.channel_button)
    private val channelName: TextView = findView(R.id.channel_name)
    private val liveIndicator: View = findView(R.id.live_indicator)
    private val followButton: View = findView(R.id.follow_button)
    private val followButtonText: TextView = findView(R.id.follow_button_text)
    private val subscribeButton: View = findView(R.id.subscribe_button)
    private val subscribeButtonText: TextView = findView(R.id.subscribe_button_text)
    private val reportButton: View = findView(R.id.report_button)

    /**
     * The grid and its adapter are set up once; later renders only hand new data to the binder.
     */
    init {
        // Five columns per row, so for example twelve related emotes fill three rows (5, 5 and 2).
        relatedEmotes.layoutManager = GridLayoutManager(context, RELATED_EMOTES_SPAN_COUNT)
        relatedEmotes.adapter = adapterBinder.adapter
    }

    override fun render(state: EmoteCardState) {
        // The three visibility flags are derived from the same state, so for Loading only the
        // spinner shows and for Error only the error view.
        loadingIndicator.visibilityForBoolean(state is EmoteCardState.Loading)
        errorContainer.visibilityForBoolean(state is EmoteCardState.Error)
        loadedContent.visibilityForBoolean(state is EmoteCardState.Loaded)
        // Non-loaded states skip renderLoaded, so the loaded views keep their previous text and
        // listeners while hidden.
        if (state is EmoteCardState.Loaded) {
            renderLoaded(state)
        }
    }

    private fun renderLoaded(state: EmoteCardState.Loaded) {
        val uiModel = state.emoteCardUiModel

        emoteIcon.setImageURL(uiModel.header.emoteUrl)
        emoteAnimationIndicator.visibilityForBoolean(uiModel.header.isEmoteAnimationIconVisible)
        emoteName.text = uiModel.header.emoteName
        emoteType.text = uiModel.header.emoteType.getString(context)

        // With no description the view is hidden and its text cleared to null, so a stale
        // description never lingers.
        emoteDescription.visibilityForBoolean(uiModel.description != null)
        emoteDescription.text = uiModel.description?.getString(context)

        // When relatedEmotes is null the grid is hidden but bind is not called, so the adapter
        // still holds the previous emotes.
        relatedEmotes.visibilityForBoolean(uiModel.relatedEmotes != null)
        uiModel.relatedEmotes?.let {
            adapterBinder.bind(it.relatedEmotes, it.relatedEmoteModifiers)
        }

        val channel = uiModel.channelButton
        // If the model has no channel button it is hidden, though any listener from an earlier
        // render stays attached.
        channelButton.visibilityForBoolean(channel != null)
        if (channel != null) {
            channelName.text = channel.channelName.getString(context)
            liveIndicator.visibilityForBoolean(channel.isChannelLive)
            // The listener captures this render's channel, so the event reports the channel on
            // screen at the time of the tap.
            channelButton.setOnClickListener { pushEvent(ViewEvent.ChannelClicked(channel.channelInfo)) }
        }

        val follow = uiModel.followButton
        followButton.visibilityForBoolean(follow != null)
        if (follow != null) {
            followButtonText.text = follow.text.getString(context)
            // A disabled button does not deliver taps, so isEnabled false suppresses the follow
            // events; isSelected only picks the selected look.
            followButton.isEnabled = follow.isEnabled
            followButton.isSelected = follow.isSelected
            followButton.setOnClickListener {
                pushEvent(
                    if (follow.isFollowing) {
                        ViewEvent.UnfollowClicked(follow.channelInfo)
                    } else {
                        ViewEvent.FollowClicked(follow.channelInfo)
                    }
                )
            }
        }

        val subscribe = uiModel.subscribeButton
        subscribeButton.visibilityForBoolean(subscribe != null)
        if (subscribe != null) {
            subscribeButtonText.text = subscribe.text.getString(context)
            subscribeButton.isEnabled = subscribe.isEnabled
            subscribeButton.isSelected = subscribe.isSelected
            subscribeButton.setOnClickListener {
                pushEvent(
                    ViewEvent.SubscribeClicked(
                        channelInfo = subscribe.channelInfo,
                        isSubscribed = isSubscribed(state.subscriptionStatus),
                        subscribeButtonTrackingMetadata = SubscribeButtonTrackingMetadata(subscribe.text),
                        chatModeMetadata = state.chatModeMetadata
                    )
                )
            }
        }

        val report = uiModel.reportButton
        reportButton.visibilityForBoolean(report != null)
        if (report != null) {
            // The report event pairs the emote id with the channel from the report model.
            reportButton.setOnClickListener { pushEvent(ViewEvent.ReportClicked(report.emoteId, report.channelInfo)) }
        }
    }

    /**
     * A viewer subscribed at any tier, including one below the emote's tier, counts as subscribed.
     */
    private fun isSubscribed(status: SubscriptionStatusForTier?): Boolean =
        when (status) {
            is SubscriptionStatusForTier.SubscribedAtTierOrHigher -> true
            is SubscriptionStatusForTier.NotSubscribedAtTier -> status.subscribedTier != null
            else -> false
        }

    companion object {
        /**
         * Column count of the related emotes grid.
         */
        private const val RELATED_EMOTES_SPAN_COUNT = 5

        fun create(
            context: Context,
            container: ViewGroup?,
            adapterBinder: EmoteCardRelatedEmotesAdapterBinder
        ): EmoteCardViewDelegate {
            // attachToRoot is false, so the container only supplies layout parameters and the
            // caller decides where the view is added.
            val root = LayoutInflater.from(context).inflate(R.layout.emote_card_dialog, container, false)
            return EmoteCardViewDelegate(context, root, adapterBinder)
        }
    }
}

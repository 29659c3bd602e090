/*
 * Renders the sub-only overlay drawn over a live stream's thumbnail and reports subscribe-button
 * clicks. render maps State into bind, whose callback pushes a SubscribeButtonClicked event. bind
 * fills the texts and preview image. It picks a higher-tier layout when the channel restriction
 * allows only tiers 2 and 3 or only tier 3, and the default tier otherwise. It also stores the
 * flags that bindForPlayerMode reads. onPlayerModeChanged later re-applies visibility for the
 * current mode without rebinding any text.
 */
package tv.twitch.android.shared.player.viewdelegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R as CoreR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.ResourceRestriction
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.isMiniPlayerMode
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.player.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

/**
 * View delegate for the sub only error that appears on top of the thumbnail for live streams.
 *
 * @param context The context.
 * @param root The root view.
 */
class SubOnlyLiveErrorViewDelegate(
    context: Context,
    container: ViewGroup?,
    root: View = LayoutInflater.from(context).inflate(R.layout.sub_only_live_error_view, container, false)
) : RxViewDelegate<SubOnlyLiveErrorViewDelegate.State, SubOnlyLiveErrorViewDelegate.Event>(context, root) {

    /**
     * Carries the StringResource behind the clicked button's text rather than the resolved string.
     */
    sealed class Event : ViewDelegateEvent {
        data class SubscribeButtonClicked(val buttonStringRes: StringResource): Event()
    }

    /**
     * State for the [SubOnlyLiveErrorViewDelegate].
     *
     * @param isUserLoggedIn True if the viewer is logged in.
     * @param streamModel The stream model.
     * @param isEligibleForSubPurchase Whether the viewer is eligible to purchase a sub.
     * @param isMinimized Whether the overlays are forced into the mini-player state.
     */
    data class State(
        val isUserLoggedIn: Boolean,
        val streamModel: StreamModel,
        val isEligibleForSubPurchase: Boolean,
        val isMinimized: Boolean
    ) : ViewDelegateState

    private val contextText = findView<TextView>(R.id.sub_only_error_context)
    private val titleText = findView<TextView>(R.id.sub_only_error_title)
    private val subtitleText = findView<TextView>(R.id.sub_only_error_subtitle)
    private val background = findView<NetworkImageWidget>(R.id.sub_only_error_background)
    private val button = findView<TextView>(R.id.sub_only_error_button)

    /**
     * Set to true by bind's tier-2/3 path; bindForPlayerMode checks it first, so on that path the
     * mode logic never shows the button.
     */
    private var isAboveTier1 = false
    /**
     * Kept from bind so bindForPlayerMode can still decide button visibility when the player mode
     * changes later.
     */
    private var isChannelEligibleForSubscription = false
    /**
     * When true, bindForPlayerMode hides the context, subtitle and button whatever the player mode
     * is.
     */
    private var miniPlayerStateForced = false

    private fun getDefaultTitle(context: Context, isUserLoggedIn: Boolean): String {
        return if (isUserLoggedIn) {
            context.getString(CoreR.string.sub_only_overlay_expired_title)
        } else {
            context.getString(CoreR.string.sub_only_overlay_expired_title_logged_out)
        }
    }

    private fun getDefaultSubTitle(
        context: Context, channelDisplayName: String, isUserLoggedIn: Boolean
    ): String {
        return if (isUserLoggedIn) {
            context.getString(CoreR.string.sub_only_overlay_expired_subtitle, channelDisplayName)
        } else {
            context.getString(CoreR.string.sub_only_overlay_expired_subtitle_logged_out)
        }
    }

    /**
     * Mirrors getDefaultButtonText branch for branch, so the event carries the resource for
     * exactly the shown text, e.g. subscribe_to_channel with the channel name when logged in.
     */
    private fun getDefaultButtonStringResource(
        channelDisplayName: String,
        isUserLoggedIn: Boolean
    ): StringResource {
        return if (isUserLoggedIn) {
            StringResource.fromStringId(CoreR.string.subscribe_to_channel, channelDisplayName)
        } else {
            StringResource.fromStringId(CoreR.string.sub_only_overlay_expired_button_logged_out)
        }
    }

    private fun getDefaultButtonText(
        context: Context, channelDisplayName: String, isUserLoggedIn: Boolean
    ): String {
        return if (isUserLoggedIn) {
            context.getString(CoreR.string.subscribe_to_channel, channelDisplayName)
        } else {
            context.getString(CoreR.string.sub_only_overlay_expired_button_logged_out)
        }
    }

    private fun setGroupVisible(isVisible: Boolean, vararg views: View) {
        for (view in views) {
            view.visibilityForBoolean(isVisible)
        }
    }

    /**
     * Default-tier binding: sets the generic banner title and subtitle. An eligible channel gets
     * button text plus a listener that reports the resource; an ineligible one has its button set
     * to GONE here.
     */
    private fun bindDefaultTier(
        isUserLoggedIn: Boolean,
        streamModel: StreamModel,
        isChannelEligibleForSubscription: Boolean,
        subClickListener: (StringResource) -> Unit
    ) {
        contextText.text = context.getString(
            CoreR.string.sub_only_banner_title,
            streamModel.channelDisplayName
        )
        subtitleText.text =
            getDefaultSubTitle(context, streamModel.channelDisplayName, isUserLoggedIn)
        if (isChannelEligibleForSubscription) {
            button.text = getDefaultButtonText(
                context, streamModel.channelDisplayName, isUserLoggedIn
            )
            button.setOnClickListener {
                subClickListener.invoke(
                    getDefaultButtonStringResource(
                        streamModel.channelDisplayName,
                        isUserLoggedIn
                    )
                )
            }
        } else {
            button.visibility = View.GONE
        }
    }

    /**
     * Nothing in this class makes the root clickable again; render passes false, so only direct
     * bind calls reach this.
     */
    private fun disableClicks() {
        contentView.isClickable = false
    }

    /**
     * Overwrites texts, image and flags on every call, and must run before onPlayerModeChanged
     * gives meaningful results, because it stores the flags bindForPlayerMode reads.
     */
    fun bind(
        isUserLoggedIn: Boolean,
        streamModel: StreamModel,
        isChannelEligibleForSubscription: Boolean,
        shouldDisableClicks: Boolean,
        miniPlayerStateForced: Boolean,
        subClickListener: (StringResource) -> Unit
    ) {
        val restrictions = streamModel.channel.restriction
        // Example: options that contain both the tier-2-and-3 and tier-3 options get the tier-2
        // title below, because that option is tested first.
        if (restrictions.options.contains(ResourceRestriction.Option.ALLOW_TIER_2_AND_3_ONLY)
            || restrictions.options.contains(ResourceRestriction.Option.ALLOW_TIER_3_ONLY)
        ) {
            contextText.text =
                if (restrictions.options.contains(ResourceRestriction.Option.ALLOW_TIER_2_AND_3_ONLY)) context.getString(
                    CoreR.string.sub_only_banner_title_tier2,
                    streamModel.channelDisplayName
                ) else context.getString(
                    CoreR.string.sub_only_banner_title_tier3,
                    streamModel.channelDisplayName
                )
            // A logged-in viewer's subtitle reuses the subscribe-to-channel button text with the
            // channel name; a logged-out viewer gets the tier-2-plus subtitle.
            subtitleText.text = if (isUserLoggedIn) getDefaultButtonText(
                context,
                streamModel.channelDisplayName,
                isUserLoggedIn
            ) else context.getString(
                CoreR.string.sub_only_overlay_expired_subtitle_tier2_plus,
                streamModel.channelDisplayName
            )
            // Passes null for a logged-in viewer and the logged-out button text otherwise; this
            // path attaches no click listener.
            button.setTextAndVisibilityIfValid(
                if (isUserLoggedIn) null else getDefaultButtonText(
                    context,
                    streamModel.channelDisplayName,
                    isUserLoggedIn
                )
            )
            isAboveTier1 = true
        } else {
            bindDefaultTier(
                isUserLoggedIn,
                streamModel,
                isChannelEligibleForSubscription,
                subClickListener
            )
        }
        // The title depends only on login state and is set on both tier paths.
        titleText.text = getDefaultTitle(context, isUserLoggedIn)
        background.setImageURL(
            streamModel.previewImageURL,
            cacheRefreshFrequency = NetworkImageWidget.CACHE_REFRESH_FREQUENCY_EPHEMERAL
        )
        this.isChannelEligibleForSubscription = isChannelEligibleForSubscription
        if (shouldDisableClicks) {
            disableClicks()
        }
        // Both flags are stored before bindForPlayerMode runs, because it reads them instead of
        // taking them as arguments.
        this.miniPlayerStateForced = miniPlayerStateForced
        // Applies visibility as for VIDEO_AND_CHAT, so after a bind the overlay reflects that mode
        // until onPlayerModeChanged reports the real one.
        bindForPlayerMode(PlayerMode.VIDEO_AND_CHAT)
    }

    /**
     * A forced state or mini mode hides all three views. Otherwise the higher tier shows the
     * context and subtitle, and an eligible channel also shows the button. Any other case shows
     * the context and subtitle and leaves the button as bind set it. Title and background are
     * never toggled.
     */
    private fun bindForPlayerMode(playerMode: PlayerMode) {
        if (miniPlayerStateForced || playerMode.isMiniPlayerMode()) {
            // don't display any overlays in mini-player mode or if state forced
            setGroupVisible(false, contextText, subtitleText, button)
        } else {
            // we are in "default" mode, so show the correct subelements
            when {
                isAboveTier1 -> {
                    setGroupVisible(true, contextText, subtitleText)
                }
                isChannelEligibleForSubscription -> {
                    setGroupVisible(true, contextText, subtitleText, button)
                }
                else -> {
                    setGroupVisible(true, contextText, subtitleText)
                }
            }
        }
    }

    fun onPlayerModeChanged(playerMode: PlayerMode) {
        bindForPlayerMode(playerMode)
    }

    /**
     * Rebinds everything on each render, with clicks left enabled and the click callback turned
     * into a pushed event.
     */
    override fun render(state: State) {
        bind(
            isUserLoggedIn = state.isUserLoggedIn,
            streamModel = state.streamModel,
            isChannelEligibleForSubscription = state.isEligibleForSubPurchase,
            shouldDisableClicks = false,
            miniPlayerStateForced = state.isMinimized
        ) {
            pushEvent(Event.SubscribeButtonClicked(it))
        }
    }
}

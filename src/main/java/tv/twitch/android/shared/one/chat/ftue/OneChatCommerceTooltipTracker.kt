/*
 * Sends a commerce tooltip impression event carrying channel, chat mode, player size, tooltip
 * kind, tooltip position and screen orientation. Chat mode is cached from a subscription opened at
 * construction. Player size and orientation are read at the moment track is called. An impression
 * reported before the first chat mode arrives is therefore sent with a null chat mode.
 */
package tv.twitch.android.shared.one.chat.ftue

import android.content.Context

import javax.inject.Inject

import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.player.trackers.PlayerSizeProvider
import tv.twitch.android.shared.ui.elements.popup.TooltipPosition

class OneChatCommerceTooltipTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    chatModeMetadataProvider: DataProvider<ChatModeMetadata>,
    private val playerSizeProvider: PlayerSizeProvider,
    private val experience: Experience,
    private val context: Context
) : BasePresenter() {
    /**
     * Written only by the init subscription; null until the provider first emits.
     */
    private var chatMode: ChatModeMetadata? = null

    init {
        // distinctUntilChanged skips repeated equal metadata, so the cache is reassigned only when
        // chat mode actually changes.
        chatModeMetadataProvider.dataObserver().distinctUntilChanged().directSubscribe { chatMode = it }
    }

    /**
     * Recomputed on every read, so it reflects the orientation at tracking time rather than at
     * construction.
     */
    private val orientation: String
        get() = if (experience.isLandscapeMode(context)) {
            Companion.landscape
        } else {
            Companion.portrait
        }

    /**
     * Here the context parameter is the tooltip kind and shadows the injected Android context, but
     * the orientation getter still uses the injected field.
     */
    fun track(channelId: Int, context: OneChatCommerceTooltipType, position: TooltipPosition) {
        // May be null; player_size_mode is then sent as null.
        val playerSize = playerSizeProvider.getPlayerSize()
        analyticsTracker.trackEvent(
            Companion.mobileCommerceTooltipImpressions,
            mutableMapOf(
                Companion.channelIdProperty to channelId,
                Companion.chatModeProperty to chatMode?.trackingString,
                Companion.playerSizeModeProperty to playerSize?.trackingString,
                Companion.contextProperty to context.trackingString,
                Companion.positionProperty to position.toString(),
                Companion.orientationProperty to orientation
            ))
    }

    /**
     * These strings are the event and property names analytics receives, so editing one changes
     * the reported data.
     */
    companion object {
        private const val mobileCommerceTooltipImpressions = "mobile_commerce_tooltip_impressions"
        private const val channelIdProperty = "channel_id"
        private const val chatModeProperty = "chat_mode"
        private const val playerSizeModeProperty = "player_size_mode"
        private const val contextProperty = "mobile_commerce_tooltip_context"
        private const val orientationProperty = "orientation"
        private const val positionProperty = "mobile_commerce_tooltip_position"

        private const val landscape = "landscape"
        private const val portrait = "portrait"
    }
}

/*
 * Keeps a concurrent map of extra tracking properties current from several data streams and hands
 * it to the stream player's tracker, which copies the map into each video tracking event through a
 * provider callback registered at construction. Chat visibility, playback mode, broadcast id and
 * content classification label are each written by their own subscription, and the label is
 * removed when the model carries none. Separately, each minute-watched event records the current
 * channel's game id as recently watched and logs the minute for the rating banner.
 */
package tv.twitch.android.feature.theatre.refactor

import io.reactivex.Flowable
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.ads.MatureGatingModel
import tv.twitch.android.models.player.isMiniPlayerMode
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.chat.ChatVisibilityStatus
import tv.twitch.android.shared.chat.getChatVisibilityStatus
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.player.presenters.StreamPlayerPresenter
import tv.twitch.android.shared.preferences.RatingBannerPreferencesFile
import tv.twitch.android.shared.preferences.RecentlyWatchedPreferencesFile
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

class RxStreamPlayerTracker @Inject constructor(
    private val playerPresenter: StreamPlayerPresenter,
    private val recentlyWatchedPreferencesFile: RecentlyWatchedPreferencesFile,
    private val ratingBannerPreferencesFile: RatingBannerPreferencesFile,
    private val streamModelProvider: DataProvider<StreamModel>,
    private val theatreViewStateProvider: DataProvider<TheatreViewState>,
    private val playerModeProvider: PlayerModeProvider,
    private val matureGatingModelProvider: DataProvider<MatureGatingModel>,
    private val chatModeMetadata: DataProvider<ChatModeMetadata>,
) : BasePresenter() {

    /**
     * Extra properties copied into the player's custom video tracking properties.
     */
    private val customPlayerTrackingProperties: ConcurrentHashMap<String, Any> = ConcurrentHashMap()

    /**
     * All subscriptions start here at construction; because the provider reads the map only when
     * an event is built, each event gets whatever values the subscriptions last wrote.
     */
    init {
        observeMinuteWatched()
        observeCustomVideoProperties()
        observeContentClassificationLabel()

        playerPresenter.playerTracker.customVideoPropertiesProviders.add { properties: HashMap<String, Any?> ->
            for ((key, value) in customPlayerTrackingProperties) {
                // Entries from this map overwrite any property of the same key the tracker already
                // put into the event.
                properties[key] = value
            }
        }
    }

    private fun observeContentClassificationLabel() {
        matureGatingModelProvider.dataObserver().directSubscribe { model ->
            val contentClassificationLabel = model.contentClassification?.contentLabelIdsString
            // Removing the key when the label is null keeps the previous model's label from being
            // attached to later events.
            if (contentClassificationLabel != null) {
                customPlayerTrackingProperties[CONTENT_CLASSIFICATION_LABEL_TAG] =
                    contentClassificationLabel
            } else {
                customPlayerTrackingProperties.remove(CONTENT_CLASSIFICATION_LABEL_TAG)
            }
        }
    }

    private fun observeCustomVideoProperties() {
        // The getter builds a new Flowable on each access; distinctUntilChanged skips rewriting
        // the entry when the status repeats.
        chatVisibilityStatus
            .distinctUntilChanged()
            .directSubscribe { status ->
                customPlayerTrackingProperties[CHAT_VISIBILITY_STATUS_TAG] = status.trackingString()
            }

        // Mini player mode is reported as "persistent_player"; every other mode is reported as
        // "normal".
        playerModeProvider.playerModeObserver().distinctUntilChanged().directSubscribe { playerMode ->
            customPlayerTrackingProperties[PLAYBACK_MODE_TAG] = if (playerMode.isMiniPlayerMode()) {
                "persistent_player"
            } else {
                "normal"
            }
        }

        // No distinct filter here, so every stream emission rewrites the broadcast id, even an
        // unchanged one.
        streamModelProvider.dataObserver().directSubscribe { stream ->
            customPlayerTrackingProperties[BROADCAST_ID_TAG] = stream.id
        }
    }

    private fun observeMinuteWatched() {
        // withLatestFrom drops minute events that arrive before the stream provider has emitted
        // any model.
        playerPresenter.playerTracker.minuteWatchedTrackedObserver()
            .withLatestFrom(
                // Supplies the channel of the current stream, whose game id is recorded for each minute watched.
                streamModelProvider.dataObserver().map { it.channel },
                { _, channel -> channel },
            )
            .directSubscribe { channelModel ->
                recentlyWatchedPreferencesFile.addGameIdToRecentlyWatched(channelModel.gameId)
                // Called once per minute-watched event that gets past withLatestFrom, after the
                // game id is recorded.
                ratingBannerPreferencesFile.logMinuteWatched()
            }
    }

    /**
     * switchMap drops the previous chat metadata subscription on each new theatre view state, so
     * the NoChat and ColumnChat fallback always uses the latest view state. For example,
     * OneChatCompact gives ONE_CHAT_COMPACT whatever the view state, while ColumnChat gives the
     * status derived from the current view state.
     */
    private val chatVisibilityStatus: Flowable<ChatVisibilityStatus>
        get() = theatreViewStateProvider.dataObserver()
            .switchMap { theatreViewState ->
                chatModeMetadata.dataObserver()
                    .map { metadata ->
                        return@map when (metadata) {
                            ChatModeMetadata.OneChatExpanded -> ChatVisibilityStatus.ONE_CHAT_EXPANDED
                            ChatModeMetadata.OneChatCompact -> ChatVisibilityStatus.ONE_CHAT_COMPACT
                            ChatModeMetadata.NoChat, ChatModeMetadata.ColumnChat -> theatreViewState.getChatVisibilityStatus()
                        }
                    }
            }

    /**
     * These keys become property names in the player's tracking events.
     */
    companion object {
        private const val CHAT_VISIBILITY_STATUS_TAG = "chat_visibility_status"
        private const val BROADCAST_ID_TAG = "broadcast_id"
        private const val CONTENT_CLASSIFICATION_LABEL_TAG = "content_classification_label_set"
        private const val PLAYBACK_MODE_TAG = "playback_mode"
    }
}

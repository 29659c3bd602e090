/*
 * Manages the discovery feed's per-item players and gives each item id a player stream and a
 * loading-status stream, which can be observed before a player exists. activatePlayerForItem
 * pauses the previously latest player, then reuses or creates the item's player. A new player is
 * handed to loadStream (a manifest subscription) or loadClip (a direct URL), and both end in
 * onContentOpened. latestItemId decides which player is started or paused. Every created player is
 * registered with MdfPlayerPoolTracker and released by removePlayerForItem, which onDestroy calls
 * for each remaining player.
 */
package tv.twitch.android.feature.discovery.feed.player

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.models.player.VideoType
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.in_feed_ads.video.InFeedAdPlayerProvider
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.factory.PlayerFactory
import tv.twitch.android.shared.player.manifest.StreamManifestProvider
import tv.twitch.android.shared.player.models.ContentFormat
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.shared.player.trackers.PlayerTrackingModel
import tv.twitch.android.shared.stream.preloader.LoadingStatus
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.shared.viewer.pub.FeedSession
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoProvider
import tv.twitch.android.util.Optional

/**
 * Compares the two items' positions in the session, and indexOfFirst gives -1 for an id that is
 * not found. With items [a, b, c], b to c gives 1 < 2, so true, and b to an unknown id gives -1,
 * so false. An unknown from id with to a gives -1 < 0, so true.
 */
internal fun isNavigatingForward(
    session: FeedSession,
    fromItemId: String?,
    toItemId: String?,
): Boolean {
    if (fromItemId == null) return true
    val fromIndex = session.feedItems.indexOfFirst { it.itemId == fromItemId }
    val toIndex = session.feedItems.indexOfFirst { it.itemId == toItemId }
    return toIndex > fromIndex
}

/**
 * The players of the discovery feed, one per feed item that has been activated. Activating an
 * item pauses the player of the item shown before, opens the item's content (the stream's
 * manifest, or the clip's portrait asset) in a player of its own, and reports its loading status.
 * The feed's mute state is shared by every player of the pool.
 */
@FragmentScoped
class MdfPlayerPool @Inject constructor(
    private val feedLocation: FeedLocation,
    private val feedSessionInfoProvider: FeedSessionInfoProvider,
    private val playerFactory: PlayerFactory,
    private val playerConfigurationFactory: PlayerConfiguration.Factory,
    private val streamManifestProvider: StreamManifestProvider,
    private val playerPoolTracker: MdfPlayerPoolTracker,
) : BasePresenter(), InFeedAdPlayerProvider {
    /**
     * Insertion-ordered map from item id to its player; an entry lives from creation until
     * removePlayerForItem, even when loading ends Empty.
     */
    private val players = LinkedHashMap<String, TwitchPlayer>()
    /**
     * Subjects are created lazily on first request, so observers may subscribe before the item is
     * activated.
     */
    private val playerSubjects = HashMap<String, BehaviorSubject<Optional<TwitchPlayer>>>()
    private val loadingStatusSubjects = HashMap<String, BehaviorSubject<LoadingStatus<TwitchPlayer>>>()
    private val loadDisposables = HashMap<String, Disposable>()
    /**
     * Starts true, so the feed begins muted.
     */
    private val feedMutedSubject = BehaviorSubject.createDefault(true)
    private val feedMutedByUserSubject = PublishSubject.create<Boolean>()
    /**
     * The item activated most recently; it is cleared only when that item's player is removed.
     */
    private var latestItemId: String? = null

    /**
     * The mute changes the user made (not the ones the feed makes on its own).
     */
    val feedMutedByUserEvents: Flowable<Boolean>
        get() = feedMutedByUserSubject.toFlowable(BackpressureStrategy.LATEST)

    init {
        // Registered as a sub-presenter so the tracker receives this presenter's lifecycle events.
        registerSubPresenterForLifecycleEvents(playerPoolTracker)
    }

    fun isFeedMuted(): Boolean = feedMutedSubject.value ?: true

    /**
     * distinctUntilChanged drops repeats, so setting the same mute state twice emits once.
     */
    fun getFeedMutedFlowable(): Flowable<Boolean> =
        feedMutedSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    fun setIsMuted(isMuted: Boolean, isUserInitiated: Boolean = false) {
        // Existing players are updated before the state is emitted; players created later get it
        // in activatePlayerForItem.
        players.values.forEach { it.applyMuted(isMuted) }
        feedMutedSubject.onNext(isMuted)
        if (isUserInitiated) {
            feedMutedByUserSubject.onNext(isMuted)
        }
    }

    override fun playerForItemObservable(itemId: String): Flowable<Optional<TwitchPlayer>> =
        playerSubject(itemId).toFlowable(BackpressureStrategy.LATEST)

    fun loadingStatusForItemObservable(itemId: String): Flowable<LoadingStatus<TwitchPlayer>> =
        loadingStatusSubject(itemId).toFlowable(BackpressureStrategy.LATEST)

    /**
     * An item that is not in the feed session gets no player; its loading status becomes Empty.
     */
    override fun activatePlayerForItem(itemId: String, autoplay: Boolean) {
        // The previous item is paused only when it differs, so re-activating the same item does
        // not pause it before the autoplay start below.
        val previousItemId = latestItemId
        if (previousItemId != null && previousItemId != itemId) {
            players[previousItemId]?.pause()
        }
        latestItemId = itemId

        val existingPlayer = players[itemId]
        if (existingPlayer != null) {
            // A reused player returns early with no new loading-status emission; it only gets the
            // current mute state and, with autoplay, a start.
            existingPlayer.applyMuted(isFeedMuted())
            if (autoplay) existingPlayer.start()
            return
        }

        // Only content items of the current feed session for this location are matched; a missing
        // session or any other item type gives null.
        val feedItem = feedSessionInfoProvider.getExistingFeedSessionForFeedContentType(feedLocation)
            ?.feedItems
            ?.filterIsInstance<FeedItem.ContentItem>()
            ?.firstOrNull { it.itemId == itemId }
        if (feedItem == null) {
            loadingStatusSubject(itemId).onNext(LoadingStatus.Empty)
            return
        }

        // Clips play as MP4 files and everything else as HLS; the format picks the player
        // configuration.
        val contentFormat = if (feedItem is FeedItem.ContentItem.ClipItem) ContentFormat.MP4 else ContentFormat.HLS
        val player = playerFactory.createPlayer(playerConfigurationFactory.create(contentFormat), PLAYER_SOURCE)
        // The player is stored, tracked and muted before loading starts, so loadStream can
        // identity-check it and the tracker already knows it when its model is set.
        players[itemId] = player
        playerPoolTracker.registerPlayer(player)
        player.applyMuted(isFeedMuted())
        loadingStatusSubject(itemId).onNext(LoadingStatus.Loading(itemId))

        // A content item that is neither a stream nor a clip keeps its new player but reports
        // Empty.
        when (feedItem) {
            is FeedItem.ContentItem.StreamItem -> loadStream(itemId, feedItem, player, autoplay)
            is FeedItem.ContentItem.ClipItem -> loadClip(itemId, feedItem, player, autoplay)
            else -> loadingStatusSubject(itemId).onNext(LoadingStatus.Empty)
        }
    }

    private fun loadStream(itemId: String, feedItem: FeedItem.ContentItem.StreamItem, player: TwitchPlayer, autoplay: Boolean) {
        val streamModel = feedItem.streamModel
        val fmpTrackingId = FmpTrackingId(streamModel.id.toString(), VideoType.LIVE, SCREEN_NAME)
        // Disposing an earlier manifest subscription for the same item keeps one load per item.
        loadDisposables.remove(itemId)?.dispose()
        // Each manifest emission is handled on the main thread. It counts only if it is a Success,
        // the player is still the one stored for the item (not removed or replaced), and open
        // accepts it; otherwise the status becomes Empty.
        loadDisposables[itemId] = streamManifestProvider.observeManifest(streamModel.channelName, fmpTrackingId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response is ManifestResponse.Success && players[itemId] === player &&
                    player.open(response, TwitchPlayer.UrlSourceType.HLS, null)
                ) {
                    // The tracking model is set only after a successful open, built from the
                    // stream, its channel and the manifest model.
                    playerPoolTracker.updateModelForPlayer(
                        player,
                        PlayerTrackingModel.Live(streamModel.channel, streamModel, response.model),
                        feedItem.trackingInfo,
                        feedLocation
                    )
                    onContentOpened(itemId, player, autoplay)
                } else {
                    loadingStatusSubject(itemId).onNext(LoadingStatus.Empty)
                }
            }, {
                // A manifest error also ends in Empty, and the player stays in the pool.
                loadingStatusSubject(itemId).onNext(LoadingStatus.Empty)
            })
    }

    private fun loadClip(itemId: String, feedItem: FeedItem.ContentItem.ClipItem, player: TwitchPlayer, autoplay: Boolean) {
        val url = feedItem.clipAsset.getBestUrlForQuality(null)
        // A clip with no URL ends Empty while its player stays in the pool.
        if (url == null) {
            loadingStatusSubject(itemId).onNext(LoadingStatus.Empty)
            return
        }
        // Clips open at once, with no manifest step.
        player.open(url, TwitchPlayer.UrlSourceType.MP4)
        playerPoolTracker.updateModelForPlayer(
            player,
            PlayerTrackingModel.Clip(feedItem.clipModel, feedItem.clipAsset),
            feedItem.trackingInfo,
            feedLocation
        )
        onContentOpened(itemId, player, autoplay)
    }

    private fun onContentOpened(itemId: String, player: TwitchPlayer, autoplay: Boolean) {
        // Loaded is emitted before the player itself, so status observers see Loaded before player
        // observers receive the player.
        loadingStatusSubject(itemId).onNext(LoadingStatus.Loaded(player))
        playerSubject(itemId).onNext(Optional.of(player))
        // Only the item shown last plays; one activated before it stays paused once loaded.
        if (autoplay && latestItemId == itemId) {
            player.start()
        }
    }

    override fun pauseLatestPlayer() {
        // Does nothing when no item is latest or its player was removed.
        latestItemId?.let { players[it]?.pause() }
    }

    fun removePlayerForItem(itemId: String) {
        // The load is disposed first, so no manifest emission reaches a released player.
        loadDisposables.remove(itemId)?.dispose()
        players.remove(itemId)?.let {
            // Released with the same source tag it was created with.
            playerFactory.releasePlayer(it, PLAYER_SOURCE)
            playerPoolTracker.unregisterPlayer(it)
        }
        // Observers get an empty Optional before the subject is dropped; a later request creates a
        // fresh subject.
        playerSubjects.remove(itemId)?.onNext(Optional.empty())
        // The status subject is dropped without a final emission.
        loadingStatusSubjects.remove(itemId)
        if (latestItemId == itemId) {
            latestItemId = null
        }
    }

    fun onPause() {
        pauseLatestPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keys are copied first because removePlayerForItem mutates players during the loop.
        players.keys.toList().forEach { removePlayerForItem(it) }
    }

    private fun playerSubject(itemId: String): BehaviorSubject<Optional<TwitchPlayer>> =
        playerSubjects.getOrPut(itemId) { BehaviorSubject.createDefault(Optional.of(players[itemId])) }

    private fun loadingStatusSubject(itemId: String): BehaviorSubject<LoadingStatus<TwitchPlayer>> =
        loadingStatusSubjects.getOrPut(itemId) { BehaviorSubject.createDefault(LoadingStatus.NotStarted) }

    private fun TwitchPlayer.applyMuted(isMuted: Boolean) {
        if (isMuted) muteAudio(false) else unmuteAudio(false)
    }

    private companion object {
        /**
         * Used for both creating and releasing players, so the two calls match.
         */
        const val PLAYER_SOURCE = "MdfPlayerPool"
        const val SCREEN_NAME = "discovery_feed"
    }
}

/*
 * Runs a floating picture-in-picture player for either a VOD or a live stream by wrapping a player
 * presenter that one of the two create factories has already initialized. The constructor marks
 * that presenter as PIP, turns off its video-play tracking and maps screen lock and unlock events
 * onto onInactive and onActive. attachPlayerViewDelegate must be called to wire player state, VOD
 * progress and autoplay recommendations into the view, and to handle close, expand and pause
 * clicks. Until then, calls that depend on the view do nothing. Closing stops
 * PictureInPictureService. Expanding does the same after relaunching the primary activity with
 * extras that describe the current content and position.
 */
package tv.twitch.android.feature.pictureinpicture

import android.content.Context
import android.content.Intent
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.CollectionVodModel
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.Playable
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityType
import tv.twitch.android.routing.Destinations
import tv.twitch.android.shared.autoplay.AutoplayOverlayTracker
import tv.twitch.android.shared.autoplay.RecommendationAutoPlayPresenter
import tv.twitch.android.shared.autoplay.fetcher.VodRecommendationFetcher
import tv.twitch.android.shared.broadcast.receivers.ScreenLockBroadcastReceiver
import tv.twitch.android.shared.nielsen.LegacyNielsenS2SPresenter
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter
import tv.twitch.android.shared.player.presenters.PlayerPresenter
import tv.twitch.android.shared.player.presenters.SeekablePlayerPresenter
import tv.twitch.android.shared.player.presenters.SingleStreamPlayerPresenter
import tv.twitch.android.shared.player.presenters.StreamPlayerPresenter

/**
 * A presenter for the picture-in-picture variant of the player.
 */
class PipPlayerPresenter private constructor(
    val context: Context,
    val basePresenter: PlayerPresenter,
    val playable: Playable,
    val pipTracker: PictureInPictureTracker,
    val nielsenS2SPresenter: LegacyNielsenS2SPresenter?,
    private val quality: String?,
    broadcastReceiver: ScreenLockBroadcastReceiver,
    private val vodRecommendationFetcherProvider: Provider<VodRecommendationFetcher>,
    private val analyticsTracker: AnalyticsTracker,
    private val primaryFragmentActivityType: PrimaryFragmentActivityType
) : BasePresenter() {

    /**
     * Stays null until the end of attachPlayerViewDelegate; the listeners registered there use
     * that method's parameter, not this field.
     */
    private var playerViewDelegate: PipPlayerViewDelegate? = null

    /**
     * Set only by setCollectionTrackingFields; on expand of a VOD it adds the collectionId extra.
     */
    private var collectionItem: CollectionVodModel? = null
    /**
     * Built only for VOD playables in attachPlayerViewDelegate, so for streams the Finished state
     * presents no recommendation.
     */
    private var vodRecommendationPresenter: RecommendationAutoPlayPresenter<VodModel>? = null

    val playbackState: TwitchPlayer.PlaybackState?
        get() = basePresenter.getPlaybackState()

    /**
     * Reports false while no view delegate is attached.
     */
    val isOverlayVisible: Boolean
        get() = playerViewDelegate?.isOverlayVisible() ?: false

    /**
     * Only VodModel and StreamModel are handled, and both factories pass one of them; any other
     * Playable would throw here on every tracking call.
     */
    private val channelName: String?
        get() = when (playable) {
            is VodModel -> {
                playable.channelName
            }
            is StreamModel -> {
                playable.channelName
            }
            else -> {
                throw IllegalStateException("Pip playable channel name not recognized: ${playable::class.java}")
            }
        }

    /**
     * Same type split as channelName: a VOD is tracked as VOD content and a stream as LIVE.
     */
    private val currentContentMode: ContentMode
        get() = when (playable) {
            is VodModel -> {
                ContentMode.VOD
            }
            is StreamModel -> {
                ContentMode.LIVE
            }
            else -> {
                throw IllegalStateException("Pip playable content mode not recognized: ${playable::class.java}")
            }
        }

    /**
     * Read from the player tracker on each access, so tracking events and the expand intent carry
     * its current value.
     */
    private val playbackSessionId: String
        get() = basePresenter.playerTracker.playbackSessionId

    /**
     * Null for streams; the tracker calls receive it as the optional VOD argument.
     */
    private fun maybeGetVodModel(): VodModel? {
        return playable as? VodModel
    }

    init {
        basePresenter.setPlayerType(VideoRequestPlayerType.PIP)
        // The wrapped presenter's tracker does not report video-play events while it is driven
        // from here.
        basePresenter.playerTracker.setShouldTrackVideoPlay(false)
        // Only the stream factory passes a Nielsen presenter; for VOD this line is skipped.
        nielsenS2SPresenter?.setPlayerTracker(basePresenter.playerTracker)
        // Lets the base presenter follow this presenter's lifecycle events, such as active and
        // inactive.
        registerInternalObjectForLifecycleEvents(basePresenter)
        // Screen lock events are handled for the whole life of this presenter, before any view is
        // attached.
        directSubscribe(broadcastReceiver.observeScreenLockEvents(), onNext = ::onScreenLockStatusChanged)
    }

    /**
     * A chosen recommendation is loaded only when it is a VodModel and the base presenter is an
     * IVodPlayerPresenter; a cancellation does nothing.
     */
    private fun onAutoPlayEvent(event: RecommendationAutoPlayPresenter.Event) = when (event) {
        RecommendationAutoPlayPresenter.Event.RecommendationCancelled -> {
        }
        is RecommendationAutoPlayPresenter.Event.RecommendationChosen -> {
            val recommendation = event.recommendation
            (basePresenter as? IVodPlayerPresenter)?.let { presenter ->
                (recommendation as? VodModel)?.let { vodModel ->
                    presenter.init(vodModel)
                }
            }
        }
    }

    /**
     * Unlocking goes through onActive, so each unlock logs another PiP open event and restarts
     * playback.
     */
    private fun onScreenLockStatusChanged(screenLockStatus: ScreenLockBroadcastReceiver.ScreenLockStatus) = when (screenLockStatus) {
        ScreenLockBroadcastReceiver.ScreenLockStatus.ScreenUnlocked -> {
            onActive()
        }
        ScreenLockBroadcastReceiver.ScreenLockStatus.ScreenLocked -> {
            onInactive()
        }
    }

    override fun onActive() {
        super.onActive()
        // Before a view is attached, the view ratio is reported as 0.
        pipTracker.trackPipPlayerOpen(
            channelName,
            playbackSessionId,
            maybeGetVodModel(),
            playerViewDelegate?.viewRatio ?: 0f,
            currentContentMode
        )

        (basePresenter as? StreamPlayerPresenter)?.play(quality)
        (basePresenter as? IVodPlayerPresenter)?.play()
    }

    override fun onInactive() {
        super.onInactive()
        // Stops the overlay's auto-hide timer; setOverlayVisibility starts it again.
        playerViewDelegate?.stopHideTimer()
    }

    /**
     * Keeps the collection item for the expand intent and also hands it, with its position, to the
     * player tracker.
     */
    fun setCollectionTrackingFields(collectionItem: CollectionVodModel, collectionItemPosition: String?) {
        this.collectionItem = collectionItem
        basePresenter.playerTracker.setCollectionFields(collectionItem, collectionItemPosition)
    }

    /**
     * Attach a view delegate so we can receive updates about player events.
     */
    fun attachPlayerViewDelegate(playerViewDelegate: PipPlayerViewDelegate) {
        // The base presenter gets the view delegate before the state, progress and click
        // subscriptions below are set up.
        basePresenter.attachViewDelegate(playerViewDelegate)

        // Loading shows the spinner, Playing hides it and Finished asks for an autoplay
        // recommendation, which only exists for VOD. Every state, including the ignored ones,
        // still reaches updatePlayerState afterwards.
        asyncSubscribe(basePresenter.playerStateObserver()) { playerState ->
            when (playerState) {
                PlayerPresenterState.Loading -> {
                    playerViewDelegate.showLoading(true)
                }
                PlayerPresenterState.Playing -> {
                    playerViewDelegate.showLoading(false)
                }
                is PlayerPresenterState.Finished -> {
                    vodRecommendationPresenter?.presentAutoplayRecommendation()
                }
                PlayerPresenterState.Unloaded,
                PlayerPresenterState.FirstPlay,
                PlayerPresenterState.Paused,
                PlayerPresenterState.Stopped,
                is PlayerPresenterState.Error -> {
                }
            }
            playerViewDelegate.updatePlayerState(playerState)
        }

        // Only VODs get a progress bar, autoplay and time updates; streams skip this block.
        when (playable) {
            is VodModel -> {
                playable.let {
                    // The VOD length sets up the progress display before time updates arrive.
                    playerViewDelegate.initForVod(it.length)

                    val autoplayPresenter = RecommendationAutoPlayPresenter(
                        AutoplayOverlayTracker.create(
                            VideoRequestPlayerType.PIP,
                            ContentMode.VOD,
                            analyticsTracker
                        ),
                        vodRecommendationFetcherProvider.get()
                    ).apply {
                        // The recommendation overlay attaches to the PiP overlay view and prepares
                        // a follow-up for this VOD. Its events go to onAutoPlayEvent.
                        attach(playerViewDelegate.playerOverlayViewDelegate)
                        prepareRecommendationForCurrentModel(playable)
                        directSubscribe(eventObserver, onNext = ::onAutoPlayEvent)
                    }

                    vodRecommendationPresenter = autoplayPresenter

                    // Player time arrives in milliseconds and is truncated to whole seconds, so
                    // 65400 ms becomes 65.
                    asyncSubscribe(basePresenter.videoTimeObservable) { time: Int ->
                        playerViewDelegate.updateProgress(TimeUnit.MILLISECONDS.toSeconds(time.toLong()).toInt())
                    }
                }
            }
        }

        // Both actions log a tracking event and end by stopping PictureInPictureService.
        playerViewDelegate.setPipViewListener(object : PipPlayerViewDelegate.PipViewListener {
            override fun onCloseClicked() {
                pipTracker.trackPipPlayerClose(
                    channelName,
                    playbackSessionId,
                    maybeGetVodModel(),
                    playerViewDelegate.viewRatio,
                    currentContentMode
                )

                // Tells Nielsen the stream ended; this is a no-op for VOD, where the presenter is
                // null.
                nielsenS2SPresenter?.onStreamEnd()

                // Stopping the service is what closes the floating player.
                context.stopService(Intent(context, PictureInPictureService::class.java))
            }

            override fun onExpandClicked() {
                pipTracker.trackPipPlayerReenter(
                    channelName,
                    playbackSessionId,
                    maybeGetVodModel(),
                    playerViewDelegate.viewRatio,
                    currentContentMode
                )

                val intent = primaryFragmentActivityType.createPrimaryActivityIntent(context).apply {
                    // Launch the primary activity in a fresh task
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                    // Go to the desired page in the primary activity
                    putExtra("destinationOrdinal", Destinations.Stream.ordinal)

                    // A VOD reopens at the current playback position in milliseconds, with the
                    // collection id when one was set.
                    if (playable is VodModel) {
                        collectionItem?.let { collectionItem ->
                            putExtra("collectionId", collectionItem.collectionId)
                        }
                        putExtra("vodId", playable.id)
                        putExtra("vodPosition", basePresenter.currentPositionInMs)
                    } else if (playable is StreamModel) {
                        putExtra("streamName", playable.channelName)
                        putExtra("channelId", playable.channelId)
                        putExtra("forceLaunchPlayer", true)
                    }

                    // Also passes the same playback session id that the tracking calls use.
                    putExtra("fromPip", true)
                    putExtra("playbackSessionId", playbackSessionId)
                }

                // The primary activity is started before the service is stopped, so playback can
                // move into it.
                context.startActivity(intent)

                context.stopService(Intent(context, PictureInPictureService::class.java))
            }
        })

        playerViewDelegate.setPipVodViewListener(object : PipPlayerViewDelegate.PipVodViewListener {
            override fun onPauseClicked() {
                (basePresenter as? SeekablePlayerPresenter)?.let {
                    it.togglePlayPauseStateForVodAndClip()
                } ?: (basePresenter as? SingleStreamPlayerPresenter)?.let {
                    it.togglePlayPauseForCustomPiP()
                }
            }
        })
        // Stored last, so isOverlayVisible and setOverlayVisibility work only after all wiring is
        // done.
        this.playerViewDelegate = playerViewDelegate
    }

    fun setOverlayVisibility(visible: Boolean) {
        // Each call, whether showing or hiding, restarts the hide timer; before a view is attached
        // both calls do nothing.
        playerViewDelegate?.setOverlayVisibility(visible)
        playerViewDelegate?.startHideTimer()
    }

    companion object {

        /**
         * Call the static factory method to retrieve the presenter for IVodPlayerPresenter (VOD or Clip)
         */
        @JvmStatic
        fun create(
            context: Context,
            vodPlayerPresenter: IVodPlayerPresenter,
            vodModel: VodModel,
            offset: Int,
            quality: String?,
            screenLockBroadcastReceiver: ScreenLockBroadcastReceiver,
            vodRecommendationFetcherProvider: Provider<VodRecommendationFetcher>,
            analyticsTracker: AnalyticsTracker,
            pictureInPictureTracker: PictureInPictureTracker,
            primaryFragmentActivityType: PrimaryFragmentActivityType
        ): PipPlayerPresenter {
            // The VOD presenter is initialized with the model, start offset and quality before
            // this presenter wraps it. The constructor then switches its player type to PIP.
            vodPlayerPresenter.init(vodModel, offset, quality)
            return PipPlayerPresenter(
                context,
                vodPlayerPresenter,
                vodModel,
                pictureInPictureTracker,
                null,
                quality,
                screenLockBroadcastReceiver,
                vodRecommendationFetcherProvider,
                analyticsTracker,
                primaryFragmentActivityType
            )
        }

        /**
         * Call the static factory method to retrieve the presenter for SingleStreamPlayerPresenter
         */
        @JvmStatic
        fun create(
            context: Context,
            streamPlayerPresenter: SingleStreamPlayerPresenter,
            streamModel: StreamModel,
            nielsenS2SPresenter: LegacyNielsenS2SPresenter,
            quality: String?,
            screenLockBroadcastReceiver: ScreenLockBroadcastReceiver,
            vodRecommendationFetcherProvider: Provider<VodRecommendationFetcher>,
            analyticsTracker: AnalyticsTracker,
            pictureInPictureTracker: PictureInPictureTracker,
            primaryFragmentActivityType: PrimaryFragmentActivityType
        ): PipPlayerPresenter {
            // The stream presenter is initialized here, but quality is applied only when onActive
            // calls play.
            streamPlayerPresenter.initialize(streamModel)
            return PipPlayerPresenter(
                context,
                streamPlayerPresenter,
                streamModel,
                pictureInPictureTracker,
                nielsenS2SPresenter,
                quality,
                screenLockBroadcastReceiver,
                vodRecommendationFetcherProvider,
                analyticsTracker,
                primaryFragmentActivityType
            )
        }
    }

}

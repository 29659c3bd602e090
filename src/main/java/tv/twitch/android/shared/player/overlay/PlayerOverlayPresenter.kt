/*
 * Presenter for the player overlay controls. It takes a view delegate, tracks or acts on each
 * control event that delegate emits, and forwards every event to its own subject for outside
 * subscribers. It also shows or hides controls according to the stream data and the current stream
 * overlay configuration. bindStream stores the channel and stream and redoes the layout, and any
 * assignment to streamOverlayConfiguration also redoes the layout. Calls that go through the view
 * delegate do nothing until attachViewDelegate has run, while the hide-timer calls go straight to
 * overlayLayoutController.
 */
package tv.twitch.android.shared.player.overlay

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.cast.framework.CastStateListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlin.properties.Delegates
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.EmptyDataUpdater
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.analytics.theatre.PlayerOverlayTracker
import tv.twitch.android.shared.chromecast.IChromecastHelper
import tv.twitch.android.shared.mature.content.disclosure.MatureContentDisclosurePresenter
import tv.twitch.android.shared.player.LandscapeChatHelper
import tv.twitch.android.shared.player.overlay.stream.StreamOverlayConfiguration
import tv.twitch.android.shared.preferences.VideoDebugConfig
import tv.twitch.android.shared.theatre.data.pub.model.MinimizeUiInteraction
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorEvent
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.Optional
import tv.twitch.android.util.safeSubscribe

/**
 * When the Optional holds a mature content disclosure presenter, it is registered for lifecycle
 * events in init and given its container in attachViewDelegate; when empty, both steps are
 * skipped.
 */
class PlayerOverlayPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter,
    private val twitchAccountManager: TwitchAccountManager,
    private val chromecastHelper: IChromecastHelper,
    private val experience: Experience,
    val overlayLayoutController: OverlayLayoutController,
    private val playerOverlayTracker: PlayerOverlayTracker,
    private val videoDebugConfig: VideoDebugConfig,
    private val coreDateUtil: CoreDateUtil,
    private val theatreCoordinatorUpdater: DataUpdater<TheatreCoordinatorEvent>,
    private val matureContentDisclosurePresenter: Optional<MatureContentDisclosurePresenter>
) : BasePresenter() {

    /**
     * Stays null until attachViewDelegate runs; every use is null-safe, so earlier calls are
     * silently skipped.
     */
    private var viewDelegate: PlayerOverlayViewDelegate? = null
    /**
     * A PublishSubject does not replay, so a subscriber only receives events emitted after it
     * subscribes.
     */
    internal val playerOverlayEventsSubject: PublishSubject<PlayerOverlayEvents> = PublishSubject.create()
    /**
     * Set only through bindStream; the multistream layouts read it to show the channel profile and
     * skip that step while it is null.
     */
    private var channelModel: ChannelModel? = null
    private var streamModel: StreamModel? = null

    /**
     * The observer runs on every assignment, even when the new value equals the old one. The
     * initial SingleStream value does not trigger a layout.
     */
    var streamOverlayConfiguration: StreamOverlayConfiguration by Delegates.observable(
        StreamOverlayConfiguration.SingleStream) { _, _, _ -> layoutForOverlayConfiguration() }

    interface PlayerModeToggleListener {
        fun onPlayerModeToggleChanged()
    }

    init {
        // Registering here ties the sub-presenter's active and inactive state to this presenter's
        // lifecycle.
        matureContentDisclosurePresenter.ifPresent { registerSubPresenterForLifecycleEvents(it) }
    }

    /**
     * Rebuilds the chromecast controls whenever the cast state changes; this does nothing while no
     * view is attached.
     */
    private val castStateListener = CastStateListener {
        viewDelegate?.setupChromecast()
    }

    companion object {

        /**
         * Builds the presenter without injection. It passes a fresh TwitchAccountManager, the
         * shared Experience instance, an EmptyDataUpdater for coordinator events, and an empty
         * Optional, so no mature content disclosure presenter is wired in.
         */
        fun create(
            fragmentActivity: FragmentActivity,
            fragmentRouter: IFragmentRouter,
            chromecastHelper: IChromecastHelper,
            playerOverlayTracker: PlayerOverlayTracker,
            landscapeChatHelper: LandscapeChatHelper,
            coreDateUtil: CoreDateUtil
        ): PlayerOverlayPresenter {
            return PlayerOverlayPresenter(
                fragmentActivity,
                fragmentRouter,
                TwitchAccountManager(),
                chromecastHelper,
                Experience.Companion.getInstance(),
                OverlayLayoutController(landscapeChatHelper),
                playerOverlayTracker,
                VideoDebugConfig(fragmentActivity),
                coreDateUtil,
                EmptyDataUpdater(),
                Optional.Companion.empty()
            )
        }
    }

    fun attachViewDelegate(overlayViewDelegate: PlayerOverlayViewDelegate) {
        viewDelegate = overlayViewDelegate
        matureContentDisclosurePresenter.ifPresent {
            it.setViewDelegateContainer(overlayViewDelegate.matureContentDisclosureContainer)
        }
        // Subscribe to player overlay events and re-dispatch
        autoDispose(overlayViewDelegate.playerOverlayEventsSubject.safeSubscribe {
            when (it) {
                // The back button does not navigate here; it asks the theatre coordinator to
                // minimize the player, marked as a button tap.
                PlayerOverlayEvents.Back -> theatreCoordinatorUpdater.pushUpdate(
                    TheatreCoordinatorEvent.MinimizePlayerRequested(MinimizeUiInteraction.BUTTON_TAP))
                PlayerOverlayEvents.Settings -> playerOverlayTracker.trackPlayerButtonClicked("player_settings_button")
                PlayerOverlayEvents.Share -> playerOverlayTracker.trackPlayerButtonClicked("share_button")
                PlayerOverlayEvents.CreateClip -> playerOverlayTracker.trackPlayerButtonClicked("clip_button")
                is PlayerOverlayEvents.Subscribe -> {}
                PlayerOverlayEvents.VideoDebugInfo -> {}
                PlayerOverlayEvents.VideoExpandedUpdated -> {}
                PlayerOverlayEvents.ExpandVideo -> {}
                PlayerOverlayEvents.ChatVisibilityUpdated -> {}
                PlayerOverlayEvents.ShowChat -> {}
                PlayerOverlayEvents.Refresh -> {}
                PlayerOverlayEvents.StreamSelector -> {}
                PlayerOverlayEvents.PlayerModeToggle -> {}
                PlayerOverlayEvents.ViewCount -> {}
                is PlayerOverlayEvents.ChangeOrientation -> {
                    // Orientation is toggled first, then tracked from the event's flag. For
                    // example, isLandscape true logs "expand_full_screen" and false logs
                    // "shrink_from_full_screen".
                    rotateAndLock()
                    playerOverlayTracker.trackPlayerButtonClicked(if (it.isLandscape) "expand_full_screen" else "shrink_from_full_screen")
                }
                is PlayerOverlayEvents.Chromecast -> playerOverlayTracker.trackChromecastButtonClicked(it.isConnected)
            }
            // Every event reaches this line, whatever branch it took above.
            playerOverlayEventsSubject.onNext(it)
        })

        // The chromecast controls are set up once now, and the listener keeps them current as the
        // cast state changes.
        overlayViewDelegate.setupChromecast()
        chromecastHelper.addCastStateListener(castStateListener)
        // The debug info button shows only when the video debug config allows the debug panel.
        overlayViewDelegate.setVideoDebugInfoButtonVisible(videoDebugConfig.shouldShowVideoDebugPanel())
    }

    private fun setChannelModel(channelModel: ChannelModel, streamModel: StreamModel) {
        this.channelModel = channelModel
        this.streamModel = streamModel
    }
    /**
     * Hides the chromecast, clip, back, settings, share and rotate controls while editing a clip.
     */
    fun bindEditClip() {
        viewDelegate?.apply {
            setShouldShowChromecast(false)
            createClipButton.visibilityForBoolean(false)
            backButton.visibilityForBoolean(false)
            settingsButton.visibilityForBoolean(false)
            shareButton.visibilityForBoolean(false)
            setRotateButtonVisible(false)
        }
    }

    fun bindPreviewTheatreOverlay() {
        viewDelegate?.apply {
            setShouldShowChromecast(false)
            setChatButtonVisible(false)
            setRotateButtonVisible(false)
            setFullscreenButtonVisible(false)
            createClipButton.visibilityForBoolean(false)
            shareButton.visibilityForBoolean(false)

            backButton.visibilityForBoolean(false)
            settingsButton.visibilityForBoolean(false)

            setViewerCountEnabled(false)
            updateStreamType(StreamType.LIVE_VIDEO)
        }
    }

    /**
     * The clip button is first enabled only for unencrypted streams. The layout call afterwards
     * can still turn it off, for example for a logged-out user or any multistream configuration,
     * so this order must be kept.
     */
    fun bindStream(stream: StreamModel) {
        setChannelModel(stream.channel, stream)
        viewDelegate?.setClipButtonState(!stream.isEncrypted)
        bindStreamTypeOrUptime(stream)
        viewDelegate?.updateViewerCount(stream.viewerCount)
        layoutForOverlayConfiguration()
    }

    private fun bindStreamTypeOrUptime(model: StreamModel) {
        // Show the uptime when the creation date parses, otherwise fall back to the stream type
        val createdAt = model.createdAt
        val createdAtMs = if (createdAt != null) {
             coreDateUtil.getDateInMillis(createdAt)
        } else {
            null
        }

        if (createdAtMs != null) {
            // A parsed creation time replaces the stream-type label. For example, a stream with
            // createdAt null shows its streamType instead.
            viewDelegate?.setStartTime(createdAtMs.toLong())
        } else {
            viewDelegate?.updateStreamType(model.streamType)
        }
    }

    /**
     * Each call wraps the subject in a new Flowable. With BUFFER, a slow subscriber queues events
     * without limit instead of dropping them.
     */
    fun getPlayerOverlayEventsSubject(): Flowable<PlayerOverlayEvents> {
        return playerOverlayEventsSubject.toFlowable(BackpressureStrategy.BUFFER)
    }

    /**
     * Hides the overlay and stops the timer, so a pending auto-hide cannot act later.
     */
    fun hideOverlayAndStopHideTimer() {
        overlayLayoutController.hideOverlay()
        overlayLayoutController.stopHideTimer()
    }

    fun layoutForOverlayConfiguration() {
        when (streamOverlayConfiguration) {
            StreamOverlayConfiguration.SingleStream -> {
                viewDelegate?.apply {
                    // The rotate button shows for every experience except Chromebook.
                    setShouldShowRotateButton(experience.currentExperience != Experience.SupportedExperiences.Chromebook)
                    setViewerCountEnabled(true)

                    // Logged-out users lose the clip button even on unencrypted streams. Logged-in
                    // users keep the state set by bindStream or setClipEnabled.
                    if (!twitchAccountManager.isLoggedIn()) {
                        setClipButtonState(false)
                    }
                }
            }
            // The primary multistream tile keeps settings and the stream type, but hides rotate,
            // chromecast, share, chat, clip and back.
            StreamOverlayConfiguration.MultiStreamPrimary -> {
                viewDelegate?.apply {
                    setViewerCountEnabled(false)
                    setShowViewCount(true)

                    //The following UI elements will not be present in the primary stream configuration.
                    setShouldShowRotateButton(false)
                    setShouldShowChromecast(false)
                    shareButton.visibility = View.GONE
                    setChatButtonVisible(false)
                    setClipButtonState(false)

                    //Settings and stream type are shown only in the primary stream configuration.
                    settingsButton.visibility = View.VISIBLE
                    backButton.visibility = View.GONE
                    setStreamTypeEnabled(true)

                    //Show the channel profile for the primary stream in multistream view.
                    channelModel?.let { showProfileInfo(it.logo, getMultiStreamName(it), null) }
                }
            }
            // The secondary tile hides every control the primary hides, plus settings, the view
            // count and the stream type.
            StreamOverlayConfiguration.MultiStreamSecondary -> {
                viewDelegate?.apply {
                    setViewerCountEnabled(false)
                    setShowViewCount(false)

                    //The following UI elements will not be present in the secondary stream configuration.
                    setShouldShowRotateButton(false)
                    setShouldShowChromecast(false)
                    shareButton.visibility = View.GONE
                    setChatButtonVisible(false)
                    setClipButtonState(false)
                    settingsButton.visibility = View.GONE
                    backButton.visibility = View.GONE
                    setStreamTypeEnabled(false)

                    //Show the channel profile for the secondary stream in multistream view.
                    channelModel?.let { showProfileInfo(it.logo, getMultiStreamName(it), null) }
                }
            }
        }
    }

    /**
     * Uses the channel's multistream title, localized, when one is set, and otherwise the
     * channel's international display name.
     */
    private fun getMultiStreamName(model: ChannelModel): String {
        val multiStreamTitle = model.multiStreamTitle
        return multiStreamTitle?.localizedText(fragmentActivity) ?: model.internationalDisplayName(fragmentActivity)
    }

    private fun rotateAndLock() {
        // Experience decides the new orientation from the activity's current state.
        experience.toggleOrientation(fragmentActivity)
    }

    /**
     * Re-adds the cast listener that onInactive removed, so cast updates resume when the presenter
     * becomes active again.
     */
    override fun onActive() {
        super.onActive()
        chromecastHelper.addCastStateListener(castStateListener)
    }

    override fun onInactive() {
        super.onInactive()
        // Stopping the hide timer here keeps it from firing while the presenter is inactive.
        overlayLayoutController.stopHideTimer()
        chromecastHelper.removeCastStateListener(castStateListener)
    }

    fun playerControlsVisible(): Boolean {
        // Returns false when no view is attached, because a null visibility never equals
        // View.VISIBLE.
        return viewDelegate?.visibility == View.VISIBLE
    }

    fun setClipEnabled(clipEnabled: Boolean) {
        // This value can be overridden by the next layoutForOverlayConfiguration, for example when
        // the user is logged out or a multistream configuration is set.
        viewDelegate?.setClipButtonState(clipEnabled)
    }

    fun showOverlayAndStartHideTimer() {
        // Shows the overlay, then starts the timer that will hide it again.
        overlayLayoutController.showOverlay()
        overlayLayoutController.startHideTimer()
    }

    fun showOverlayWithoutHideTimer() {
        // Stops the hide timer, so the overlay stays up until something hides it.
        overlayLayoutController.showOverlay(false)
        overlayLayoutController.stopHideTimer()
    }

    fun toggleOverlay() {
        // Delegates entirely to the layout controller, which decides between showing and hiding.
        overlayLayoutController.toggleOverlay()
    }

    fun updateViewerCount(viewerCount: Int) {
        // Updates only the count shown; whether the count is visible is set by the layout
        // configuration.
        viewDelegate?.updateViewerCount(viewerCount)
    }
}

/*
 * Inflates the player control overlay, turns every header and bottom-control tap into a
 * PlayerOverlayEvents value, and forwards most visibility and text setters to the bottom-controls
 * delegate. Some setters combine caller input with stored flags: the rotate button depends on
 * shouldShowRotateButton and on the mode recorded by setupOverlayForCurrentMode, and the cast
 * button depends on shouldShowChromecast. The init block wires every listener before it registers
 * this delegate with the layout controller. layoutOverlayForState moves the view between the
 * player and non-video containers and decides whether it is visible, and createAndAddToContainer
 * inflates the binding already attached to a container.
 */
package tv.twitch.android.shared.player.overlay

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.gms.cast.framework.CastButtonFactory
import io.reactivex.subjects.PublishSubject
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.shared.ads.pub.TheatreAdsState
import tv.twitch.android.shared.chromecast.IChromecastHelper
import tv.twitch.android.shared.player.LandscapeChatHelper
import tv.twitch.android.shared.player.overlay.databinding.PlayerControlOverlayBinding

/**
 * The player control overlay of the presenter-driven (non-Rx) player: the header buttons of
 * [PlayerControlOverlayBinding] and the bottom controls of [BottomPlayerControlOverlayViewDelegate].
 * Every button tap is emitted on [playerOverlayEventsSubject]; the [OverlayLayoutController] places
 * the overlay and shows or hides it.
 */
class PlayerOverlayViewDelegate(
    context: Context,
    private val viewBinding: PlayerControlOverlayBinding,
    private val overlayLayoutController: OverlayLayoutController,
    val chromecastHelper: IChromecastHelper,
    private val landscapeChatHelper: LandscapeChatHelper
) : BaseViewDelegate(context, viewBinding.root), IPlayerOverlay {

    /**
     * PublishSubject replays nothing, so taps made before a presenter subscribes are lost; each
     * tap emits exactly one event.
     */
    val playerOverlayEventsSubject: PublishSubject<PlayerOverlayEvents> = PublishSubject.create()

    /**
     * Wraps the bottom controls included in this layout; the forwarding setters below all go
     * through it.
     */
    private val bottomControls =
        BottomPlayerControlOverlayViewDelegate(context, viewBinding.bottomOverlayControls.root)

    val createClipButton: ImageView = viewBinding.createClipButton
    val backButton: ImageView = viewBinding.backButton
    val settingsButton: ImageView = viewBinding.settingsButton
    val shareButton: ImageView = viewBinding.shareButton
    val playPauseFastSeekContainer: ViewGroup = viewBinding.playPauseContainer
    /**
     * Read through bottomControls on each access rather than stored here.
     */
    val seekbarContainer: ViewGroup
        get() = bottomControls.seekbarContainer
    val matureContentDisclosureContainer = ViewDelegateContainer(viewBinding.matureDisclosureContainer)

    /**
     * Read only by setupChromecast; setShouldShowChromecast can hide the button but never shows
     * it.
     */
    private var shouldShowChromecast = true
    /**
     * The caller's wish for the rotate button, combined with rotateButtonAllowedForMode in
     * setShouldShowRotateButton and with isShown in setRotateButtonVisible.
     */
    private var shouldShowRotateButton = true
    /**
     * Set false in audio-only, chat-only and cast modes by setupOverlayForCurrentMode; true until
     * that is first called.
     */
    private var rotateButtonAllowedForMode = true
    /**
     * Holds the last value passed to setClipButtonState.
     */
    private var clipButtonEnabled = true

    /**
     * The header buttons are wired first, then the bottom-controls listener; registering with the
     * layout controller comes last.
     */
    init {
        backButton.setOnClickListener { playerOverlayEventsSubject.onNext(PlayerOverlayEvents.Back) }
        settingsButton.setOnClickListener { playerOverlayEventsSubject.onNext(PlayerOverlayEvents.Settings) }
        shareButton.setOnClickListener { playerOverlayEventsSubject.onNext(PlayerOverlayEvents.Share) }
        createClipButton.setOnClickListener { playerOverlayEventsSubject.onNext(PlayerOverlayEvents.CreateClip) }
        viewBinding.castButton.setOnClickListener {
            // The event carries the connection state read from the helper at tap time, so the
            // receiver can tell a tap while connected from one while disconnected.
            playerOverlayEventsSubject.onNext(PlayerOverlayEvents.Chromecast(chromecastHelper.isConnected))
        }
        bottomControls.setBottomPlayerControlListener(object : BottomPlayerControlOverlayViewDelegate.BottomPlayerControlListener {
            // A tap in portrait sends ChangeOrientation(true); a tap in landscape sends
            // ChangeOrientation(false).
            override fun onChangeOrientationButtonClicked() {
                // The event carries the orientation being switched to.
                playerOverlayEventsSubject.onNext(PlayerOverlayEvents.ChangeOrientation(!isLandscape()))
            }

            override fun onExpandVideoButtonClicked() {
                playerOverlayEventsSubject.onNext(PlayerOverlayEvents.ExpandVideo)
            }

            override fun onShowChatButtonClicked() {
                playerOverlayEventsSubject.onNext(PlayerOverlayEvents.ShowChat)
            }

            override fun onVideoDebugInfoButtonClicked() {
                playerOverlayEventsSubject.onNext(PlayerOverlayEvents.VideoDebugInfo)
            }

            override fun onViewCountClicked() {
                playerOverlayEventsSubject.onNext(PlayerOverlayEvents.ViewCount)
            }
        })
        overlayLayoutController.setViewDelegate(this)
    }

    /**
     * Reads the current configuration on every call, so the result follows rotations without any
     * caching.
     */
    private fun isLandscape(): Boolean =
        context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    /**
     * Sets the cast route button up and shows it, unless casting was turned off for this overlay.
     */
    fun setupChromecast() {
        // The cast framework sets the route button up with the application context before the
        // button is made visible.
        if (shouldShowChromecast) {
            CastButtonFactory.setUpMediaRouteButton(context.applicationContext, viewBinding.castButton)
            viewBinding.castButton.visibility = View.VISIBLE
        } else {
            viewBinding.castButton.visibility = View.GONE
        }
    }

    /**
     * Passing false hides the button at once. Passing true only records the flag, and the button
     * reappears on the next setupChromecast call.
     */
    fun setShouldShowChromecast(shouldShow: Boolean) {
        shouldShowChromecast = shouldShow
        if (!shouldShow) {
            viewBinding.castButton.visibility = View.GONE
        }
    }

    /**
     * A disabled clip button is hidden; it only shows again once clipping is enabled.
     */
    fun setClipButtonState(enabled: Boolean) {
        // The flag is stored and the visibility set together, so both change in the same call.
        clipButtonEnabled = enabled
        createClipButton.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setVideoDebugInfoButtonVisible(isShown: Boolean) = bottomControls.setVideoDebugInfoButtonVisible(isShown)

    /**
     * The button shows only when both isShown and shouldShowRotateButton are true; for example,
     * (true, false) hides it.
     */
    fun setRotateButtonVisible(isShown: Boolean) = bottomControls.setRotateButtonVisible(isShown && shouldShowRotateButton)

    /**
     * The new flag takes effect at once together with the stored mode: in CHAT_ONLY mode, passing
     * true still hides the button.
     */
    fun setShouldShowRotateButton(shouldShow: Boolean) {
        shouldShowRotateButton = shouldShow
        bottomControls.setRotateButtonVisible(shouldShow && rotateButtonAllowedForMode)
    }

    fun setFullscreenButtonVisible(isShown: Boolean) = bottomControls.setFullscreenButtonVisible(isShown)

    fun setFullscreenIconForCanExpandState(canExpand: Boolean) = bottomControls.setFullscreenIconForCanExpandState(canExpand)

    /**
     * Implements IPlayerOverlay by forwarding to the bottom controls, like setChatButtonVisible
     * below.
     */
    override fun setChatButtonState(isShowingChat: Boolean) = bottomControls.setChatButtonState(isShowingChat)

    override fun setChatButtonVisible(chatButtonVisible: Boolean) = bottomControls.showChatButton(chatButtonVisible)

    fun setViewerCountEnabled(enabled: Boolean) = bottomControls.setViewerCountEnabled(enabled)

    fun setShowViewCount(showViewCount: Boolean) = bottomControls.setShowViewCount(showViewCount)

    fun setStreamTypeEnabled(enabled: Boolean) = bottomControls.setStreamTypeEnabled(enabled)

    /**
     * Only forwards the count; the bottom controls decide how it is shown and whether it is
     * enabled.
     */
    fun updateViewerCount(viewerCount: Int) = bottomControls.updateViewerCount(viewerCount)

    fun updateStreamType(streamType: StreamType?) = bottomControls.updateStreamType(streamType)

    fun setStartTime(startTime: Long) = bottomControls.setStartTime(startTime)

    /**
     * Shows whose stream this overlay belongs to (multistream views). The header has no avatar
     * slot, so only the name and the optional details line are shown.
     */
    fun showProfileInfo(logoUrl: String?, name: String, details: String?) {
        viewBinding.contentMetadataTitle.text = name
        viewBinding.contentMetadataTitle.visibility = View.VISIBLE
        viewBinding.contentMetadataDetails.text = details
        // A null or empty details string hides the details line, so no blank row is left; the
        // title is made visible on every call.
        viewBinding.contentMetadataDetails.visibility = if (details.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Audio-only and chat-only modes get a label with a switch back to video, a cast session gets
     * a label naming the device; video mode clears the label. The rotate button shows only in
     * video mode.
     */
    fun setupOverlayForCurrentMode(playerMode: PlayerMode, chromecastDeviceName: String?) {
        // A new listener is made on each call; its only effect is to emit PlayerModeToggle when
        // the label's switch is used.
        val toggleListener = object : PlayerOverlayPresenter.PlayerModeToggleListener {
            override fun onPlayerModeToggleChanged() {
                playerOverlayEventsSubject.onNext(PlayerOverlayEvents.PlayerModeToggle)
            }
        }
        // Recorded before the when block, so later setShouldShowRotateButton calls respect the
        // mode set here.
        rotateButtonAllowedForMode = playerMode != PlayerMode.AUDIO_AND_CHAT &&
            playerMode != PlayerMode.CHAT_ONLY && playerMode != PlayerMode.CHROMECAST
        when (playerMode) {
            PlayerMode.AUDIO_AND_CHAT -> {
                bottomControls.setPlayerModeLabel(context.getString(R.string.audio_only_label), toggleListener)
                bottomControls.setRotateButtonVisible(false)
            }
            PlayerMode.CHAT_ONLY -> {
                bottomControls.setPlayerModeLabel(context.getString(R.string.chat_only_label), toggleListener)
                bottomControls.setRotateButtonVisible(false)
            }
            PlayerMode.CHROMECAST -> {
                // A null or empty device name leaves any label from an earlier call in place;
                // otherwise the name is put on its own line within the string, and null is passed,
                // so this label has no toggle.
                if (!chromecastDeviceName.isNullOrEmpty()) {
                    bottomControls.setPlayerModeLabel(
                        context.getString(R.string.chromecast_playing_text, "\n$chromecastDeviceName"),
                        null
                    )
                }
                bottomControls.setRotateButtonVisible(false)
            }
            else -> {
                bottomControls.hidePlayerModeLabel()
                // Leaving the other modes restores the rotate button according to the caller's
                // stored flag.
                bottomControls.setRotateButtonVisible(shouldShowRotateButton)
            }
        }
    }

    /**
     * Video modes put the overlay over the player, audio-only and chat-only modes over the
     * non-video area; a minimized or picture-in-picture player gets no overlay. It is shown only
     * when asked for and while neither the bits UI nor a video ad covers the player.
     */
    override fun layoutOverlayForState(
        shouldShowOverlay: Boolean,
        playerMode: PlayerMode,
        playerOverlayContainer: ViewGroup,
        nonVideoOverlayContainer: ViewGroup,
        adsOverlayCtaVisible: Boolean,
        theatreAdsState: TheatreAdsState
    ) {
        val container = when (playerMode) {
            PlayerMode.VIDEO_AND_CHAT, PlayerMode.CHROMECAST -> playerOverlayContainer
            PlayerMode.AUDIO_AND_CHAT, PlayerMode.CHAT_ONLY -> nonVideoOverlayContainer
            else -> null
        }
        if (container == null) {
            // Returns before any reparenting, so a hidden overlay stays in whichever container
            // held it last.
            hide()
            return
        }
        // Reparenting only when the parent differs avoids removing and re-adding the view on every
        // layout call while the mode stays the same.
        if (contentView.parent != container) {
            removeFromParentAndAddTo(container)
        }
        val videoAdPlaying = theatreAdsState is TheatreAdsState.VideoAdActive
        // The ads call-to-action and an active video ad each force the overlay hidden; for
        // example, shouldShowOverlay true with VideoAdActive gives a hidden overlay.
        setVisible(shouldShowOverlay && !adsOverlayCtaVisible && !videoAdPlaying)
    }

    companion object {
        fun createAndAddToContainer(
            context: Context,
            container: ViewGroup,
            overlayLayoutController: OverlayLayoutController,
            chromecastHelper: IChromecastHelper,
            landscapeChatHelper: LandscapeChatHelper
        ): PlayerOverlayViewDelegate {
            // attachToParent is true, so the overlay is already inside container before the
            // constructor runs.
            val binding = PlayerControlOverlayBinding.inflate(LayoutInflater.from(context), container, true)
            return PlayerOverlayViewDelegate(context, binding, overlayLayoutController, chromecastHelper, landscapeChatHelper)
        }
    }
}

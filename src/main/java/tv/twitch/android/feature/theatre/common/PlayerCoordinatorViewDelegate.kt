/*
 * Builds and lays out the theatre player screen. It finds the player, chat, metadata, ad and
 * overlay containers in the inflated layout, then moves, sizes, shows or hides them for the active
 * player mode and the orientation. The layout is driven by a set of boolean flags (keyboard,
 * pickers, manual chat width and others), the current ads state and the mode read from the
 * provider. updateGlobalLayout runs every layout step in a fixed order, while narrower events such
 * as keyboard changes, flings or ad changes rerun only the steps they affect. Heavier delegates
 * are built lazily, and mode-specific work goes to the Callbacks passed to setCallbacks; until
 * then those calls are skipped.
 */
package tv.twitch.android.feature.theatre.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.pbyp.PbypViewDelegate
import tv.twitch.android.feature.theatre.LandscapeChatLayoutController
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.feature.theatre.getPlayerAspectRatio
import tv.twitch.android.feature.theatre.metadata.AdMetadataViewDelegate
import tv.twitch.android.feature.theatre.metadata.MetadataCoordinatorViewDelegate
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.isMiniPlayerMode
import tv.twitch.android.shared.ads.pub.TheatreAdsState
import tv.twitch.android.shared.autoplay.AutoplayOverlayViewDelegate
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.overlay.OverlayLayoutEvents
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.ui.elements.AnimationUtil
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.util.ImmersiveMode
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.shared.ui.gestures.RxTouchEvent
import tv.twitch.android.util.KeyboardListener
import tv.twitch.android.util.safeSubscribe

/**
 * Takes a root view that is already inflated. The companion's create inflates the player layout,
 * builds the bottom sheet delegate from it, and leaves experience and the mini player size at
 * their defaults.
 */
class PlayerCoordinatorViewDelegate(
    private val activity: FragmentActivity,
    root: View,
    val bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate,
    private val playerViewDelegateFactory: (Context, ViewGroup) -> PlayerViewDelegate,
    private val experience: Experience = Experience.getInstance(),
    // 16:9 mini player
    private val miniPlayerSize: MiniPlayerSize = MiniPlayerSize.create(activity, 1.7777778f),
    private val landscapeChatConfiguration: LandscapeChatLayoutController.LandscapeChatConfiguration,
    private val playerModeProvider: PlayerModeProvider,
    private val transitionHelper: TransitionHelper
) : BaseViewDelegate(activity, root) {
    /**
     * Read by the player wrapper layout and forwarded to the overlay and metadata callbacks. When
     * it is true in portrait VIDEO_AND_CHAT, the player wrapper is hidden.
     */
    private var bitsUiVisible: Boolean = false
    /**
     * Null until setCallbacks runs. Every forwarding call goes through a safe call, so layout
     * passes made before then skip the presenter hooks without failing.
     */
    internal var callbacks: Callbacks? = null
        private set
    /**
     * This flag and the other chat-side visibility flags feed hasLayoutsMinimized, which chooses
     * between the split and default landscape chat layouts.
     */
    private var chatOverlayVisible: Boolean = false
    private var chatRulesVisible: Boolean = false
    private var chatTrayVisible: Boolean = false
    /**
     * Stands for the emotes or bits picker being open. It is cleared when the keyboard appears, so
     * the keyboard and a picker never count as open at the same time.
     */
    private var chatWidgetIsVisible: Boolean = false
    /**
     * Set by a left fling and cleared by a right fling, by resetChatExpanded or by any
     * configuration change. It only affects layout in VIDEO_AND_CHAT.
     */
    private var chatWidthExpandedManually: Boolean = false
    /**
     * Forwarded to the overlay setup callback; stays null until setChromecastDeviceName is called.
     */
    private var chromecastDeviceName: String? = null
    private var communityHighlightVisible: Boolean = false
    private var extensionsVisible: Boolean = false
    /**
     * Together with adsState, decides whether the non-video overlay shows and whether audio or
     * chat-only modes still lay out the video.
     */
    private var isAgeGated: Boolean = false
    /**
     * Written only by keyboardListener, and only when the reported state differs from the stored
     * one.
     */
    var keyboardVisible: Boolean = false
        private set
    private var messageInputPromptExpanded: Boolean = false
    /**
     * Optional listener told after each keyboard or picker re-layout whether either is showing.
     */
    private var onKeyboardVisibilityChanged: ((Boolean) -> Unit)? = null
    /**
     * Invoked when the placeholder thumbnail request finishes, whether the image loaded or failed.
     */
    private var uiReadyCallback: (() -> Unit)? = null

    /**
     * Created inside the player pane on first access. Building landscapeChatController also forces
     * it, so the player view exists once any landscape chat layout runs.
     */
    val playerViewDelegate: PlayerViewDelegate by lazy {
        playerViewDelegateFactory(context, playerContainer)
    }
    private val playerModeObserver: Flowable<PlayerMode> = playerModeProvider.playerModeObserver()
    /**
     * Starts with no ad active. Each onAdStatusChange replaces it, and the player wrapper and
     * overlay layouts read it.
     */
    private var adsState: TheatreAdsState = TheatreAdsState.NoAdActive

    /**
     * layoutPlayerWrapper assigns LinearLayout.LayoutParams to this view, so the layout must place
     * it inside a LinearLayout.
     */
    private val playerWrapper: RelativeLayout = root.findViewById(R.id.player_wrapper)
    internal val playerContainer: ViewGroup = root.findViewById(R.id.player_pane)
    val playerOverlayContainer: ViewGroup = root.findViewById(R.id.player_overlay_container)
    private val portraitAppInstallContainer: ViewGroup = root.findViewById(R.id.portrait_app_install_container)
    private val nonVideoOverlayContainer: ViewGroup = root.findViewById(R.id.non_video_player_overlay_container)
    private val landscapeChatContainer: ViewGroup = root.findViewById(R.id.landscape_chat_container)
    private val bottomContainer: ViewGroup = root.findViewById(R.id.bottom_container)
    private val mOverlayIcon: ImageView = root.findViewById(R.id.overlay_icon)
    val mutedText: TextView = root.findViewById(R.id.muted_text)
    private val mProgressThumbnail: NetworkImageWidget = root.findViewById(R.id.coordinator_thumbnail)
    private val mProgressBar: ProgressBar = root.findViewById(tv.twitch.android.shared.player.overlay.R.id.overlay_progress_bar)
    private val mOverlayFrame: View = root.findViewById(R.id.overlay_frame)
    private val metadataCoordinatorContainer: ViewGroup = root.findViewById(R.id.metadata_coordinator_container)
    private val landscapePlayerMetadataContainer: ViewGroup = root.findViewById(R.id.landscape_player_metadata_container)
    private val landscapeStickyMetadataContainer: ViewGroup = root.findViewById(R.id.landscape_sticky_metadata_container)
    private val landscapeGuestStarStickyMetadataContainer: ViewGroup = root.findViewById(R.id.landscape_guest_star_sticky_metadata_container)
    private val landscapeBelowPlayerContainer: ViewGroup = root.findViewById(R.id.landscape_below_player_container)
    private val landscapeMetadataContainer: ViewGroup = root.findViewById(R.id.landscape_metadata_container)
    private val widgetContainer: ViewGroup = root.findViewById(R.id.widget_container)
    internal val debugPanelContainer: ViewDelegateContainer = ViewDelegateContainer(root.findViewById<ViewGroup>(R.id.debug_panel_container))
    private val chatSettingsContainer: ViewGroup = root.findViewById(R.id.landscape_chat_settings_container)
    private val adsPbypContainerInner: FrameLayout = root.findViewById(R.id.pbyp_landscape_container_inner)
    private val portraitAdMetadataMessageContainer: ViewGroup = root.findViewById(R.id.portrait_ad_metadata_message_container)
    private val landscapeAdMetadataMessageContainer: ViewGroup = root.findViewById(R.id.landscape_ad_metadata_message_container)
    private val privateCalloutsParentContainer: ViewGroup = root.findViewById(R.id.private_callouts_parent_container)
    private val privateCalloutsContainer: ViewGroup = root.findViewById(R.id.private_callouts_container)
    /**
     * Created here rather than found in the layout. layoutBottomView moves this container and the
     * chat overlay container between the bottom container and the landscape chat container.
     */
    private val chatViewContainer: ViewDelegateContainer = ViewDelegateContainer(FrameLayout(activity))
    val chatOverlayViewContainer: ViewDelegateContainer = ViewDelegateContainer(FrameLayout(activity))
    private val audioAdsContainer: ViewGroup = root.findViewById(R.id.audio_ads_container)
    private val theatreOverlaySubscribeButtonContainer: ViewGroup = root.findViewById(R.id.theatre_overlay_subscribe_button_container)
    private val subscriptionOverlayContainer: ViewGroup = root.findViewById(R.id.landscape_subscription_overlay_container)
    val adPausedOverlayContainer: ViewGroup = root.findViewById(R.id.ad_paused_overlay)
    val sponsoredStreamsContainerPortrait: ViewGroup = root.findViewById(R.id.sponsored_streams_container_portrait)
    val sponsoredStreamsContainerLandscape: ViewGroup = root.findViewById(R.id.sponsored_streams_container_landscape)
    val theatreOverlayContainer: ViewGroup = root.findViewById(R.id.theatre_overlay_container)

    /**
     * Built on first use from the player, chat and picture-by-picture containers. Because
     * playerViewDelegate is one of its arguments, building it creates the player delegate too.
     */
    internal val landscapeChatController: LandscapeChatLayoutController by lazy {
        LandscapeChatLayoutController.create(
            context,
            playerWrapper,
            playerContainer,
            landscapeChatContainer,
            adsPbypContainerInner,
            landscapeChatConfiguration,
            playerViewDelegate,
            transitionHelper
        )
    }

    val adMetadataViewDelegate: AdMetadataViewDelegate by lazy {
        AdMetadataViewDelegate.create(
            context,
            portraitAdMetadataMessageContainer,
            landscapeAdMetadataMessageContainer
        )
    }

    /**
     * Building this delegate also forces adMetadataViewDelegate, whose portrait picture-by-picture
     * container it needs.
     */
    val pbypViewDelegate: PbypViewDelegate by lazy {
        PbypViewDelegate(
            context,
            adsPbypContainerInner,
            adMetadataViewDelegate.portraitPbypContainer,
            transitionHelper
        ).also { delegate ->
            // Re-layout whenever the picture-by-picture state changes
            delegate.eventObserver().safeSubscribe {
                // Both the landscape split and the portrait ad constraints depend on whether
                // picture-by-picture is showing, so both are recomputed on each event.
                layoutLandscapeChatContainer()
                layoutAdsPbypPortrait()
            }
        }
    }

    internal val metadataCoordinatorViewDelegate: MetadataCoordinatorViewDelegate by lazy {
        MetadataCoordinatorViewDelegate.createAndAddToContainer(
            activity,
            metadataCoordinatorContainer,
            landscapePlayerMetadataContainer.toContainer(),
            landscapeStickyMetadataContainer.toContainer(),
            landscapeGuestStarStickyMetadataContainer.toContainer()
        )
    }

    internal val playerOverlayViewDelegate: AutoplayOverlayViewDelegate by lazy {
        AutoplayOverlayViewDelegate.createAndAddToContainer(context, playerOverlayContainer)
    }

    /**
     * Sizes the player wrapper for the current mode at construction. It must stay after the view
     * fields, because Kotlin runs initialisers in declaration order and layoutPlayerWrapper reads
     * playerWrapper, adsState and the flags.
     */
    init {
        layoutPlayerWrapper()
    }

    /**
     * Ignores repeated reports of the same state, so transitions and re-layouts run only on a real
     * change.
     */
    val keyboardListener: KeyboardListener = object : KeyboardListener {
        override fun onKeyboardVisibilityChanged(visible: Boolean) {
            if (keyboardVisible != visible) {
                keyboardVisible = visible
                if (visible) {
                    // Showing the keyboard clears the picker flag, so afterwards
                    // isKeyboardOrEmotesOrBitsPickerShowing reflects the keyboard alone.
                    chatWidgetIsVisible = false
                }
                // The string resource id is passed on as the transition id for the delayed
                // transition.
                onKeyboardOrWidgetVisibilityChanged(
                    if (visible) R.string.transition_keyboard_show else R.string.transition_keyboard_hide
                )
            }
        }
    }

    /**
     * Not cached: each access asks the provider for its active mode.
     */
    val playerMode: PlayerMode
        get() = playerModeProvider.activePlayerMode

    /**
     * While the keyboard or a picker is open in landscape, the animated transition is skipped, but
     * the chat layout is still recomputed.
     */
    private fun animateLandscapeContainerIfNeeded(transitionId: Int) {
        if (!isLandscapeWithKeyboardEmotesOrBitsOpen()) {
            transitionHelper.beginDelayedTransition(contentView, transitionId)
        }
        layoutLandscapeChatContainer()
    }

    // True when nothing on the chat side (keyboard, pickers, trays, overlays) is expanded
    private fun hasLayoutsMinimized(): Boolean {
        // Example: if only the chat overlay is visible, this returns false, and
        // isVerticalSplitLayout then returns true in any mode.
        return !isKeyboardOrEmotesOrBitsPickerShowing() && !extensionsVisible && !chatRulesVisible &&
            !communityHighlightVisible && !messageInputPromptExpanded && !chatTrayVisible && !chatOverlayVisible
    }

    private fun isKeyboardOrEmotesOrBitsPickerShowing(): Boolean {
        return keyboardVisible || chatWidgetIsVisible
    }

    private fun isVerticalSplitLayout(): Boolean {
        // && binds tighter than ||. Any expanded chat-side layout forces the split, but a manual
        // expansion only counts in VIDEO_AND_CHAT. Example: all flags false and
        // chatWidthExpandedManually true in CHAT_ONLY gives false.
        return !hasLayoutsMinimized() || chatWidthExpandedManually && playerMode == PlayerMode.VIDEO_AND_CHAT
    }

    private fun layoutAdsPbypPortrait() {
        // Only portrait picture-by-picture uses constraints based on the player's aspect ratio.
        // Every other case, landscape included, restores the regular constraints.
        if (pbypViewDelegate.isShowingPbyP() && experience.isPortraitMode(context)) {
            adMetadataViewDelegate.setPbypConstraints(playerViewDelegate.getPlayerAspectRatio())
        } else {
            adMetadataViewDelegate.setRegularConstraints()
        }
    }

    private fun layoutBottomView() {
        // In landscape VIDEO_AND_CHAT, chat sits in the landscape chat container and the bottom
        // container is hidden. Chromecast, audio and chat-only modes put chat back in the bottom
        // container. Minimized and picture-in-picture modes hide both containers without moving
        // chat. Any other mode changes nothing.
        when (playerMode) {
            PlayerMode.VIDEO_AND_CHAT -> {
                bottomContainer.visibility = if (experience.isLandscapeMode(context)) View.GONE else View.VISIBLE
                if (experience.isLandscapeMode(context)) {
                    chatViewContainer.viewGroup.removeFromParentAndAddTo(landscapeChatContainer)
                    chatOverlayViewContainer.viewGroup.removeFromParentAndAddTo(landscapeChatContainer)
                } else {
                    chatViewContainer.viewGroup.removeFromParentAndAddTo(bottomContainer)
                    chatOverlayViewContainer.viewGroup.removeFromParentAndAddTo(bottomContainer)
                }
            }
            PlayerMode.CHROMECAST,
            PlayerMode.AUDIO_AND_CHAT,
            PlayerMode.CHAT_ONLY -> {
                bottomContainer.visibility = View.VISIBLE
                chatViewContainer.viewGroup.removeFromParentAndAddTo(bottomContainer)
                chatOverlayViewContainer.viewGroup.removeFromParentAndAddTo(bottomContainer)
            }
            PlayerMode.MINIMIZED,
            PlayerMode.MINIMIZED_AUDIO_ONLY,
            PlayerMode.MINIMIZED_CHAT_ONLY -> {
                bottomContainer.visibility = View.GONE
                landscapeChatContainer.visibility = View.GONE
            }
            PlayerMode.PICTURE_IN_PICTURE -> {
                bottomContainer.visibility = View.GONE
                landscapeChatContainer.visibility = View.GONE
            }
            else -> Unit
        }
    }

    private fun layoutLandscapeChatContainer() {
        // Order matters here. Views are prepared before the split or default setup is chosen, and
        // picture-by-picture visibility is applied last with the same split decision and the
        // current screen size in pixels.
        val isLandscape = experience.isLandscapeMode(context)
        val isVerticalMode = isVerticalSplitLayout()
        // Only landscape VIDEO_AND_CHAT prepares the landscape chat views; every other case passes
        // false.
        landscapeChatController.prepareLandscapeChatViews(isLandscape && playerMode == PlayerMode.VIDEO_AND_CHAT)
        // The split is applied only in landscape. In portrait the default setup runs even when
        // isVerticalSplitLayout is true.
        if (isVerticalMode && isLandscape) {
            landscapeChatController.setupForLandscapeSplitView()
        } else {
            landscapeChatController.setupForLandscapeDefault()
        }
        landscapeChatController.toggleAdsPbypVisible(
            pbypViewDelegate.isShowingPbyP() && isLandscape && playerMode == PlayerMode.VIDEO_AND_CHAT,
            isVerticalMode,
            activity.resources.displayMetrics.widthPixels,
            activity.resources.displayMetrics.heightPixels
        )
    }

    private fun layoutMiniPlayerOverlay() {
        // Only the two minimized non-video modes show the overlay frame, each with its own icon.
        // Plain MINIMIZED and every other mode hide it.
        when (playerMode) {
            PlayerMode.MINIMIZED_AUDIO_ONLY -> {
                mOverlayIcon.setImageResource(tv.twitch.android.core.resources.R.drawable.ic_volume_on)
                mOverlayFrame.visibility = View.VISIBLE
            }
            PlayerMode.MINIMIZED_CHAT_ONLY -> {
                mOverlayIcon.setImageResource(tv.twitch.android.core.resources.R.drawable.ic_chat_show)
                mOverlayFrame.visibility = View.VISIBLE
            }
            else -> mOverlayFrame.visibility = View.GONE
        }
    }

    private fun layoutMutedText() {
        // Hidden on every global layout pass, whatever the mode.
        mutedText.visibility = View.GONE
    }

    private fun layoutOverlay(animate: Boolean) {
        // The non-video overlay shows only when there is neither an age gate nor an active video
        // ad.
        if (!isAgeGated && !adsState.isVideoAdActive) {
            nonVideoOverlayContainer.visibility = View.VISIBLE
        } else {
            nonVideoOverlayContainer.visibility = View.GONE
        }
        // The presenter lays out the overlay containers first. The mode-specific overlay setup
        // then runs after it with the stored Chromecast device name.
        callbacks?.layoutOverlay(
            animate,
            playerMode,
            playerOverlayContainer,
            nonVideoOverlayContainer,
            bitsUiVisible,
            adsState
        )
        setupOverlayForCurrentMode()
    }

    private fun layoutPlayerWrapper() {
        when (playerMode) {
            PlayerMode.VIDEO_AND_CHAT -> {
                // In portrait, the bits UI takes the player's place; in landscape the player is
                // laid out as usual.
                if (bitsUiVisible && experience.isPortraitMode(context)) {
                    playerWrapper.visibility = View.GONE
                } else {
                    layoutVideoAndChat()
                }
            }
            PlayerMode.CHROMECAST -> playerWrapper.visibility = View.GONE
            PlayerMode.AUDIO_AND_CHAT,
            PlayerMode.CHAT_ONLY -> {
                // Audio and chat-only modes hide the video, except that an age gate or a video ad
                // brings the player back at the same size as VIDEO_AND_CHAT.
                if (!isAgeGated && !adsState.isVideoAdActive) {
                    playerWrapper.visibility = View.GONE
                } else {
                    layoutVideoAndChat()
                }
            }
            PlayerMode.MINIMIZED,
            PlayerMode.MINIMIZED_AUDIO_ONLY,
            PlayerMode.MINIMIZED_CHAT_ONLY -> {
                playerWrapper.visibility = View.VISIBLE
                // Uses a fixed pixel size from miniPlayerSize. By default that size is computed
                // once when the delegate is constructed.
                playerWrapper.layoutParams = LinearLayout.LayoutParams(miniPlayerSize.width, miniPlayerSize.height)
            }
            PlayerMode.PICTURE_IN_PICTURE -> {
                playerWrapper.visibility = View.VISIBLE
                // Weight 1 with match-parent fills the remaining space of the LinearLayout parent.
                playerWrapper.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1.0f
                )
            }
            else -> Unit
        }
    }

    private fun layoutSubscriptionOverlayContainer() {
        // Shown only outside picture-in-picture, and only while it holds at least one view.
        subscriptionOverlayContainer.visibilityForBoolean(
            playerMode != PlayerMode.PICTURE_IN_PICTURE && subscriptionOverlayContainer.childCount > 0
        )
    }

    private fun layoutVideoAndChat() {
        playerWrapper.visibility = View.VISIBLE
        if (experience.isPortraitMode(context)) {
            // Example: a width of 1080 px gives 1080 / 1.7777778 ≈ 607 px. With the keyboard up on
            // a 2000 px tall screen, the height is 2000 × 0.25 = 500 px. toInt truncates the
            // fraction.
            val widthPx = activity.resources.displayMetrics.widthPixels
            // Shrink the player while the keyboard or a picker is up, otherwise keep 16:9
            val heightPx = (
                if (isKeyboardOrEmotesOrBitsPickerShowing()) {
                    activity.resources.displayMetrics.heightPixels * 0.25f
                } else {
                    widthPx / 1.7777778f
                }
                ).toInt()
            playerWrapper.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
        } else {
            // In landscape the wrapper takes the full remaining space; the chat's share is set by
            // landscapeChatController.
            playerWrapper.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.0f
            )
        }
    }

    private fun onKeyboardOrWidgetVisibilityChanged(transitionId: Int) {
        // Mini player modes ignore keyboard and picker changes entirely.
        if (!playerMode.isMiniPlayerMode()) {
            // Deferred to the next animation frame. The player, landscape chat and immersive mode
            // are updated before the callback and the listener hear whether the keyboard or a
            // picker is showing.
            contentView.postOnAnimation {
                transitionHelper.beginDelayedTransition(contentView, transitionId)
                layoutPlayerWrapper()
                layoutLandscapeChatContainer()
                setupImmersiveModeIfNeeded()
                callbacks?.onKeyboardEmoteOrBitsPickerVisible(isKeyboardOrEmotesOrBitsPickerShowing())
                onKeyboardVisibilityChanged?.invoke(isKeyboardOrEmotesOrBitsPickerShowing())
            }
        }
    }

    /**
     * The flag must be set first, because layoutLandscapeChatContainer reads it through
     * isVerticalSplitLayout; the callback then hears the new value.
     */
    private fun setChatWidthExpanded(expanded: Boolean) {
        chatWidthExpandedManually = expanded
        transitionHelper.beginDelayedTransition(contentView, null)
        layoutLandscapeChatContainer()
        callbacks?.onLandscapeChatWidthExpanded(expanded)
    }

    private fun setupOverlayForCurrentMode() {
        callbacks?.setupOverlayForCurrentMode(playerMode, chromecastDeviceName)
    }

    /**
     * Full pass run on mode updates and configuration changes. The player size comes first, then
     * chat placement, overlays, metadata, the mini player overlay, immersive mode, ad constraints,
     * the subscribe button (shown only in landscape) and the subscription overlay.
     */
    private fun updateGlobalLayout(animate: Boolean) {
        layoutPlayerWrapper()
        layoutLandscapeChatContainer()
        layoutBottomView()
        layoutOverlay(animate)
        layoutMetadataViewDelegates(animate)
        layoutMiniPlayerOverlay()
        layoutMutedText()
        setupImmersiveModeIfNeeded()
        layoutAdsPbypPortrait()
        theatreOverlaySubscribeButtonContainer.visibilityForBoolean(experience.isLandscapeMode(context))
        layoutSubscriptionOverlayContainer()
    }

    fun addBottomSheetListener(listener: BottomSheetBehaviorViewDelegate.BottomSheetStateChangedListener) {
        bottomSheetViewDelegate.addBottomSheetStateChangedListener(listener)
    }

    /**
     * Detaches child views from the chat, bottom sheet and chat settings containers.
     */
    fun destroy() {
        bottomContainer.removeAllViews()
        landscapeChatContainer.removeAllViews()
        bottomSheetViewDelegate.clearViews()
        chatSettingsContainer.removeAllViews()
    }

    fun handleBackPress(): Boolean {
        return bottomSheetViewDelegate.handleBackPress()
    }

    fun hideBottomSheet() {
        bottomSheetViewDelegate.hide()
    }

    /**
     * Only asks the input method manager to hide the keyboard when the listener last reported it
     * as visible.
     */
    fun hideKeyboardIfNeeded(inputMethodManager: InputMethodManagerWrapper) {
        if (keyboardVisible) {
            inputMethodManager.hideKeyboardImmediate(contentView)
        }
    }

    /**
     * Fades out by default. Passing false hides it at once, as onAdStatusChange does.
     */
    fun hidePlaceholderThumbnail(animate: Boolean = true) {
        if (animate) {
            AnimationUtil.fadeOut(mProgressThumbnail)
        } else {
            mProgressThumbnail.visibility = View.GONE
        }
    }

    fun hideProgressBar() {
        mProgressBar.visibility = View.GONE
    }

    /**
     * Removing the children also stops layoutSubscriptionOverlayContainer from showing it again on
     * the next global pass.
     */
    fun hideSubscriptionOverlay() {
        subscriptionOverlayContainer.visibility = View.GONE
        subscriptionOverlayContainer.removeAllViews()
    }

    /**
     * Landscape with chat shown and not letterboxed; it cannot be true together with
     * isTheatreMode.
     */
    fun isFullScreenChatMode(): Boolean {
        return experience.isLandscapeMode(context) &&
            !landscapeChatController.isLetterBoxedChat() &&
            landscapeChatController.isShowingChat()
    }

    /**
     * Cannot be true together with isFullScreenChatMode: one needs chat shown and the other needs
     * it hidden.
     */
    fun isFullScreenMode(): Boolean {
        return experience.isLandscapeMode(context) && !landscapeChatController.isShowingChat()
    }

    fun isLandscapeWithKeyboardEmotesOrBitsOpen(): Boolean {
        return experience.isLandscapeMode(context) && isKeyboardOrEmotesOrBitsPickerShowing()
    }

    /**
     * True only when the chat is wide because of a fling, not because the keyboard, a picker or
     * another chat-side layout is open.
     */
    fun isLandscapeWithOnlyManuallyExpandedChat(): Boolean {
        return experience.isLandscapeMode(context) && hasLayoutsMinimized() && chatWidthExpandedManually
    }

    fun isTheatreMode(): Boolean {
        return experience.isLandscapeMode(context) && landscapeChatController.isLetterBoxedChat()
    }

    fun layoutMetadataViewDelegates(animate: Boolean) {
        callbacks?.layoutMetadata(animate, experience.isLandscapeMode(context), playerMode, bitsUiVisible)
    }

    /**
     * Each branch adds an ABOVE rule to the existing params, and addRule replaces any earlier
     * anchor for that rule. The callouts therefore sit above the landscape metadata, except when
     * overlay constraints are used and the controls overlay is hidden; then they sit above the
     * below-player container.
     */
    fun maybeUpdatePrivateCalloutConstraints(playerControlsOverlayEvent: OverlayLayoutEvents, useOverlayConstraints: Boolean) {
        val privateCalloutParentContainer: View = privateCalloutsParentContainer
        if (useOverlayConstraints) {
            if (playerControlsOverlayEvent is OverlayLayoutEvents.ShowOverlay) {
                val params = privateCalloutParentContainer.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ABOVE, landscapeMetadataContainer.id)
                privateCalloutParentContainer.layoutParams = params
            } else {
                val params = privateCalloutParentContainer.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ABOVE, landscapeBelowPlayerContainer.id)
                privateCalloutParentContainer.layoutParams = params
            }
        } else {
            val params = privateCalloutParentContainer.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ABOVE, landscapeMetadataContainer.id)
            privateCalloutParentContainer.layoutParams = params
        }
    }

    /**
     * An interruptive ad also refreshes the metadata and hides the placeholder thumbnail without
     * animation. Every ad change then re-lays out the player, the overlay and the mini player
     * overlay against the stored state.
     */
    fun onAdStatusChange(theatreAdsState: TheatreAdsState) {
        adsState = theatreAdsState
        if (theatreAdsState.isInterruptiveAdActive) {
            layoutMetadataViewDelegates(false)
            hidePlaceholderThumbnail(false)
        }
        layoutPlayerWrapper()
        layoutOverlay(false)
        layoutMiniPlayerOverlay()
    }

    fun onChatOverlayVisibilityChanged(isVisible: Boolean) {
        chatOverlayVisible = isVisible
        animateLandscapeContainerIfNeeded(
            if (isVisible) {
                R.string.transition_landscape_chat_overlay_show
            } else {
                R.string.transition_landscape_chat_overlay_hide
            }
        )
    }

    /**
     * Any manual chat expansion is dropped on a configuration change, then a full pass runs
     * without animation.
     */
    override fun onConfigurationChanged() {
        chatWidthExpandedManually = false
        bottomSheetViewDelegate.onConfigurationChanged()
        updateGlobalLayout(false)
    }

    /**
     * A fling only changes chat width while nothing else on the chat side is open. Left expands if
     * not already expanded, and right collapses if expanded. The return value tells the caller
     * whether the fling was used; for example, a second left fling while expanded returns false.
     */
    fun onPlayerFling(flingEvent: RxTouchEvent.Fling): Boolean {
        if (hasLayoutsMinimized()) {
            if (flingEvent.direction == RxTouchEvent.Fling.FlingDirection.LEFT && !chatWidthExpandedManually) {
                setChatWidthExpanded(true)
                return true
            }
            if (flingEvent.direction == RxTouchEvent.Fling.FlingDirection.RIGHT && chatWidthExpandedManually) {
                setChatWidthExpanded(false)
                return true
            }
        }
        return false
    }

    fun onPlayerModeUpdated(animate: Boolean) {
        updateGlobalLayout(animate)
    }

    /**
     * Only landscape VIDEO_AND_CHAT reacts. A scale above 1 crops the video to fill, and anything
     * else, including exactly 1.0, restores the aspect ratio. Returns true only when the display
     * type actually changed.
     */
    fun onViewScaled(scale: Float): Boolean {
        if (playerMode == PlayerMode.VIDEO_AND_CHAT && experience.isLandscapeMode(context)) {
            val newDisplayType = if (scale > 1.0f) {
                PlayerDisplayType.ForceCrop
            } else {
                PlayerDisplayType.AspectRatio
            }
            if (playerViewDelegate.playerDisplayType != newDisplayType) {
                playerViewDelegate.playerDisplayType = newDisplayType
                return true
            }
        }
        return false
    }

    fun resetChatExpanded() {
        setChatWidthExpanded(false)
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    /**
     * Replaces any earlier chat view. The container holding it is placed by layoutBottomView.
     */
    fun setChatReplayViewDelegate(chatViewDelegate: BaseViewDelegate) {
        chatViewContainer.viewGroup.removeAllViews()
        chatViewContainer.viewGroup.addView(chatViewDelegate.contentView)
    }

    fun setChromecastDeviceName(deviceName: String) {
        chromecastDeviceName = deviceName
        setupOverlayForCurrentMode()
    }

    fun setOnKeyboardVisibilityChanged(onKeyboardVisibilityChanged: ((Boolean) -> Unit)?) {
        this.onKeyboardVisibilityChanged = onKeyboardVisibilityChanged
    }

    /**
     * Both listener methods return false, so Glide still applies the image or error to the target
     * itself, and uiReadyCallback runs either way.
     */
    fun setPlaceholderThumbnail(thumbnailUrl: String) {
        mProgressThumbnail.setImageURL(
            thumbnailUrl,
            true,
            NetworkImageWidget.CACHE_REFRESH_FREQUENCY_EPHEMERAL,
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    uiReadyCallback?.invoke()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    uiReadyCallback?.invoke()
                    return false
                }
            }
        )
    }

    fun setWidgetContainerVisibility(isVisible: Boolean) {
        widgetContainer.visibilityForBoolean(isVisible)
    }

    fun setupImmersiveModeIfNeeded() {
        // Scheduled on the Android main thread. The orientation and mode are read when the task
        // runs, not when it is scheduled, and immersive mode is on only in landscape
        // VIDEO_AND_CHAT.
        AndroidSchedulers.mainThread().scheduleDirect {
            if (experience.isLandscapeMode(activity) && playerMode == PlayerMode.VIDEO_AND_CHAT) {
                ImmersiveMode.start(activity)
            } else {
                ImmersiveMode.stop(activity)
            }
        }
    }

    fun showBottomSheet(viewDelegate: BaseViewDelegate, isFullScreen: Boolean) {
        if (isFullScreen) {
            bottomSheetViewDelegate.showFullScreen(viewDelegate)
        } else {
            bottomSheetViewDelegate.show(viewDelegate)
        }
    }

    fun showProgressBar() {
        mProgressBar.visibility = View.VISIBLE
    }

    /**
     * Puts the delegate's view into the overlay container and shows it. It stays until
     * hideSubscriptionOverlay runs, or until a global pass finds picture-in-picture and hides it.
     */
    fun showSubscriptionOverlay(viewDelegate: BaseViewDelegate) {
        viewDelegate.contentView.removeFromParentAndAddTo(subscriptionOverlayContainer)
        subscriptionOverlayContainer.visibility = View.VISIBLE
    }

    /**
     * Hooks through which the presenter does the mode-specific work. The delegate calls them
     * through a nullable reference, so nothing happens until they are set.
     */
    interface Callbacks {
        fun layoutMetadata(animate: Boolean, isLandscape: Boolean, playerMode: PlayerMode, bitsUiVisible: Boolean)

        fun layoutOverlay(
            animate: Boolean,
            playerMode: PlayerMode,
            playerOverlayContainer: ViewGroup,
            nonVideoOverlayContainer: ViewGroup,
            bitsUiVisible: Boolean,
            adsState: TheatreAdsState
        )

        fun onKeyboardEmoteOrBitsPickerVisible(visible: Boolean)

        fun onLandscapeChatWidthExpanded(expanded: Boolean)

        fun onStreamSettingsChangeRequested(playerMode: PlayerMode, quality: String?)

        fun setupOverlayForCurrentMode(playerMode: PlayerMode, chromecastDeviceName: String?)
    }

    companion object {
        fun create(
            activity: FragmentActivity,
            parentContainer: ViewGroup?,
            playerViewDelegateFactory: (Context, ViewGroup) -> PlayerViewDelegate,
            landscapeChatConfiguration: LandscapeChatLayoutController.LandscapeChatConfiguration,
            playerModeProvider: PlayerModeProvider,
            transitionHelper: TransitionHelper
        ): PlayerCoordinatorViewDelegate {
            // Inflated without attaching to parentContainer. The parent, which may be null, only
            // supplies layout parameters.
            val root = LayoutInflater.from(activity).inflate(R.layout.player_view, parentContainer, false)!!
            // The bottom sheet delegate is built from the same inflated root.
            val bottomSheetViewDelegate = BottomSheetBehaviorViewDelegate.create(root)
            return PlayerCoordinatorViewDelegate(
                activity,
                root,
                bottomSheetViewDelegate,
                playerViewDelegateFactory,
                landscapeChatConfiguration = landscapeChatConfiguration,
                playerModeProvider = playerModeProvider,
                transitionHelper = transitionHelper
            )
        }
    }
}

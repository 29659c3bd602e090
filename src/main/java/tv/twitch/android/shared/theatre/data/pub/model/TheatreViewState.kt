/*
 * Holds an immutable snapshot of the theatre screen's inputs (orientation, keyboard, overlay
 * flags, chat, bottom sheet, ads, player mode) and derives layout decisions from them. The init
 * block computes player visibility, ad and minimized flags and landscape splitting once, so each
 * copy() with new inputs recomputes them. Derived fields live in the body, so equals and hashCode
 * compare constructor values only.
 */
package tv.twitch.android.shared.theatre.data.pub.model

import android.view.View
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.chat.LandscapeChatMode
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.hasPlayer
import tv.twitch.android.models.player.hasVideoPlayer
import tv.twitch.android.models.player.isMiniPlayerMode
import tv.twitch.android.shared.ads.pub.TheatreAdsState

data class TheatreViewState(
    val isPortrait: Boolean,
    val isKeyboardVisible: Boolean = false,
    val keyboardHeightPx: Int = 0,
    val isWidgetContainerVisible: Boolean = false,
    val isPlayerOverlayVisible: Boolean = false,
    val isChannelMetadataVisible: Boolean = false,
    val isBitsInfoVisible: Boolean = false,
    val isBitsOverlayVisible: Boolean = false,

    // view models
    val theatreOverlayViewModel: TheatreOverlayViewModel = TheatreOverlayViewModel.Hidden,
    val chatViewModel: TheatreChatViewModel = TheatreChatViewModel(
        LandscapeChatMode.Column,
        false,
        false
    ),
    val bottomSheetViewModel: BottomSheetViewModel = BottomSheetViewModel.Hidden,

    val theatreAdsState: TheatreAdsState? = null,

    val playerMode: PlayerMode = PlayerMode.VIDEO_AND_CHAT,
    val previewImageViewModel: TheatrePreviewImageViewModel = TheatrePreviewImageViewModel(),

    val isPictureByPictureActive: Boolean = false,
    val isPlayerContentReady: Boolean = !playerMode.hasPlayer()
) : PresenterState, ViewDelegateState {

    /**
     * Assigned only in init, so callers can't pass these in and they always follow the constructor
     * inputs.
     */
    val shouldSplitLandscape: Boolean

    val playerVisibility: Int
    val isInterruptiveAdActive: Boolean
    val canShowPersistentPlayerOverlay: Boolean
    val isMinimized: Boolean
    val isInPipMode: Boolean
    val hasForcingLandscapeSplitElements: Boolean

    /**
     * True only for audio, chat-only and Chromecast modes; the when must cover every PlayerMode,
     * so adding a mode forces a choice here.
     */
    private val hasPersistentPlayerOverlay: Boolean
        get() {
            return when (playerMode) {
                PlayerMode.VIDEO_AND_CHAT -> false
                PlayerMode.AUDIO_AND_CHAT -> true
                PlayerMode.CHAT_ONLY -> true
                PlayerMode.CHROMECAST -> true
                PlayerMode.MINIMIZED -> false
                PlayerMode.MINIMIZED_AUDIO_ONLY -> false
                PlayerMode.MINIMIZED_CHAT_ONLY -> false
                PlayerMode.PICTURE_IN_PICTURE -> false
            }
        }

    init {
        // Visible in portrait while bits info shows, in any video player mode, or during a
        // SureStream video ad; otherwise INVISIBLE, which keeps the player's layout space.
        this.playerVisibility = if ((isPortrait && isBitsInfoVisible) || playerMode.hasVideoPlayer() || (theatreAdsState?.isSureStreamVideoAdActive == true)) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        this.isInterruptiveAdActive = theatreAdsState?.isInterruptiveAdActive == true
        // Needs a persistent-overlay mode; an active audio ad allows it even when interruptive.
        // Example: AUDIO_AND_CHAT with an interruptive non-audio ad gives false. Reads
        // isInterruptiveAdActive, so the previous line must run first.
        this.canShowPersistentPlayerOverlay = (theatreAdsState?.isAudioAdActive == true && hasPersistentPlayerOverlay)
                || (!isInterruptiveAdActive && hasPersistentPlayerOverlay)
        this.isMinimized = playerMode.isMiniPlayerMode()
        this.isInPipMode = playerMode == PlayerMode.PICTURE_IN_PICTURE
        this.hasForcingLandscapeSplitElements = chatViewModel.hasForcingChatElements || isWidgetContainerVisible
        // Always false in portrait; uses hasForcingLandscapeSplitElements, which the previous line
        // sets.
        this.shouldSplitLandscape = !isPortrait && (isKeyboardVisible || hasForcingLandscapeSplitElements || chatViewModel.isExpandedByUser)
    }

    /**
     * Landscape with column chat beside the player; differs from full-screen chat only in
     * overlaysPlayerInLandscape.
     */
    fun isTheatreMode(): Boolean {
        return !isPortrait
                && !chatViewModel.overlaysPlayerInLandscape
                && chatViewModel.isColumnChatMode()
    }

    /**
     * Any non-column chat mode in landscape, so it never overlaps the two column modes.
     */
    fun isFullScreenMode(): Boolean {
        return !isPortrait && !chatViewModel.isColumnChatMode()
    }

    fun isFullScreenChatMode(): Boolean {
        return !isPortrait
                && chatViewModel.overlaysPlayerInLandscape
                && chatViewModel.isColumnChatMode()
    }

    /**
     * Landscape one-chat mode while the keyboard or widget container is showing.
     */
    fun isOneChatMessageInputVisible(): Boolean {
        return !isPortrait
                && chatViewModel.isOneChatMode()
                && (isKeyboardVisible || isWidgetContainerVisible)
    }
}

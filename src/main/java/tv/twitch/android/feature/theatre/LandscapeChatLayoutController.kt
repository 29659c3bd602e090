/*
 * Arranges the player pane, the landscape chat container and the ads picture-by-picture box inside
 * a RelativeLayout for landscape theatre. Chat visibility is the chat container's View visibility.
 * Chat mode is whether the player pane has a LEFT_OF rule pointing at that container: with it the
 * player is letterboxed beside chat, without it the player overlays chat. Public methods wrap
 * these changes in named transitions on playerWrapper. User letterbox or overlay choices are saved
 * in TheatreLayoutPreferences.isVideoExpanded and read back by prepareLandscapeChatViews.
 * Callbacks fire only after setCallback, so the default sizing run from init reports nothing.
 */
package tv.twitch.android.feature.theatre

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.setLargestScreenEdgePercentage
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.app.core.ViewUtil
import tv.twitch.android.preferences.SharedPrefsUtil
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class LandscapeChatLayoutController(
    private val playerWrapper: RelativeLayout,
    private val playerPane: View,
    private val landscapeContainer: ViewGroup,
    private val pbypContainerInner: View,
    private val theatreLayoutPreferences: TheatreLayoutPreferences,
    private val experience: Experience,
    private val landscapeChatConfiguration: LandscapeChatConfiguration,
    private val playerViewDelegate: PlayerViewDelegate,
    private val transitionHelper: TransitionHelper
) {

    internal var callback: Callback? = null
    /**
     * Looked up on each access; the inner view's parent must be a FrameLayout or the cast throws.
     */
    private val pbypContainerOuter: FrameLayout
        get() = pbypContainerInner.parent as FrameLayout
    /**
     * Read when choosing the default mode: while true, prepareLandscapeChatViews letterboxes
     * instead of overlaying.
     */
    private var mAdIsPlaying = false
    /**
     * Set when split view forced a switch from overlay to letterbox, so setupForLandscapeDefault
     * switches back to overlay once and clears it.
     */
    private var mShouldRestoreOverlayChatOnKeyboardHidden = false
    /**
     * Copy of the player pane params taken before the ads box first added its LEFT_OF rule. It is
     * null whenever the box is hidden, so repeated show calls keep the first copy.
     */
    private var prevNonPbypPlayerParams: RelativeLayout.LayoutParams? = null

    init {
        // Runs before any callback can be set, so only the size change takes effect here.
        setupForLandscapeDefault()
    }

    /**
     * Can be used to override default landscape chat behavior.
     */
    data class LandscapeChatConfiguration(
        val chatOverlayingPlayerOff: Boolean = false
    )

    interface Callback {
        fun onLandscapeChatAvailabilityChanged(availabe: Boolean)
        fun onChatVisibilityChanged(visible: Boolean)
        fun onChatModeChanged(letterBoxed: Boolean)
        fun onSplitLayoutChanged(split: Boolean)
    }

    /**
     * Showing anchors the player left of the chat if chat is visible, else left of the ads box,
     * then sizes the box. Hiding restores the saved params, and leaves the pane alone if none were
     * saved.
     */
    fun toggleAdsPbypVisible(visible: Boolean, theatreExpanded: Boolean, videoWidth: Int, videoHeight: Int) {
        val playerPaneParams = playerPane.layoutParams as RelativeLayout.LayoutParams
        if (visible && prevNonPbypPlayerParams == null) {
            prevNonPbypPlayerParams = RelativeLayout.LayoutParams(playerPaneParams)
        }

        pbypContainerOuter.visibility = if (visible) View.VISIBLE else View.GONE

        if (visible) {
            playerPaneParams.addRule(RelativeLayout.LEFT_OF, if (isShowingChat()) landscapeContainer.id else pbypContainerOuter.id)
            playerPane.layoutParams = playerPaneParams
            setPbypLandscapeContainerPosition(theatreExpanded, videoWidth, videoHeight)
        } else {
            prevNonPbypPlayerParams?.let {
                playerPane.layoutParams = it
                prevNonPbypPlayerParams = null
            }
        }
    }

    fun isLetterBoxedChat(): Boolean {
        // Looks up the pane by id in playerWrapper instead of using the playerPane field; always
        // false while chat is hidden.
        val playerPane = playerWrapper.findViewById<View>(R.id.player_pane)

        return (playerPane.layoutParams as RelativeLayout.LayoutParams)
            .rules.indexOf(RelativeLayout.LEFT_OF) > 0 && isShowingChat()
    }

    fun isShowingChat(): Boolean {
        return ViewUtil.isViewVisible(landscapeContainer)
    }

    fun setCallback(landscapeCallback: Callback) {
        callback = landscapeCallback
    }

    /**
     * Acts only on a real change; asking for the current state starts no transition.
     */
    fun setLandscapeChatVisibility(isVisible: Boolean) {
        if (!isShowingChat() && isVisible) {
            /* chat is going to be rendered landscape view */
            transitionHelper.beginDelayedTransition(
                playerWrapper,
                R.string.transition_landscape_chat_show
            )
            showChat()
        } else if (isShowingChat() && !isVisible) {
            // The hide transition is picked before hideChat because isLetterBoxedChat returns
            // false once chat is hidden.
            transitionHelper.beginDelayedTransition(
                playerWrapper,
                if (isLetterBoxedChat()) {
                    R.string.transition_landscape_chat_letterbox_mode_hide
                } else {
                    R.string.transition_landscape_chat_overlay_mode_hide
                }
            )
            hideChat()
        }
    }

    /**
     * When chat is hidden it is shown letterboxed whatever isLetterboxed says; otherwise the mode
     * follows the argument. Both mode setters also persist the choice.
     */
    fun setLandscapeChatMode(isLetterboxed: Boolean) {
        if (!isShowingChat()) {
            transitionHelper.beginDelayedTransition(
                playerWrapper,
                R.string.transition_landscape_chat_letterbox_mode_show
            )
            showChat()
            setLetterBoxedChat()
        } else if (!isLetterboxed) {
            transitionHelper.beginDelayedTransition(
                playerWrapper,
                R.string.transition_landscape_chat_overlay_mode_show
            )
            setOverlayChat()
        } else {
            transitionHelper.beginDelayedTransition(
                playerWrapper,
                R.string.transition_landscape_chat_letterbox_mode_show
            )
            setLetterBoxedChat()
        }
    }

    /**
     * Gives chat half of the largest screen edge and forces letterbox, remembering whether overlay
     * had to be dropped.
     */
    fun setupForLandscapeSplitView() {
        if (!isShowingChat()) {
            showChat()
        }
        landscapeContainer.setLargestScreenEdgePercentage(
            50
        )

        if (isLetterBoxedChat()) {
            /* fine; nothing to do here */
        } else {
            setLetterBoxedChat()
            mShouldRestoreOverlayChatOnKeyboardHidden = true
        }
        callback?.onSplitLayoutChanged(true)
    }

    /**
     * Tablets give chat 20 percent of the largest screen edge, other devices 30.
     */
    fun setupForLandscapeDefault() {
        val percentage = if (experience.shouldShowTabletUI(landscapeContainer.context)) {
            20
        } else {
            30
        }
        landscapeContainer.setLargestScreenEdgePercentage(
            percentage
        )
        if (mShouldRestoreOverlayChatOnKeyboardHidden) {
            mShouldRestoreOverlayChatOnKeyboardHidden = false
            setOverlayChat()
        }
        callback?.onSplitLayoutChanged(false)
    }

    /**
     * Beside chat, the box height is 25 percent of videoHeight, or 0 when theatre is expanded, and
     * the width follows the aspect ratio: 1080 gives 270 high and 480 wide at 16:9. Without chat,
     * the width is 28 percent of videoWidth: 1920 gives 537.6 wide and 302.4 high at 16:9. toInt
     * truncates both values to whole pixels.
     */
    private fun setPbypLandscapeContainerPosition(theatreIsExpanded: Boolean, videoWidth: Int, videoHeight: Int) {
        val outerParams = pbypContainerOuter.layoutParams as RelativeLayout.LayoutParams
        val innerParams = pbypContainerInner.layoutParams as FrameLayout.LayoutParams

        val playerAspectRatio = playerViewDelegate.getPlayerAspectRatio()
        var containerWidth = 0f
        var containerHeight = 0f

        if (isShowingChat()) {
            containerHeight = if (!theatreIsExpanded) {
                videoHeight * 0.25f
            } else {
                0f
            }
            containerWidth = playerAspectRatio * containerHeight

            // The outer params persist between calls, so each branch removes the rule the other
            // branch adds.
            outerParams.removeRule(RelativeLayout.CENTER_VERTICAL)
            outerParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.landscape_chat_container)
        } else {
            containerWidth = videoWidth  * 0.28f
            containerHeight = containerWidth / playerAspectRatio

            outerParams.removeRule(RelativeLayout.ALIGN_LEFT)
            outerParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        }

        innerParams.height = containerHeight.toInt()
        innerParams.width = containerWidth.toInt()

        pbypContainerInner.layoutParams = innerParams
    }

    /**
     * Persists letterbox as isVideoExpanded = false; applyLetterBoxedChat alone changes only the
     * layout.
     */
    private fun setLetterBoxedChat() {
        theatreLayoutPreferences.isVideoExpanded = false
        applyLetterBoxedChat()
    }

    /**
     * Persists overlay as isVideoExpanded = true before changing the layout.
     */
    private fun setOverlayChat() {
        theatreLayoutPreferences.isVideoExpanded = true
        applyOverlayChat()
    }

    private fun applyLetterBoxedChat() {
        val playerPaneLayout = playerPane.layoutParams as RelativeLayout.LayoutParams
        playerPaneLayout.addRule(RelativeLayout.LEFT_OF, landscapeContainer.id)
        playerPane.layoutParams = playerPaneLayout
        callback?.onChatModeChanged(true)
    }

    private fun applyOverlayChat() {
        /* move player pane to over the chat */
        val playerPaneLayout = playerPane.layoutParams as RelativeLayout.LayoutParams
        // An anchor of 0 leaves LEFT_OF unset, so the pane spans over the chat.
        playerPaneLayout.addRule(RelativeLayout.LEFT_OF, 0)
        playerPane.layoutParams = playerPaneLayout
        callback?.onChatModeChanged(false)
    }

    private fun showChat() {
        // The callback fires only when visibility actually changes.
        if (landscapeContainer.visibility != View.VISIBLE) {
            landscapeContainer.visibility = View.VISIBLE
            callback?.onChatVisibilityChanged(true)
        }
    }

    private fun hideChat() {
        // Like showChat, reports only a real change.
        if (landscapeContainer.visibility != View.GONE) {
            landscapeContainer.visibility = View.GONE
            callback?.onChatVisibilityChanged(false)
        }
    }

    /**
     * Makes the first prepareLandscapeChatViews call report visibility even when it did not
     * change.
     */
    private var landscapeChatViewsPreparedOnce = false

    /**
     * Visibility comes from the saved landscape chat mode and the mode from the saved expanded
     * flag, applied without writing preferences back. Outside video-only orientation, chat is
     * hidden and reported unavailable.
     */
    fun prepareLandscapeChatViews(isOnlyVideoOrientation: Boolean) {
        val wasVisible = ViewUtil.isViewVisible(landscapeContainer)

        if (isOnlyVideoOrientation) {
            landscapeContainer.visibilityForBoolean(shouldShowLandscapeChatByDefault())
            callback?.onLandscapeChatAvailabilityChanged(true)
            if (shouldSetLandscapeChatOverlaidByDefault()) {
                /* move player pane to over the chat */
                applyOverlayChat()
            } else {
                /* move player pane to instead of over the chat */
                applyLetterBoxedChat()
            }
        } else {
            landscapeContainer.visibility = View.GONE
            callback?.onLandscapeChatAvailabilityChanged(false)
        }

        if (!landscapeChatViewsPreparedOnce || wasVisible != ViewUtil.isViewVisible(landscapeContainer)) {
            landscapeChatViewsPreparedOnce = true
            callback?.onChatVisibilityChanged(ViewUtil.isViewVisible(landscapeContainer))
        }
    }

    /**
     * Overlay needs the configuration to allow it, the saved expanded flag, and no ad flagged as
     * playing.
     */
    private fun shouldSetLandscapeChatOverlaidByDefault(): Boolean {
        return !landscapeChatConfiguration.chatOverlayingPlayerOff &&
                theatreLayoutPreferences.isVideoExpanded &&
                !mAdIsPlaying
    }

    private fun shouldShowLandscapeChatByDefault(): Boolean {
        val landscapeChatMode = theatreLayoutPreferences.getLandscapeChatMode()
        return landscapeChatMode.isLandscapeChatVisible()
    }

    companion object {
        fun create(
            context: Context,
            playerWrapper: RelativeLayout,
            playerPane: View,
            landscapeContainer: ViewGroup,
            adsPbypLandscapeContainerInner: View,
            configuration: LandscapeChatConfiguration,
            playerViewDelegate: PlayerViewDelegate,
            transitionHelper: TransitionHelper
        ): LandscapeChatLayoutController {
            // The theatre layout preferences are backed by the video quality shared preferences.
            val sharedPref = SharedPrefsUtil.getVideoQualityPrefs(context)
            return LandscapeChatLayoutController(
                playerWrapper = playerWrapper,
                playerPane = playerPane,
                landscapeContainer = landscapeContainer,
                pbypContainerInner = adsPbypLandscapeContainerInner,
                theatreLayoutPreferences = TheatreLayoutPreferences(context, sharedPref),
                experience = Experience.getInstance(),
                landscapeChatConfiguration = configuration,
                playerViewDelegate = playerViewDelegate,
                transitionHelper = transitionHelper
            )
        }
    }
}

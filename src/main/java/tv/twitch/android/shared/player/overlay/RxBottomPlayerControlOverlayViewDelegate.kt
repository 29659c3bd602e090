/*
 * Renders a video player's bottom control bar from a State and turns taps into Events pushed to
 * subscribers. render copies each State field onto the bound views. These include a live badge or
 * a running uptime clock, an abbreviated viewer count, fullscreen and chat-mode buttons whose
 * icon, description and click event follow the state, progress text, a player-mode switch and
 * label, and a tooltip. Most click listeners are rebound on every render, so each Event carries
 * values from the last rendered state. The rotate button is hidden on Meta VR builds, both at
 * construction and in every render.
 */
package tv.twitch.android.shared.player.overlay

import android.os.SystemClock
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.chat.LandscapeChatMode
import tv.twitch.android.shared.player.overlay.databinding.BottomPlayerOverlayControlsBinding
import tv.twitch.android.shared.ui.elements.popup.TooltipPosition
import tv.twitch.android.shared.ui.elements.popup.TooltipViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.util.NumberFormatUtil

class RxBottomPlayerControlOverlayViewDelegate(
    private val viewBinding: BottomPlayerOverlayControlsBinding,
    private val transitionHelper: TransitionHelper
) : RxViewDelegate<RxBottomPlayerControlOverlayViewDelegate.State, RxBottomPlayerControlOverlayViewDelegate.Event>(viewBinding.root) {

    /**
     * Listeners that do not depend on state are bound once here, and the viewer-count background
     * is set a single time.
     */
    init {
        viewBinding.rotateButton.setOnClickListener { pushEvent(Event.RotateClicked) }
        // Hides the rotate button on VR builds before the first render, so it never flashes into
        // view.
        viewBinding.rotateButton.visibilityForBoolean(!BuildConfigUtil.isMetaVrBuild())
        viewBinding.videoDebugInfoButton.setOnClickListener { pushEvent(Event.VideoStatsClicked) }

        setViewerCountBackground()
    }

    data class State(
        val viewModel: BottomPlayerOverlayViewModel,
        val isExpandVideoVisible: Boolean,
        val isVideoExpanded: Boolean,
        val nextLandscapeChatMode: LandscapeChatMode,
        val playbackPositionText: String?,
        val isChatVisibilityToggleVisible: Boolean,
        val isPlayerModeSwitchVisible: Boolean,
        val playerModeLabel: StringResource,
        val isRotateButtonVisible: Boolean,
        val isTooltipVisible: Boolean
    ) : ViewDelegateState

    sealed class Event : ViewDelegateEvent {
        data class VideoLayoutChanged(val isExpanded: Boolean) : Event()
        data class LandscapeChatModeChanged(val mode: LandscapeChatMode) : Event()
        object RotateClicked : Event()
        object VideoStatsClicked : Event()
        object ViewCountClicked : Event()
        object PlayerModeSwitchClicked : Event()
    }

    /**
     * Stats, viewer count and button icons are applied before the transition starts; the later
     * text and visibility changes follow it.
     */
    override fun render(state: State) {
        setOverlayStats(state.viewModel.overlayStats)
        setViewerCount(state.viewModel.viewerCount)
        setFullscreenButtonState(state.isVideoExpanded)
        setChatOverlayButtonState(state.nextLandscapeChatMode)

        // Only view changes made after this call, starting with the duration text, are handed to
        // the transition.
        transitionHelper.beginDelayedTransition(contentView, null)
        setDurationText(state.playbackPositionText)
        setPlayerModeSwitch(state.isPlayerModeSwitchVisible)
        setPlayerModeLabel(state.playerModeLabel.getString(context))

        viewBinding.chatModeButton.visibilityForBoolean(state.isChatVisibilityToggleVisible)
        viewBinding.fullscreenButton.visibilityForBoolean(state.isExpandVideoVisible)
        // The build check is repeated here so no state can show the rotate button on a VR build.
        viewBinding.rotateButton.visibilityForBoolean(!BuildConfigUtil.isMetaVrBuild() && state.isRotateButtonVisible)
        viewBinding.videoDebugInfoButton.visibilityForBoolean(state.viewModel.isVideoDebugEnabled)

        // Reading this property builds the tooltip on the first render, even when the state hides
        // it.
        chatModeButtonTooltip.setVisible(state.isTooltipVisible)
        viewBinding.tooltipContainer.visibilityForBoolean(state.isTooltipVisible)
    }

    /**
     * Built once, and attached to tooltipContainer with a fixed position and message; later
     * renders only toggle its visibility.
     */
    private val chatModeButtonTooltip: TooltipViewDelegate by lazy {
        val delegate = TooltipViewDelegate(context)
        setUpTooltip(delegate)
        return@lazy delegate
    }

    /**
     * The when covers all three modes, so a new LandscapeChatMode value must be given an icon and
     * a string here.
     */
    private fun getIconAndStringForChatMode(mode: LandscapeChatMode): Pair<Int, Int> {
        return when (mode) {
            LandscapeChatMode.Column -> R.drawable.ic_chat_show to tv.twitch.android.core.strings.R.string.show_column_chat
            LandscapeChatMode.OneChat -> R.drawable.ic_one_chat to tv.twitch.android.core.strings.R.string.show_one_chat
            LandscapeChatMode.Hidden -> R.drawable.ic_chat_hide to tv.twitch.android.core.strings.R.string.hide_chat
        }
    }

    private fun setChatOverlayButtonState(mode: LandscapeChatMode) {
        viewBinding.chatModeButton.apply {
            val (iconResId, stringResId) = getIconAndStringForChatMode(mode)
            setImageDrawable(AppCompatResources.getDrawable(context, iconResId))
            contentDescription = context.getString(stringResId)
            // The click reports the mode held in the state, which is the next mode, not the one
            // now on screen.
            setOnClickListener { pushEvent(Event.LandscapeChatModeChanged(mode)) }
        }
    }

    private fun setDurationText(durationText: String?) {
        // A null text hides the label. Its old text is kept, but it is not visible.
        if (durationText == null) {
            viewBinding.progressText.visibility = View.GONE
            return
        }

        viewBinding.progressText.text = durationText
        viewBinding.progressText.visibility = View.VISIBLE
    }

    private fun setFullscreenButtonState(isExpanded: Boolean) {
        if (!isExpanded) {
            viewBinding.fullscreenButton.setImageResource(R.drawable.ic_fullscreen_enter)
            viewBinding.fullscreenButton.contentDescription =
                context.getString(tv.twitch.android.core.strings.R.string.fullscreen_talkback)
        } else {
            viewBinding.fullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit)
            viewBinding.fullscreenButton.contentDescription =
                context.getString(tv.twitch.android.core.strings.R.string.return_from_fullscreen_talkback)
        }

        // The event asks for the opposite layout: when the state is expanded, the click sends
        // VideoLayoutChanged(false).
        viewBinding.fullscreenButton.setOnClickListener { pushEvent(Event.VideoLayoutChanged(!isExpanded)) }
    }

    private fun setLiveIndicator(liveIndicator: BottomPlayerOverlayStats.LiveIndicator) {
        viewBinding.streamTypeIndicator.setImageResource(liveIndicator.indicatorDrawableResId)
        // A null indicatorText clears the label instead of leaving old text.
        viewBinding.streamTypeLabel.text = liveIndicator.indicatorText?.let { context.getString(it) }
    }

    /**
     * The type of the stats picks which views show. A null value hides the badge, its label and
     * the uptime clock.
     */
    private fun setOverlayStats(overlayStats: BottomPlayerOverlayStats?) {
        when (overlayStats) {
            is BottomPlayerOverlayStats.LiveIndicator -> setLiveIndicator(overlayStats)
            is BottomPlayerOverlayStats.UptimeCounter -> setUptime(overlayStats.streamStartMillis)
            null -> Unit
        }

        viewBinding.streamTypeIndicator.visibilityForBoolean(overlayStats is BottomPlayerOverlayStats.LiveIndicator)
        viewBinding.streamTypeLabel.visibilityForBoolean(overlayStats is BottomPlayerOverlayStats.LiveIndicator)
        viewBinding.streamUptimeLabel.visibilityForBoolean(overlayStats is BottomPlayerOverlayStats.UptimeCounter)
    }

    private fun setPlayerModeLabel(playerModeLabel: String) {
        viewBinding.playerModeLabel.apply {
            visibilityForBoolean(playerModeLabel.isNotBlank())
            text = playerModeLabel
        }
    }

    private fun setPlayerModeSwitch(isVisible: Boolean) {
        viewBinding.togglePlayerMode.apply {
            visibilityForBoolean(isVisible)
            // The checked state mirrors visibility, so a visible switch is always checked.
            isChecked = isVisible
            setOnClickListener { pushEvent(Event.PlayerModeSwitchClicked) }
        }
    }

    private fun setUpTooltip(tooltipViewDelegate: TooltipViewDelegate) {
        tooltipViewDelegate.removeFromParentAndAddTo(viewBinding.tooltipContainer)
        tooltipViewDelegate.render(
            TooltipViewDelegate.State(
                position = TooltipPosition.ABOVE_LEFT,
                message = StringResource.fromStringId(tv.twitch.android.core.strings.R.string.chat_mode_button_tooltip)
            )
        )
    }

    private fun setUptime(streamStartMillis: Long) {
        // Converts a wall-clock start time into the elapsedRealtime base the label counts from.
        // For example, if the stream started 600,000 ms ago and elapsedRealtime is 5,000,000, the
        // base is 4,400,000 and the label reads ten minutes.
        val timeSinceStart = System.currentTimeMillis() - streamStartMillis
        // We want to set when "stream start" was, in terms of elapsedRealtime.
        val streamStartElapsedRealTime = SystemClock.elapsedRealtime() - timeSinceStart
        viewBinding.streamUptimeLabel.base = streamStartElapsedRealTime
        viewBinding.streamUptimeLabel.start()
    }

    private fun setViewerCount(viewerCount: Int?) {
        // Null hides the view. A count of zero or less leaves it visible with its previous text,
        // because only positive counts rewrite it.
        if (viewerCount != null && viewerCount > 0) {
            viewBinding.streamStatsText.text = NumberFormatUtil.api24PlusLocalizedAbbreviation(viewerCount)
        }
        viewBinding.streamStatsText.visibilityForBoolean(viewerCount != null)
        // The click listener is set on every render, whether or not the view is shown.
        viewBinding.streamStatsText.setOnClickListener { pushEvent(Event.ViewCountClicked) }
    }

    private fun setViewerCountBackground() {
        // Alpha 127 out of 255 draws the background at about half opacity. A null drawable leaves
        // no background.
        viewBinding.streamStatsText.background =
            ContextCompat.getDrawable(context, R.drawable.viewer_count_background)
                .also { drawable -> drawable?.alpha = 127 }
    }
}

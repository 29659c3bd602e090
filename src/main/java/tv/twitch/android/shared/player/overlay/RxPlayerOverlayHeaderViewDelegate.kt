/*
 * Turns the top part of the player control overlay into click events and shows or hides its views
 * from presenter state. The constructor wires one Event per button. The cast button is wired only
 * when the Chromecast UI is enabled at construction. render branches on the overlay mode: Hidden
 * hides everything, Expanded shows either metadata text or option buttons depending on the view
 * model subtype, and MiniPlayer only hides the tooltip. The tooltip is built lazily on first
 * render and attached to the root with constraints that place it under the settings button.
 */
package tv.twitch.android.shared.player.overlay

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.gms.cast.framework.CastButtonFactory
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.shared.chromecast.ChromecastHelper
import tv.twitch.android.shared.chromecast.setIconColor
import tv.twitch.android.shared.player.overlay.databinding.PlayerControlOverlayBinding
import tv.twitch.android.shared.ui.elements.popup.TooltipPosition
import tv.twitch.android.shared.ui.elements.popup.TooltipViewDelegate

class RxPlayerOverlayHeaderViewDelegate(
    private val viewBinding: PlayerControlOverlayBinding,
    chromecastHelper: ChromecastHelper
) : RxViewDelegate<RxPlayerOverlayHeaderPresenter.State, RxPlayerOverlayHeaderViewDelegate.Event>(viewBinding.root) {

    @Suppress("CheckReturnValue")
    sealed class Event : ViewDelegateEvent {
        data object MinimizePlayerClicked : Event()
        data object AudioSettingsClicked : Event()
        data object InfoClicked : Event()
        data object ShareClicked : Event()
        data object SettingsClicked : Event()
        data object CreateClipClicked : Event()
        data object CastClicked : Event()
    }

    /**
     * Read once at construction, so later changes reported by chromecastHelper do not affect this
     * delegate. Both the cast button setup in init and its visibility in showPlayerOverlayHeader
     * use this same value.
     */
    private val isChromecastAvailable: Boolean = chromecastHelper.showChromecastUi()

    init {
        viewBinding.backButton.setOnClickListener { pushEvent(Event.MinimizePlayerClicked) }
        viewBinding.audioAndSubtitles.setOnClickListener { pushEvent(Event.AudioSettingsClicked) }
        viewBinding.info.setOnClickListener { pushEvent(Event.InfoClicked) }
        viewBinding.shareButton.setOnClickListener { pushEvent(Event.ShareClicked) }
        viewBinding.settingsButton.setOnClickListener { pushEvent(Event.SettingsClicked) }
        viewBinding.createClipButton.setOnClickListener { pushEvent(Event.CreateClipClicked) }
        // When false, the cast button is never linked to the Cast framework and never gets a click
        // listener. showPlayerOverlayHeader keeps it GONE through the same flag, so an unwired
        // button is never shown.
        if (isChromecastAvailable) {
            viewBinding.castButton.apply {
                // The Cast framework is given the application context rather than the button's own
                // context.
                CastButtonFactory.setUpMediaRouteButton(context.applicationContext, this)
                val iconTint = R.color.white
                setIconColor(this, iconTint)
                setOnClickListener {
                    pushEvent(Event.CastClicked)
                }
            }
        }
    }

    /**
     * Called from the options branch and from Hidden mode, so metadata text and option buttons are
     * never left visible together.
     */
    private fun hidePlayerOverlayMetadata() {
        viewBinding.contentMetadataTitle.visibility = View.GONE
        viewBinding.contentMetadataDetails.visibility = View.GONE
    }

    /**
     * This also hides the mature disclosure container, which only the options branch makes visible
     * again.
     */
    private fun hidePlayerOverlayOptions() {
        viewBinding.audioAndSubtitles.visibility = View.GONE
        viewBinding.info.visibility = View.GONE
        viewBinding.shareButton.visibility = View.GONE
        viewBinding.settingsButton.visibility = View.GONE
        viewBinding.createClipButton.visibility = View.GONE
        viewBinding.castButton.visibility = View.GONE
        viewBinding.matureDisclosureContainer.visibility = View.GONE
    }

    /**
     * The back button is always shown here, and the model subtype decides what else appears. If
     * the model matches neither subtype, only the back button changes and every other view keeps
     * the visibility left by the previous render.
     */
    private fun showPlayerOverlayHeader(model: PlayerOverlayHeaderViewModel) {
        viewBinding.backButton.visibility = View.VISIBLE

        if (model is PlayerOverlayHeaderViewModel.ContentMetadataOnly) {
            viewBinding.contentMetadataTitle.setTextAndVisibilityIfValid(model.contentMetadataTitle)
            viewBinding.contentMetadataDetails.setTextAndVisibilityIfValid(model.contentMetadataDetails)
            hidePlayerOverlayOptions()
        } else if (model is PlayerOverlayHeaderViewModel.PlayerOverlayOptions) {
            viewBinding.audioAndSubtitles.visibilityForBoolean(model.isAudioOptionVisible)
            viewBinding.info.visibilityForBoolean(model.isInfoOptionVisible)
            viewBinding.shareButton.visibilityForBoolean(model.isShareOptionVisible)
            viewBinding.settingsButton.visibilityForBoolean(model.isStreamSettingsVisible)
            viewBinding.createClipButton.visibilityForBoolean(model.isClipsOptionVisible)
            viewBinding.castButton.visibilityForBoolean(isChromecastAvailable)
            viewBinding.matureDisclosureContainer.visibility = View.VISIBLE
            // A null description leaves the previous contentDescription in place instead of
            // clearing it.
            model.infoOptionContentDescription?.let {
                viewBinding.info.contentDescription = it
            }
            hidePlayerOverlayMetadata()
        }
    }

    /**
     * Only these three modes change anything. MiniPlayer hides just the tooltip, so the back
     * button, options and metadata keep whatever visibility the previous render gave them. Any
     * branch reaching the tooltip property builds and attaches it on first use.
     */
    override fun render(state: RxPlayerOverlayHeaderPresenter.State) {
        if (state.mode == PlayerOverlayMode.Hidden) {
            viewBinding.backButton.visibility = View.GONE
            customizeChatModeSwitchingShortcutTooltip.setVisible(false)
            hidePlayerOverlayOptions()
            hidePlayerOverlayMetadata()
        } else if (state.mode == PlayerOverlayMode.Expanded) {
            customizeChatModeSwitchingShortcutTooltip.setVisible(state.isTooltipVisible)
            showPlayerOverlayHeader(state.viewModel)
        } else if (state.mode == PlayerOverlayMode.MiniPlayer) {
            customizeChatModeSwitchingShortcutTooltip.setVisible(false)
        }
    }

    /**
     * The tooltip is created on first access, which is the first render, not during construction.
     * setUpTooltip therefore runs exactly once for this delegate.
     */
    private val customizeChatModeSwitchingShortcutTooltip: TooltipViewDelegate by lazy {
        TooltipViewDelegate(context).apply {
            this@RxPlayerOverlayHeaderViewDelegate.setUpTooltip(this)
        }
    }

    private fun setUpTooltip(tooltipViewDelegate: TooltipViewDelegate) {
        val container = viewBinding.root
        // The tooltip is added to the root before the constraint set is applied. applyTo can only
        // position views that are already children of the root.
        tooltipViewDelegate.removeFromParentAndAddTo(container)
        tooltipViewDelegate.render(
            TooltipViewDelegate.State(
                TooltipPosition.BELOW_LEFT,
                StringResource.fromStringId(tv.twitch.android.core.strings.R.string.stream_settings_chat_mode_switch_tooltip)
            )
        )

        // So that we can align the right edge of the tooltip
        // with the right edge of the Stream Settings, we need a new constraint set to do the work
        val set = ConstraintSet().apply {
            // Cloning first carries over the layout's existing constraints, so applying the set
            // changes only the two connections added below.
            clone(viewBinding.root)
            connect(
                tooltipViewDelegate.contentView.id, // Source
                ConstraintSet.TOP, // Source type
                viewBinding.settingsButton.id, // Destination
                ConstraintSet.BOTTOM // Destination type
            )
            connect(
                tooltipViewDelegate.contentView.id,
                ConstraintSet.RIGHT,
                viewBinding.settingsButton.id,
                ConstraintSet.RIGHT
            )
        }
        // Force apply the custom constraints so that we can align the right edge of the tooltip
        // with the right edge of the Stream Settings
        set.applyTo(viewBinding.root)
    }
}

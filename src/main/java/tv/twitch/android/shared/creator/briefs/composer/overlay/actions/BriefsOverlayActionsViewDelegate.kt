/*
 * Renders the overlay's row of action buttons and turns their clicks into events. The constructor
 * wires each button to push its matching event and starts the fill and trim buttons hidden. Render
 * shows the whole row only for a Visible state. For that state it sets the fill button's
 * visibility, icon and accessibility state, the mention button's visibility, and one shared tint
 * on the text, emote and mention buttons. Any other state hides the root.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay.actions

import android.content.res.ColorStateList
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.shared.creator.briefs.composer.overlay.actions.BriefsOverlayActionsPresenter.State
import tv.twitch.android.shared.creator.briefs.composer.overlay.databinding.BriefsOverlayActionsBinding
import tv.twitch.android.core.strings.R as strings

class BriefsOverlayActionsViewDelegate(private val binding: BriefsOverlayActionsBinding) :
    RxViewDelegate<BriefsOverlayActionsPresenter.State, BriefsOverlayActionsEventDispatcher.BriefsOverlayActionsEvent>(
        contentView = binding.root
    ) {
    init {
        binding.textButton.setOnClickListener {
            pushEvent(BriefsOverlayActionsEventDispatcher.BriefsOverlayActionsEvent.TextClicked)
        }
        binding.emoteButton.setOnClickListener {
            pushEvent(BriefsOverlayActionsEventDispatcher.BriefsOverlayActionsEvent.EmoteClicked)
        }
        binding.mentionButton.setOnClickListener {
            pushEvent(BriefsOverlayActionsEventDispatcher.BriefsOverlayActionsEvent.MentionClicked)
        }
        binding.fillButton.setOnClickListener {
            pushEvent(BriefsOverlayActionsEventDispatcher.BriefsOverlayActionsEvent.FillClicked)
        }
        binding.trimButton.setOnClickListener {
            pushEvent(BriefsOverlayActionsEventDispatcher.BriefsOverlayActionsEvent.TrimClicked)
        }
        // Fill and trim start hidden until a state says otherwise; on each Visible render,
        // renderFillButton sets the fill button's visibility from isToggleFillEnabled.
        binding.fillButton.visibility = GONE
        binding.trimButton.visibility = GONE
    }

    private fun renderFillButton(visible: State.Visible) {
        binding.fillButton.setVisibility(if (visible.isToggleFillEnabled) VISIBLE else GONE)
        // Camera and Reshare report fill through isFilled and Clip through fillClip, while Text
        // has no fill value and yields null.
        val isFill = when (visible) {
            is State.Visible.Camera -> visible.isFilled
            is State.Visible.Clip -> visible.fillClip
            is State.Visible.Reshare -> visible.isFilled
            is State.Visible.Text -> null
        }
        // On null the icon and state description are left as they were, so a Text state keeps
        // whatever the previous render set, while visibility still follows isToggleFillEnabled.
        isFill?.let { isFillPresent ->
            if (isFillPresent) {
                setFillButtonImageAndState(R.drawable.fit, strings.string.creator_briefs_fill_video_state)
            } else {
                setFillButtonImageAndState(R.drawable.fill, strings.string.creator_briefs_fit_video_state)
            }
        }
    }

    private fun renderItemButtons(visible: State.Visible) {
        binding.mentionButton.setVisibility(if (visible.isMentionsEnabled) VISIBLE else GONE)
        // The tint is white when items can still be added and the translucent opac_w_8 colour
        // otherwise. Only the tint changes, so the click listeners stay active and still push
        // events.
        val tintColor =
            if (visible.canAddItems) {
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            } else {
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.opac_w_8
                    )
                )
            }
        tintButtons(tintColor)
    }

    /**
     * Keeps the icon and the accessibility state description in step; the description text is
     * resolved from the view's context on each call.
     */
    private fun setFillButtonImageAndState(@DrawableRes drawableRes: Int, @StringRes stringRes: Int) {
        binding.fillButton.setImageResource(drawableRes)
        ViewCompat.setStateDescription(binding.fillButton, context.getString(stringRes))
    }

    /**
     * Only the text, emote and mention buttons are tinted; fill and trim keep whatever tint they
     * already have.
     */
    private fun tintButtons(tintColor: ColorStateList) {
        binding.textButton.setImageTintList(tintColor)
        binding.emoteButton.setImageTintList(tintColor)
        binding.mentionButton.setImageTintList(tintColor)
    }

    override fun render(state: State) {
        // Runs the base render first, then applies the Visible-specific updates before showing the
        // root.
        super.render(state)
        if (state is State.Visible) {
            renderFillButton(state)
            renderItemButtons(state)
            binding.root.visibility = VISIBLE
        } else {
            binding.root.visibility = GONE
        }
    }
}

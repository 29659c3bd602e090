/*
 * Binds a tooltip popup's message, caret, close button and call-to-action button to a State, and
 * reports close and CTA taps as events. When a position is given, render swaps the caret drawable,
 * sets the vertical padding and applies a ConstraintSet cloned from that position's layout. This
 * lets one inflated view take any placement. A null position hides the caret and keeps the earlier
 * padding and constraints. The Context constructor inflates the plain below-anchor layout with no
 * parent.
 */
package tv.twitch.android.shared.ui.elements.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.shared.ui.elements.R

class TooltipViewDelegate constructor(view: View) : RxViewDelegate<TooltipViewDelegate.State, TooltipViewDelegate.Event>(view) {
    /**
     * The root of the inflated view must be a ConstraintLayout, or this cast throws.
     */
    private val tooltipContainer: ConstraintLayout = contentView as ConstraintLayout
    private val caret: ImageView = findView<ImageView>(R.id.caret)
    private val textView: TextView = findView<TextView>(R.id.tooltip_text)
    private val closeButton: View = findView<View>(R.id.tooltip_close_button)
    private val cta: Button = findView<Button>(R.id.cta)

    init {
        closeButton.setOnClickListener { pushEvent(Event.DismissButtonClicked) }
        cta.setOnClickListener { pushEvent(Event.CtaClicked) }
    }

    @DrawableRes
    private fun getTooltipArrow(position: TooltipPosition) = when (position) {
        // The caret points back toward the anchor. For example, a tooltip placed BELOW shows an
        // upward arrow, and LEFT shows a rightward arrow.
        TooltipPosition.BELOW, TooltipPosition.BELOW_LEFT, TooltipPosition.BELOW_RIGHT -> R.drawable.tooltip_arrow_up
        TooltipPosition.ABOVE, TooltipPosition.ABOVE_LEFT, TooltipPosition.ABOVE_RIGHT -> R.drawable.tooltip_arrow_down
        TooltipPosition.LEFT -> R.drawable.tooltip_arrow_right
        TooltipPosition.RIGHT -> R.drawable.tooltip_arrow_left
    }

    private fun setVerticalPadding(position: TooltipPosition) {
        // The six above/below placements get half the default margin at top and bottom, and the
        // side placements get none. Left and right padding stay as they were.
        val padding = when (position) {
            TooltipPosition.BELOW,
            TooltipPosition.BELOW_LEFT,
            TooltipPosition.BELOW_RIGHT,
            TooltipPosition.ABOVE,
            TooltipPosition.ABOVE_LEFT,
            TooltipPosition.ABOVE_RIGHT -> context.resources.getDimensionPixelOffset(tv.twitch.android.core.resources.R.dimen.default_margin_half)
            TooltipPosition.LEFT, TooltipPosition.RIGHT -> 0
        }

        tooltipContainer.setPadding(tooltipContainer.paddingLeft, padding, tooltipContainer.paddingRight, padding)
    }

    private fun updateTooltipConstraints(position: TooltipPosition) {
        // Only constraints are taken from the chosen layout. clone reads them by view id, and
        // applyTo rewrites the existing children of tooltipContainer, so those ids must match this
        // view.
        val constraints = ConstraintSet()
        val layoutResId = when (position) {
            TooltipPosition.BELOW -> R.layout.tooltip_popup_view
            TooltipPosition.BELOW_LEFT -> R.layout.tooltip_popup_view_bottom_left
            TooltipPosition.BELOW_RIGHT -> R.layout.tooltip_popup_view_bottom_right
            TooltipPosition.ABOVE -> R.layout.tooltips_popup_view_top
            TooltipPosition.ABOVE_LEFT -> R.layout.tooltip_popup_view_top_left
            TooltipPosition.ABOVE_RIGHT -> R.layout.tooltip_popup_view_top_right
            TooltipPosition.LEFT -> R.layout.tooltip_popup_view_left
            TooltipPosition.RIGHT -> R.layout.tooltip_popup_view_right
        }

        constraints.clone(context, layoutResId)
        constraints.applyTo(tooltipContainer)
    }

    override fun render(state: State) {
        textView.text = state.message.getString(context)

        state.position?.let {
            caret.setImageDrawable(ContextCompat.getDrawable(context, getTooltipArrow(it)))
            setVerticalPadding(it)
            updateTooltipConstraints(it)
        }

        // Without a position, the caret is hidden rather than left pointing in a stale direction.
        caret.visibility = if (state.position != null) View.VISIBLE else View.GONE

        closeButton.visibility = if (state.isCloseButtonVisible) View.VISIBLE else View.GONE

        cta.visibility = if (state.cta != null) View.VISIBLE else View.GONE
        // A null cta sets the text to null while the button is hidden.
        cta.text = state.cta?.getString(context)
    }

    /**
     * Only position and message are required. The close button and the CTA are hidden by default.
     */
    data class State(
        val position: TooltipPosition?,
        val message: StringResource,
        val isCloseButtonVisible: Boolean = false,
        val cta: StringResource? = null
    ) : ViewDelegateState

    sealed class Event : ViewDelegateEvent {
        object DismissButtonClicked : Event()
        object CtaClicked : Event()
    }

    /**
     * With a null parent, the root is inflated without layout params from a container.
     */
    constructor(context: Context) : this(LayoutInflater.from(context).inflate(R.layout.tooltip_popup_view, null))
}

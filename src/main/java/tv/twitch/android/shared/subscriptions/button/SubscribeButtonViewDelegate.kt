/*
 * Renders a single subscribe button (background, label, star or gift icon) from a sealed view
 * state and reports taps as click events. A companion factory inflates the layout and passes the
 * target subscription screen to the private constructor. Each render call reads the state's flags
 * and its button style, then updates the container, the label, the icon and accessibility in turn.
 * It finally rebinds the click listener so that the emitted event matches the state just rendered.
 */
package tv.twitch.android.shared.subscriptions.button

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.shared.subscriptions.R

class SubscribeButtonViewDelegate private constructor(
    val screen: SubscriptionScreen,
    context: Context,
    view: View
) :
    RxViewDelegate<SubscribeButtonViewDelegate.ViewState, SubscribeButtonViewDelegate.ViewEvent>(
        context,
        view
    ) {
    companion object {
        /**
         * The layout is inflated with no parent, so the caller must attach the returned view and
         * its root layout params are not applied until then.
         */
        fun create(context: Context, screen: SubscriptionScreen): SubscribeButtonViewDelegate {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.subscribe_button_view, null, false)
            return SubscribeButtonViewDelegate(screen, context, view)
        }
    }

    private val subscribeButton: ViewGroup = view.findViewById(R.id.subscribe_button)
    private val subscribeText: TextView = view.findViewById(R.id.subscribe_text)
    private val subscribeIcon: AppCompatImageView = view.findViewById(R.id.subscribe_icon)

    init {
        // Sets the star selector once at construction; render later swaps to the gift icon or
        // back, and toggles isSelected to drive the selector.
        subscribeIcon.setImageResource(ResourcesR.drawable.subscribe_button_star_selector)
    }

    override fun render(state: ViewState) {
        // The colour list is resolved once and shared by the label text and the icon tint, so both
        // follow the same button states.
        val textColor = ContextCompat.getColorStateList(context, state.buttonStyle.textColorResId)
        with(subscribeButton) {
            // When hidden, only visibility changes; the enabled, selected, activated and
            // background values from the previous visible state are left as they were.
            if (state.isVisible) {
                setBackgroundResource(state.buttonStyle.backgroundResId)
                isEnabled = state.isEnabled
                isSelected = state.isSelected
                isActivated = state.isActivated
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        with(subscribeText) {
            val textStyle = state.buttonStyle.textStyle
            // A style without text hides the label; the dimension is read as whole pixels and
            // applied in pixel units, so no scaled-density conversion happens.
            if (textStyle != null) {
                setTextColor(textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(textStyle.textFontSizeId).toFloat())
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        with(subscribeIcon) {
            val iconStyle = state.buttonStyle.iconStyle
            // With useStyleIconVisibility only the style decides. Otherwise the star flag can also
            // show it: Subscribed with no icon style still shows the icon, but Subscribe does not.
            val iconVisibility = if (state.buttonStyle.useStyleIconVisibility) {
                iconStyle != null
            } else {
                iconStyle != null || state.isStarVisible
            }

            if (iconVisibility) {
                ImageViewCompat.setImageTintList(this, textColor)
                if (iconStyle != null) {
                    // Size and margins are applied only when the parent gives LinearLayout params;
                    // icon size is used for both width and height.
                    layoutParams = (layoutParams as? LinearLayout.LayoutParams)?.apply {
                        width = context.resources.getDimensionPixelSize(iconStyle.iconSize)
                        height = context.resources.getDimensionPixelSize(iconStyle.iconSize)
                        marginStart =
                            context.resources.getDimensionPixelOffset(iconStyle.iconHorizontalMargins)
                        marginEnd =
                            context.resources.getDimensionPixelOffset(iconStyle.iconHorizontalMargins)
                    }
                    // The gift icon appears only for GiftASub with forceGiftSubIcon; every other
                    // case restores the star selector, undoing an earlier gift icon.
                    setImageResource(if (state is ViewState.GiftASub && iconStyle.forceGiftSubIcon) ResourcesR.drawable.ic_gift else ResourcesR.drawable.subscribe_button_star_selector)
                }
            }
            visibilityForBoolean(iconVisibility)
            // Set even when the icon is hidden, so the selector state stays in step with the star
            // flag.
            isSelected = state.isStarVisible
        }
        // Hidden has no text resource, so the label and the accessibility setup keep their
        // previous values.
        state.textResId?.let {
            subscribeText.setText(it)
            // With no visible label, the icon carries the spoken description. Otherwise it is
            // excluded, so screen readers read the label.
            if (state.buttonStyle.textStyle == null) {
                subscribeIcon.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                subscribeIcon.contentDescription =
                    context.getString(it)
            } else {
                subscribeIcon.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }

        // The listener is replaced on each render and captures that state, so a tap reports the
        // page type and text of the latest render.
        subscribeButton.setOnClickListener {
            val subscriptionPageType = if (state is ViewState.GiftASub) {
                SubscriptionPageType.GiftPageType
            } else {
                SubscriptionPageType.SubscribePageType
            }
            eventDispatcher.pushEvent(
                ViewEvent.Clicked(
                    it,
                    subscriptionPageType,
                    SubscribeButtonTrackingMetadata(state.textResId?.let { textId -> StringResource.fromStringId(textId) })
                )
            )
        }
    }

    sealed class ViewEvent : ViewDelegateEvent {
        data class Clicked(
            private val view: View,
            val pageType: SubscriptionPageType,
            val subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata
        ) : ViewEvent()
    }

    /**
     * Subclasses that override isEnabled or buttonStyle shadow these base values, and render reads
     * the overrides.
     */
    sealed class ViewState(
        val isVisible: Boolean = false,
        open val isEnabled: Boolean = false,
        val isSelected: Boolean = false,
        val isActivated: Boolean = false,
        val isStarVisible: Boolean = false,
        val textResId: Int? = null,
        open val buttonStyle: SubscribeButtonStyle = SubscribeButtonStyle.Default
    ) : ViewDelegateState {
        /**
         * All defaults: not visible, no text, default style.
         */
        object Hidden : ViewState()
        data class Subscribe(override val buttonStyle: SubscribeButtonStyle) : ViewState(
            isVisible = true,
            isEnabled = true,
            textResId = StringsR.string.subscribe
        )

        data class Subscribed(
            override val isEnabled: Boolean,
            override val buttonStyle: SubscribeButtonStyle
        ) : ViewState(
            isVisible = true,
            isEnabled = isEnabled,
            isSelected = true,
            isStarVisible = true,
            textResId = StringsR.string.subscribed
        )

        /**
         * Uses the activated state instead of selected; render also keys the gift page type and
         * gift icon off this type.
         */
        data class GiftASub(
            override val isEnabled: Boolean,
            override val buttonStyle: SubscribeButtonStyle
        ) : ViewState(
            isVisible = true,
            isEnabled = isEnabled,
            isActivated = true,
            isStarVisible = true,
            textResId = StringsR.string.gift_a_sub
        )

        /**
         * isEnabled keeps its false default, so this Subscribed look is rendered disabled.
         */
        data class SubscribedToTier2PlusSubOnlyStream(override val buttonStyle: SubscribeButtonStyle) :
            ViewState(
                isVisible = true,
                isSelected = true,
                isStarVisible = true,
                textResId = StringsR.string.subscribed
            )
    }
}

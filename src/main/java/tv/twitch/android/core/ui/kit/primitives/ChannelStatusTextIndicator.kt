/*
 * Shows a one-line channel status caption inside a padded, tinted background. The caption's text
 * comes from the chosen indicator type. Its text and background colors come from that type paired
 * with the overlay flag. Both property setters pass the new value straight to setColors, so either
 * one can change without resetting the other. XML attributes are read once at construction, with
 * the type first and the overlay flag second.
 */
package tv.twitch.android.core.ui.kit.primitives

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.principles.typography.FootnoteSemibold

/**
 * Single-line caption showing a channel status, colored by its [ChannelStatusTextIndicatorType]
 * and by whether it is drawn as an overlay.
 */
class ChannelStatusTextIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Wraps its content, so the frame's padding alone sets the space around the text.
     */
    private val caption = FootnoteSemibold(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The initializer does not run this setter, so no text or colors are applied until the
     * property is assigned, for example from the XML attributes.
     */
    var indicatorType: ChannelStatusTextIndicatorType = ChannelStatusTextIndicatorType.OFFLINE
        set(type) {
            caption.text = context.getText(type.textRes)
            setColors(type, isOverlay)
            field = type
        }

    /**
     * Recolors using the current type and leaves the caption text as it is.
     */
    var isOverlay: Boolean = false
        set(overlay) {
            setColors(indicatorType, overlay)
            field = overlay
        }

    init {
        addView(caption)
        caption.apply {
            setSingleLine()
            includeFontPadding = false
            ellipsize = TextUtils.TruncateAt.END
        }
        val indicatorVerticalPadding = context.resources.getDimensionPixelSize(
            R.dimen.component_channel_status_indicator_vertical_padding
        )
        val indicatorHorizontalPadding = context.resources.getDimensionPixelSize(
            R.dimen.component_channel_status_indicator_horizontal_padding
        )
        setPadding(
            indicatorHorizontalPadding,
            indicatorVerticalPadding,
            indicatorHorizontalPadding,
            indicatorVerticalPadding
        )

        background = ContextCompat.getDrawable(
            context,
            R.drawable.channel_status_text_indicator_background
        )

        attrs?.let {
            val defaultIndicatorType = ChannelStatusTextIndicatorType.OFFLINE
            context.obtainStyledAttributes(it, R.styleable.ChannelStatusTextIndicator).apply {
                // The attribute is read as an ordinal, with -1 meaning absent. A value of 0 picks
                // the first enum constant, and any negative value falls back to OFFLINE.
                indicatorType = getInt(
                    R.styleable.ChannelStatusTextIndicator_channelStatusTextIndicator_type,
                    -1
                ).takeIf { typeId ->
                    typeId >= 0
                }?.let { typeId ->
                    ChannelStatusTextIndicatorType.values()[typeId]
                } ?: defaultIndicatorType
                // Read after the type, so the overlay setter recolors with the type that was just
                // chosen.
                isOverlay = getBoolean(R.styleable.ChannelStatusTextIndicator_isOverlay, false)
                recycle()
            }
        }
    }

    /**
     * Each branch sets the caption color and a single-color tint over the shared background
     * drawable. The colors come from either the overlay pair or the plain pair of the type.
     */
    private fun setColors(type: ChannelStatusTextIndicatorType, overlay: Boolean) {
        if (overlay) {
            caption.setTextColor(ContextCompat.getColor(context, type.textColorOverlay))
            backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, type.backgroundColorOverlay)
            )
        } else {
            caption.setTextColor(ContextCompat.getColor(context, type.textColor))
            backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, type.backgroundColor)
            )
        }
    }
}

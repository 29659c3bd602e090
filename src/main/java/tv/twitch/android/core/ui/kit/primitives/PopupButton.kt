/*
 * Builds a popup-style button: a FrameLayout wrapping one MaterialButton that shows single-line
 * text followed by an open glyph. XML attributes are read into locals first, the button is created
 * with a filled or text style chosen by the variant, then the size, variant, overlay, enabled and
 * text setters style it before it is added as the child. Colors come from the overlay flag
 * together with the variant, and both the variant setter and setOverlay recompute them through
 * setButtonColor. Enabled state and click listeners are passed on to the inner button.
 */
package tv.twitch.android.core.ui.kit.primitives

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.principles.typography.Typography
import tv.twitch.android.core.ui.kit.principles.typography.setTypeface
import tv.twitch.android.core.ui.kit.util.ButtonColor
import tv.twitch.android.core.ui.kit.util.useAttributes
import tv.twitch.android.util.Tuple5

class PopupButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Kept so that a later variant change picks overlay or themed colors to match the last
     * setOverlay call.
     */
    private var isOverlay: Boolean = false

    enum class Size {
        SMALL,
        DEFAULT
    }

    enum class Variant {
        DEFAULT,
        TEXT
    }

    /**
     * Assigned once in init; the text, size and variant setters all write to it, so none of them
     * may run before it exists.
     */
    val view: MaterialButton

    var text: String? = null
        set(value) {
            view.text = value
            field = value
        }

    var size: Size = Size.DEFAULT
        set(value) {
            // SMALL pairs caption type with the margin_16 icon size, DEFAULT pairs headline type
            // with margin_24; each also picks its own background drawable and padding.
            val (typography, backgroundRes, verticalPaddingRes,
                horizontalPaddingRes, iconSizeRes) = when (value) {
                Size.SMALL -> Tuple5(Typography.CAPTION, R.drawable.button_small_rounded_background, R.dimen.component_button_small_size_vertical_padding, R.dimen.component_button_small_size_horizontal_padding, R.dimen.margin_16)
                Size.DEFAULT -> Tuple5(Typography.HEADLINE, R.drawable.button_default_rounded_background, R.dimen.component_button_default_size_vertical_padding, R.dimen.component_button_default_size_horizontal_padding, R.dimen.margin_24)
            }

            val horizontalPadding = context.resources.getDimensionPixelSize(horizontalPaddingRes)
            val verticalPadding = context.resources.getDimensionPixelSize(verticalPaddingRes)
            val iconSize = context.resources.getDimensionPixelSize(iconSizeRes)
            // The minimum height fits the icon plus padding above and below: with 8px vertical
            // padding and a 24px icon it is 8 * 2 + 24 = 40px.
            val highestSize = verticalPadding * 2 + iconSize
            view.apply {
                this.setMinHeight(highestSize)
                this.setMinimumHeight(highestSize)
                this.setTypeface(typography)

                this.iconSize = iconSize
                this.background = ContextCompat.getDrawable(context, backgroundRes)
                // The right padding is half the left; integer division turns 15 into 7.
                this.setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding / 2,
                    verticalPadding
                )
            }

            field = value
        }

    /**
     * Changing the variant later only recolors the button; the filled or text style stays the one
     * chosen from the variant at construction.
     */
    var variant: Variant = Variant.DEFAULT
        set(value) {
            setButtonColor(isOverlay, value)
            field = value
        }

    init {
        // Attributes go into locals because view does not exist yet and every setter that applies
        // them touches it; each local keeps its default unless the attribute block sets it.
        var popupButtonVariant: Variant = Variant.DEFAULT
        var popupButtonSize: Size = Size.DEFAULT
        var popupButtonIsOverlay = false
        var popupButtonEnabled = true
        var popupButtonText: String? = null
        useAttributes(attrs, R.styleable.PopupButton) {
            // The attribute integer indexes the enum's values, so Variant and Size must stay
            // declared in the order of the attribute's values.
            popupButtonVariant = getInt(R.styleable.PopupButton_popupButton_variant, -1).run {
                if (this >= 0) Variant.values()[this] else Variant.DEFAULT
            }
            popupButtonSize = getInt(R.styleable.PopupButton_popupButton_size, -1).run {
                if (this >= 0) Size.values()[this] else Size.DEFAULT
            }
            popupButtonIsOverlay = getBoolean(R.styleable.PopupButton_isOverlay, false)
            popupButtonEnabled = getBoolean(R.styleable.PopupButton_enabled, true)
            popupButtonText = getString(R.styleable.PopupButton_popupButton_text)
        }

        // The button is created with a custom theme in order for the correct styles to be inherited
        view = when (popupButtonVariant) {
            Variant.DEFAULT -> MaterialButton(ContextThemeWrapper(context, R.style.AppTheme), null, R.attr.filledButtonStyle)
            Variant.TEXT -> MaterialButton(ContextThemeWrapper(context, R.style.AppTheme), null, R.attr.textButtonStyle)
        }.apply {
            // Clip the button to its outline
            this.clipToOutline = true
            // Restrict the number of lines and truncate text
            this.setSingleLine()
            this.ellipsize = TextUtils.TruncateAt.END
            this.includeFontPadding = false
            // Set the icon position and displays the glyph arrow
            this.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_END
            this.icon = ContextCompat.getDrawable(context,
                tv.twitch.android.core.ui.kit.resources.R.drawable.glyph_open)
        }

        // Size runs first; variant then colors the button with the overlay flag still false, and
        // setOverlay recolors it with the real flag.
        size = popupButtonSize
        variant = popupButtonVariant
        setOverlay(popupButtonIsOverlay)
        isEnabled = popupButtonEnabled
        text = popupButtonText

        addView(view)
    }

    private fun setButtonColor(isOverlay: Boolean, variant: Variant) {
        // The flag and variant pick one of four color pairs; for example, overlay with TEXT gives
        // the text-button overlay background and text colors.
        val (backgroundColorRes, textColorRes) = when (isOverlay) {
            true -> when (variant) {
                Variant.DEFAULT -> ButtonColor(
                    R.color.button_secondary_background_color_overlay,
                    R.color.button_secondary_text_color_overlay
                )
                Variant.TEXT -> ButtonColor(
                    R.color.button_text_background_color_overlay,
                    R.color.button_text_text_color_overlay
                )
            }
            false -> when (variant) {
                Variant.DEFAULT -> ButtonColor(
                    R.color.button_secondary_background_color_themed,
                    R.color.button_secondary_text_color_themed
                )
                Variant.TEXT -> ButtonColor(
                    R.color.button_text_background_color_themed,
                    R.color.button_text_text_color_themed
                )
            }
        }

        val backgroundColor = ContextCompat.getColorStateList(context, backgroundColorRes)
        val textColor = ContextCompat.getColorStateList(context, textColorRes)

        // Text and icon share one color state list, so the glyph always tints like the label.
        view.backgroundTintList = backgroundColor
        view.setTextColor(textColor)
        view.iconTint = textColor
    }

    fun setOverlay(isOverlay: Boolean) {
        this.isOverlay = isOverlay
        setButtonColor(isOverlay, variant)
    }

    /**
     * The inner button, which receives the clicks, is disabled as well and drawn at half opacity.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        view.apply {
            this.alpha = if (enabled) 1.0f else 0.5f
            this.isEnabled = enabled
        }
    }

    /**
     * Listeners go to the inner button, which takes the touches; super is not called, so the frame
     * itself keeps no listener.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        view.setOnClickListener(onClickListener)
    }

}

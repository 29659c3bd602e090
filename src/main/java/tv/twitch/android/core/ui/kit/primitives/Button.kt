/*
 * Wraps one MaterialButton in a FrameLayout and styles it from three properties: size, variant and
 * overlay. The init block reads the XML attributes into locals and builds the inner button with
 * the text-button style for TEXT or the filled style for any other variant. It then assigns every
 * property through its setter, so each setter pushes its values onto the inner view. Size picks
 * typography, background, padding and icon size. Variant and overlay together pick the color pair.
 * Enabled state, click listeners and baseline are forwarded to the inner button.
 */
package tv.twitch.android.core.ui.kit.primitives

import android.content.Context
import android.graphics.drawable.Drawable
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

/**
 * Button primitive
 *
 * A customized button with custom styles, sizes and variants.
 */

class Button @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Every property setter writes to this view, so it is assigned in init before any setter runs;
     * the property initializers below store defaults without calling their setters.
     */
    val view: MaterialButton

    var variant: Variant = Variant.PRIMARY
        set(value) {
            field = value
            // The ButtonColor is destructured into background and text color resource ids, chosen
            // from both the current variant and overlay.
            val (backgroundAttr, textAttr) = getBackgroundAndTextColorByVariant()
            val backgroundColor = ContextCompat.getColorStateList(context, backgroundAttr)
            val textColor = ContextCompat.getColorStateList(context, textAttr)

            view.backgroundTintList = backgroundColor
            view.setTextColor(textColor)
            // The icon reuses the text color list, so it follows the label through every state the
            // list defines.
            view.iconTint = textColor
        }

    var size: Size = Size.DEFAULT
        set(value) {
            field = value
            // Each branch supplies typography, background drawable, vertical padding, horizontal
            // padding and icon size, in that order.
            val (typography, background, verticalPaddingAttr, horizontalPaddingAttr, iconSizeAttr) = when (value) {
                Size.SMALL -> Tuple5(
                    Typography.CAPTION,
                    R.drawable.button_small_rounded_background,
                    R.dimen.component_button_small_size_vertical_padding,
                    R.dimen.component_button_small_size_horizontal_padding,
                    R.dimen.margin_16
                )
                Size.DEFAULT -> Tuple5(
                    Typography.HEADLINE,
                    R.drawable.button_default_rounded_background,
                    R.dimen.component_button_default_size_vertical_padding,
                    R.dimen.component_button_default_size_horizontal_padding,
                    R.dimen.margin_24
                )
            }

            val horizontalPadding = context.resources.getDimensionPixelSize(horizontalPaddingAttr)
            val verticalPadding = context.resources.getDimensionPixelSize(verticalPaddingAttr)
            val iconSize = context.resources.getDimensionPixelSize(iconSizeAttr)

            view.setTypeface(typography)
            view.iconSize = iconSize
            // The minimum height is the icon size plus padding above and below, so a short label
            // still leaves room for the icon; for example, a 24px icon with 8px padding gives 24 +
            // 16 = 40px.
            view.minHeight = iconSize.plus(verticalPadding * 2)
            // TextView's minHeight and View's minimumHeight are separate limits, so both are set.
            view.minimumHeight = iconSize.plus(verticalPadding * 2)
            view.background = ContextCompat.getDrawable(context, background)
            view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }

    var overlay: Boolean = false
        set(value) {
            field = value
            // Assigning variant to itself reruns its setter, which recomputes the colors with the
            // new overlay value.
            variant = variant
        }

    var text: String? = null
        set(value) {
            field = value
            view.text = value
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            view.icon = value
            // The icon is placed at the start of the text and moves with the label rather than
            // sitting at the button's edge.
            view.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        }

    init {
        // The locals start from the property defaults and only take XML values; the setters wait
        // until the inner view exists.
        var variantAttr = variant
        var sizeAttr = size
        var overlayAttr = false
        var enabledAttr = true
        var textAttr: String? = null
        var iconAttr: Drawable? = null
        useAttributes(attrs, R.styleable.Button) {
            // A value of -1 means the attribute is absent. Any other value indexes Variant by
            // declaration order, so 3 gives ALERT, and the XML enum must follow the same order.
            variantAttr = getInt(R.styleable.Button_buttonVariant, -1).let {
                if (it >= 0) Variant.values()[it] else Variant.PRIMARY
            }
            sizeAttr = getInt(R.styleable.Button_coreButtonSize, -1).let {
                if (it >= 0) Size.values()[it] else Size.DEFAULT
            }
            overlayAttr = getBoolean(R.styleable.Button_buttonOverlay, false)
            enabledAttr = getBoolean(R.styleable.Button_enabled, true)
            // A missing attribute falls back to the earlier null, so the text stays null.
            textAttr = getString(R.styleable.Button_buttonText).takeIf { it != null } ?: textAttr
            iconAttr = getDrawable(R.styleable.Button_button_icon).takeIf { it != null } ?: iconAttr
        }

        // The style is fixed here, at construction. Setting the variant later changes the colors
        // only, not text-versus-filled styling. The AppTheme wrapper makes the style attributes
        // resolve against that theme.
        view = if (variantAttr == Variant.TEXT) {
            MaterialButton(
                ContextThemeWrapper(context, R.style.AppTheme),
                null,
                R.attr.textButtonStyle
            )
        } else {
            MaterialButton(
                ContextThemeWrapper(context, R.style.AppTheme),
                null,
                R.attr.filledButtonStyle
            )
        }

        view.apply {
            clipToOutline = true
            // A single line with end ellipsis truncates long labels instead of wrapping them.
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
        }

        // Size runs first and sets the background drawable. Variant then sets its tint, and
        // overlay reapplies the variant colors.
        size = sizeAttr
        variant = variantAttr
        overlay = overlayAttr
        isEnabled = enabledAttr
        icon = iconAttr
        text = textAttr

        addView(view)
    }

    /**
     * Parent layouts that align on baselines use the inner label's text baseline.
     */
    override fun getBaseline(): Int = view.baseline

    /**
     * The overlay flag defaults to the current property. Each when covers every Variant, so a new
     * variant needs an entry in both branches.
     */
    private fun getBackgroundAndTextColorByVariant(
        isOverlay: Boolean = overlay
    ): ButtonColor {
        return if (isOverlay) {
            when (variant) {
                Variant.PRIMARY -> ButtonColor(
                    R.color.button_primary_background_color_overlay,
                    R.color.button_primary_text_color_overlay
                )
                Variant.SECONDARY -> ButtonColor(
                    R.color.button_secondary_background_color_overlay,
                    R.color.button_secondary_text_color_overlay
                )
                Variant.TEXT -> ButtonColor(
                    R.color.button_text_background_color_overlay,
                    R.color.button_text_text_color_overlay
                )
                Variant.ALERT -> ButtonColor(
                    R.color.button_alert_background_color_overlay,
                    R.color.button_alert_text_color_overlay
                )
                Variant.WARN -> ButtonColor(
                    R.color.button_warn_background_color_overlay,
                    R.color.button_warn_text_color_overlay
                )
                Variant.SUCCESS -> ButtonColor(
                    R.color.button_success_background_color_overlay,
                    R.color.button_success_text_color_overlay
                )
                Variant.INFO -> ButtonColor(
                    R.color.button_info_background_color_overlay,
                    R.color.button_info_text_color_overlay
                )
            }
        } else {
            when (variant) {
                Variant.PRIMARY -> ButtonColor(
                    R.color.button_primary_background_color_themed,
                    R.color.button_primary_text_color_themed
                )
                Variant.SECONDARY -> ButtonColor(
                    R.color.button_secondary_background_color_themed,
                    R.color.button_secondary_text_color_themed
                )
                Variant.TEXT -> ButtonColor(
                    R.color.button_text_background_color_themed,
                    R.color.button_text_text_color_themed
                )
                Variant.ALERT -> ButtonColor(
                    R.color.button_alert_background_color_themed,
                    R.color.button_alert_text_color_themed
                )
                Variant.WARN -> ButtonColor(
                    R.color.button_warn_background_color_themed,
                    R.color.button_warn_text_color_themed
                )
                Variant.SUCCESS -> ButtonColor(
                    R.color.button_success_background_color_themed,
                    R.color.button_success_text_color_themed
                )
                Variant.INFO -> ButtonColor(
                    R.color.button_info_background_color_themed,
                    R.color.button_info_text_color_themed
                )
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled button is drawn at half opacity, and the inner button is disabled too so it
        // stops taking clicks.
        view.alpha = if (enabled) 1.0f else 0.5f
        view.isEnabled = enabled
    }

    /**
     * The listener goes on the inner button, which receives the touches.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        view.setOnClickListener(listener)
    }

    /**
     * The declaration order is the index read from coreButtonSize.
     */
    enum class Size {
        SMALL,
        DEFAULT
    }

    enum class Variant {
        PRIMARY,
        SECONDARY,
        TEXT,
        ALERT,
        WARN,
        SUCCESS,
        INFO
    }
}

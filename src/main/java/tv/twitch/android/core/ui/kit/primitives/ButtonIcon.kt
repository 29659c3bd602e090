/*
 * Builds an icon-only button on a single-view frame that holds an AppCompatButton with 8dp-style
 * padding, a rounded background and zeroed minimum sizes. Setting icon, variant, isOverlay or
 * contextDelegate reruns setDrawables. setDrawables places the icon at the start and the dropdown
 * glyph at the end for DROPDOWN. It tints the background by variant and tints every compound
 * drawable with the secondary text color, using the overlay or themed version. contextDelegate
 * decides which context resolves those colors. Init adds the view first, then applies the XML
 * attributes through the setters.
 */
package tv.twitch.android.core.ui.kit.primitives

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.principles.typography.Typography
import tv.twitch.android.core.ui.kit.principles.typography.setTypeface
import tv.twitch.android.core.ui.kit.resources.R as ResourcesR
import tv.twitch.android.core.ui.kit.util.TwitchSingleViewFrameLayout
import tv.twitch.android.core.ui.kit.util.useAttributes

class ButtonIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : TwitchSingleViewFrameLayout<AppCompatButton>(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Kotlin runs this initializer after the super constructor, which is why the view can be null
     * inside overrides that the super constructor calls. The minimum sizes are zeroed so the
     * button shrinks to its icon plus padding.
     */
    override val view: AppCompatButton =
        AppCompatButton(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val padding = resources.getDimensionPixelSize(
                R.dimen.margin_8
            )
            setPadding(
                padding,
                padding,
                padding,
                padding
            )
            background =
                ContextCompat.getDrawable(
                    this.context,
                    R.drawable.button_default_rounded_background
                )
            clipToOutline = true
            minimumHeight = 0
            minimumWidth = 0
            minHeight = 0
            minWidth = 0
            setTypeface(Typography.HEADLINE)
            includeFontPadding = false
        }

    /**
     * The glyph is created on first use and mutated, so tinting it leaves other users of the same
     * resource unchanged. It resolves with the constructor context, not contextDelegate.
     */
    private val dropdownDrawable by lazy {
        ContextCompat.getDrawable(
            context,
            ResourcesR.drawable.glyph_down
        )?.mutate()
    }

    /**
     * Changing the context redraws right away, so colors resolve against the new context.
     */
    var contextDelegate: Context = context
        set(value) {
            field = value
            setDrawables(icon, variant, isOverlay, value)
        }

    override fun setContentDescription(contentDescription: CharSequence?) {
        // May be called from the super constructor before the view is assigned
        view?.contentDescription = contentDescription
    }

    var icon: Drawable? = null
        set(value) {
            field = value
            // Each setter passes its new value together with the current values of the other
            // properties.
            setDrawables(value, variant, isOverlay)
        }
    var isOverlay: Boolean = false
        set(value) {
            field = value
            setDrawables(icon, variant, value)
        }

    var variant: ButtonIconVariant =
        ButtonIconVariant.DEFAULT
        set(value) {
            field = value
            setDrawables(icon, value, isOverlay)
        }

    private fun setDrawables(
        drawable: Drawable?,
        variant: ButtonIconVariant,
        isOverlay: Boolean,
        context: Context = contextDelegate
    ) {

        val dropdownDrawable = when (variant) {
            ButtonIconVariant.DROPDOWN -> dropdownDrawable
            else -> null
        }
        val backgroundColor = when (variant) {
            // DEFAULT and DROPDOWN share the secondary background, while TRANSPARENT uses the
            // text-button background.
            ButtonIconVariant.DEFAULT -> R.color.button_secondary_background_color_themed
            ButtonIconVariant.TRANSPARENT -> R.color.button_text_background_color_themed
            ButtonIconVariant.DROPDOWN -> R.color.button_secondary_background_color_themed
        }
        // The glyph color depends only on overlay, not on variant.
        val textColor =
            if (isOverlay) R.color.button_secondary_text_color_overlay
            else R.color.button_secondary_text_color_themed
        // The slots are start, top, end and bottom, so the icon sits before the dropdown glyph.
        // Intrinsic bounds size each drawable from its own dimensions.
        this.view.setCompoundDrawablesWithIntrinsicBounds(
            drawable,
            null,
            dropdownDrawable,
            null
        )
        view.backgroundTintList =
            ContextCompat.getColorStateList(
                context,
                backgroundColor
            )
        // The tint is applied after placement, so the icon and the glyph share one color. The tint
        // goes onto the drawable objects themselves.
        this.view.compoundDrawables.forEach {
            it?.let { drawable ->
                drawable.setTintList(
                    ContextCompat.getColorStateList(
                        context,
                        textColor
                    )
                )
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        view.isEnabled = enabled
    }

    override fun setOnClickListener(getClickListener: OnClickListener?) {
        this.view.setOnClickListener(getClickListener)
    }

    init {
        // The view is added before the attributes are read, so the setters act on a view that is
        // already attached.
        addView(view)

        useAttributes(attrs, R.styleable.ButtonIcon) {
            view.contentDescription = getString(R.styleable.ButtonIcon_android_contentDescription)
            // The XML icon is mutated so its tint stays off the shared resource. When the
            // attribute is missing, the current icon is kept.
            icon = getDrawable(R.styleable.ButtonIcon_buttonIcon_Icon)?.mutate() ?: icon
            // -1 means absent. Any other value indexes ButtonIconVariant by declaration order.
            variant = getInt(R.styleable.ButtonIcon_buttonIcon_Variant, -1).let {
                if (it >= 0) ButtonIconVariant.values()[it] else ButtonIconVariant.DEFAULT
            }
            isOverlay = getBoolean(R.styleable.ButtonIcon_isOverlay, false)
        }
    }
}

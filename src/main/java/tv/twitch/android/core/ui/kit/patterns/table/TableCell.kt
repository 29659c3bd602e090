/*
 * Lays out a full-width row with an icon, a title with a description under it, and an accessory
 * control at the end side, all placed by ConstraintLayout constraints. The constructor builds the
 * three fixed views, applies the XML attributes through the property setters and then adds the
 * views as children 0 to 2. Every later child goes through the addView override, which constrains
 * it to the end, relinks the title's end to it and passes it to connectAccessory for labeling.
 */
package tv.twitch.android.core.ui.kit.patterns.table

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.children
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.primitives.Checkbox
import tv.twitch.android.core.ui.kit.primitives.Checkmark
import tv.twitch.android.core.ui.kit.primitives.Toggle
import tv.twitch.android.core.ui.kit.principles.typography.BodySmall
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall
import tv.twitch.android.core.ui.kit.util.CoreUIUnsupportedChildViewException
import tv.twitch.android.core.ui.kit.util.useAttributes

/**
 * A full-width structured layout with an optional icon, a title, a description and an accessory.
 * Supported accessories are Toggle, Checkbox and Checkmark.
 */
class TableCell : ConstraintLayout {
    private val iconView: AppCompatImageView = AppCompatImageView(context)
    private val titleView: TitleSmall = TitleSmall(context)
    private val descriptionView: BodySmall = BodySmall(context)

    @DrawableRes
    var icon: Int? = null
        set(@DrawableRes value) {
            field = value
            // Both null and 0 hide the icon. 0 is what the constructor passes when the XML
            // attribute is missing, and the title's goneStartMargin then moves the title to the
            // start padding.
            if (value != null && value != 0) {
                iconView.setImageResource(value)
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }
        }

    var title: CharSequence? = null
        set(value) {
            field = value
            titleView.text = value
            // Index 3 is the first child after the three built-in views, so the accessory's label
            // follows the new title. While the constructor runs, no views are added yet, so this
            // finds nothing.
            children().elementAtOrNull(3)?.let { connectAccessory(it) }
        }

    var description: CharSequence? = null
        set(value) {
            field = value
            descriptionView.text = value
            // Blank text, such as whitespace only, hides the description just as null does.
            descriptionView.visibilityForBoolean(!(value.isNullOrBlank()))
        }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        iconView.apply {
            val iconSize = context.resources.getDimensionPixelSize(R.dimen.margin_24)
            id = generateViewId()
            layoutParams = LayoutParams(iconSize, iconSize).apply {
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                startToStart = PARENT_ID
            }
            imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    color.text_base
                )
            )
        }
        titleView.apply {
            id = generateViewId()
            // MATCH_CONSTRAINT makes the title fill the space up to its end target. When the icon
            // is GONE, the margin_0 gone margin replaces the margin_16 start margin.
            layoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
                topToTop = PARENT_ID
                startToEnd = iconView.id
                endToEnd = PARENT_ID
                goneStartMargin = context.resources.getDimensionPixelSize(R.dimen.margin_0)
                marginStart = context.resources.getDimensionPixelSize(R.dimen.margin_16)
            }
            setTextColor(ContextCompat.getColor(context, color.text_base))
        }
        descriptionView.apply {
            id = generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
                topToBottom = titleView.id
                startToStart = titleView.id
                endToEnd = titleView.id
                topMargin = context.resources.getDimensionPixelSize(R.dimen.space_0_5)
            }
            setTextColor(ContextCompat.getColor(context, color.text_alt_2))
        }

        useAttributes(attrs, R.styleable.TableCell) {
            icon = getResourceId(R.styleable.TableCell_tableCellIcon, 0)
            title = getString(R.styleable.TableCell_tableCellTitle)
            description = getText(R.styleable.TableCell_tableCellDescription)
        }
        context.resources.getDimensionPixelSize(R.dimen.margin_16).let {
            setPadding(it, it, it, it)
        }
        // This add order puts the icon, title and description at indexes 0, 1 and 2, which the
        // title setter relies on.
        addView(iconView)
        addView(titleView)
        addView(descriptionView)
        background = ContextCompat.getDrawable(context, R.drawable.table_cell_background)
        setBackgroundTintList(
            ContextCompat.getColorStateList(
                context,
                R.color.button_text_background_color_themed
            )
        )
    }

    /**
     * ViewGroup routes its other addView overloads through this one, so children from XML
     * inflation or from code all arrive here.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        // Constraints refer to view ids, so an accessory without an id gets a generated one before
        // it is linked.
        if (child.id == View.NO_ID) {
            @Suppress("NoHardcodedValues")
            child.id = generateViewId()
        }
        if (child.id == iconView.id || child.id == titleView.id || child.id == descriptionView.id) {
            super.addView(child, index, params)
        } else {
            // This runs before any layout change, so an unsupported child throws before the title
            // is relinked or the child is added.
            connectAccessory(child)
            // Align title end with accessory start
            titleView.layoutParams = (titleView.layoutParams as LayoutParams).apply {
                // -1 clears the link to the parent end so the title ends at the accessory's start.
                // Because the accessory's start links back to the title, the two form a horizontal
                // chain.
                endToEnd = -1
                endToStart = child.id
            }
            // Any params the caller passed are ignored and replaced by wrap-content params that
            // center the accessory vertically at the end.
            super.addView(
                child,
                index,
                LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    marginStart = context.resources.getDimensionPixelSize(R.dimen.margin_16)
                    startToEnd = titleView.id
                    endToEnd = PARENT_ID
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                }
            )
        }
    }

    private fun connectAccessory(child: View) {
        when (child) {
            is Toggle -> {
                // The title text is copied at the time of the call, which is why the title setter
                // calls this method again.
                titleView.labelFor = child.view.id
                child.view.contentDescription = titleView.text
            }
            is Checkbox -> {
                titleView.labelFor = child.view.id
                child.view.contentDescription = titleView.text
            }
            is Checkmark -> {
                // The checkmark itself takes no taps. A tap anywhere on the cell checks it when it
                // is enabled and unchecked, and a checked one stays checked. Each call, including
                // each title change, installs this listener again and replaces any click listener
                // set on the cell before.
                child.view.isClickable = false
                setOnClickListener {
                    if (!child.isChecked && child.isEnabled) child.view.toggle()
                }
                titleView.labelFor = child.view.id
                child.view.contentDescription = titleView.text
            }
            else -> throw CoreUIUnsupportedChildViewException(
                child.javaClass.simpleName,
                TableCell::class.java.simpleName
            )
        }
    }
}

/*
 * Builds a clickable button from a layout holding an image and a text label, filled in from the
 * QuickActionButton styled attributes when the view is inflated. The background is a shared
 * drawable tinted with one color, and the public setters let callers later change the color, icon,
 * label text and label visibility from resource ids.
 */
package tv.twitch.android.shared.quick.action.button

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.visibilityForBooleanInvisible
import tv.twitch.android.core.ui.kit.resources.R as CoreUiR

class QuickActionButton(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Used as the background tint when the XML gives no color attribute.
     */
    private val defaultBackgroundColor = ContextCompat.getColor(context, CoreUiR.color.twitch_purple)
    private val label: TextView
    private val image: AppCompatImageView

    init {
        View.inflate(context, R.layout.quick_action_button, this)
        image = findViewById(R.id.action_image)
        label = findViewById(R.id.action_label)

        // The local image and label values shadow the fields, so the fields are reached through
        // this.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.QuickActionButton)
        val image = ta.getDrawable(R.styleable.QuickActionButton_image)
        val label = ta.getString(R.styleable.QuickActionButton_text)
        val color = ta.getColor(R.styleable.QuickActionButton_color, defaultBackgroundColor)
        this.image.setImageDrawable(image)
        this.label.text = label
        updateBackgroundColor(color)
        setIsClickable(true)

        // The typed array is recycled only after every attribute has been read.
        ta.recycle()
    }

    /**
     * Loads a fresh copy of the background drawable on each call and tints it with SRC_ATOP, so
     * the color covers only the drawable's own pixels; if the drawable cannot be loaded, the
     * current background stays.
     */
    private fun updateBackgroundColor(color: Int) {
        val background = ContextCompat.getDrawable(context, R.drawable.quick_action_button_background)
        background?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        background?.let { setBackground(it) }
    }

    /**
     * Takes a color resource id, not a color int, and resolves it before tinting.
     */
    fun setColor(color: Int) {
        val resolvedColor = ContextCompat.getColor(context, color)
        updateBackgroundColor(resolvedColor)
    }

    /**
     * Both arguments are resource ids; the icon is tinted with the resolved color.
     */
    fun setIcon(iconRes: Int, colorRes: Int) {
        val imageRes = ContextCompat.getDrawable(context, iconRes)
        val imageTint = ContextCompat.getColor(context, colorRes)
        image.setImageDrawable(imageRes)
        image.setColorFilter(imageTint)
    }

    fun setIsClickable(enabled: Boolean) {
        isClickable = enabled
    }

    fun setText(labelRes: Int, labelTintRes: Int) {
        label.text = context.getString(labelRes)
        label.setTextColor(ContextCompat.getColor(context, labelTintRes))
    }

    /**
     * Uses visibilityForBooleanInvisible on the label rather than removing it.
     */
    fun updateTextVisibility(visible: Boolean) {
        label.visibilityForBooleanInvisible(visible)
    }
}

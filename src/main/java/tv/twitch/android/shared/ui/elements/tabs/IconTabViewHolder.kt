/*
 * Inflates the icon_tab layout into itself and tints the tab icon according to selection. bind
 * sets the image and setTabColor recolours it. The tint list holds a single color, so each call
 * replaces the earlier tint whatever the view's state.
 */
package tv.twitch.android.shared.ui.elements.tabs

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import tv.twitch.android.shared.ui.elements.R
import tv.twitch.android.util.ColorUtil
import tv.twitch.android.core.resources.R as coreR

/**
 * An icon-only tab. The selected tab takes the creator's color; an unparsable color falls back to
 * the link color.
 */
class IconTabViewHolder(context: Context) : FrameLayout(context) {

    private val icon: ImageView

    init {
        View.inflate(context, R.layout.icon_tab, this)
        icon = findViewById(R.id.tab_icon)
    }

    fun bind(@DrawableRes iconResId: Int) {
        icon.setImageResource(iconResId)
    }

    fun setTabColor(colorUtil: ColorUtil, creatorColorHex: String, isSelected: Boolean) {
        val color = if (isSelected) {
            colorUtil.parseCreatorColorHex(creatorColorHex) ?: ContextCompat.getColor(context, coreR.color.text_link)
        } else {
            // Unselected tabs ignore the creator color entirely.
            ContextCompat.getColor(context, coreR.color.text_alt_2)
        }
        // The tint is applied through ImageViewCompat so it also works on older platform versions.
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(color))
    }
}

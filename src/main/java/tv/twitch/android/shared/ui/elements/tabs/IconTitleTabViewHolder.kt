/*
 * Builds a tab view whose layout is chosen once, at construction, by Style. init looks up tab_icon
 * and tab_title in whichever layout was inflated, so both layouts need those ids.
 */
package tv.twitch.android.shared.ui.elements.tabs

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import tv.twitch.android.shared.ui.elements.R

/**
 * A tab with an icon above its title; OVERLAY is the variant drawn over the player.
 */
class IconTitleTabViewHolder(context: Context, style: Style) : FrameLayout(context) {

    enum class Style(@LayoutRes val layoutResId: Int) {
        DEFAULT(R.layout.icon_title_tab),
        OVERLAY(R.layout.icon_title_tab_overlay)
    }

    private val icon: ImageView
    private val title: TextView

    init {
        View.inflate(context, style.layoutResId, this)
        icon = findViewById(R.id.tab_icon)
        title = findViewById(R.id.tab_title)
    }

    /**
     * bind can be called again to change the title and icon, but the style cannot change
     * afterwards.
     */
    fun bind(titleText: String, @DrawableRes iconResId: Int) {
        title.text = titleText
        icon.setImageResource(iconResId)
    }
}

package tv.twitch.android.shared.community.points.util

import android.content.Context
import android.widget.TextView
import tv.twitch.android.shared.ui.elements.GlideHelper

/**
 * Shows the text at once, then loads the remote images of its spans (points icons, emotes) and
 * draws each into this view when it arrives.
 */
fun TextView.setTextWithLoadedSpanImages(context: Context, text: CharSequence) {
    this.text = text
    GlideHelper.loadImagesFromSpanned(context, text, this)
}

/*
 * Inflates a layout and sets its background from a color resource.
 */
package tv.twitch.android.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat

fun LayoutInflater.inflateWithBackgroundColor(resource: Int, parent: ViewGroup?, attachToRoot: Boolean, colorRes: Int): View {
    return this.inflate(resource, parent, attachToRoot).apply {
        // This runs on the inflated root View, whose context resolves the color.
        setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }
}

/*
 * Turns a color resource id into a SpanStyle that sets only the text color, for use on annotated
 * text ranges.
 */
package tv.twitch.android.shared.meow.components.typography.util

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle

/**
 * Maps a given color to a SpanStyle
 */
data class ColorAnnotatedSpanStyle(@ColorRes private val colorRes: Int) : AnnotatedSpanStyle {

    @Stable
    @Composable
    override fun toSpanStyle(): SpanStyle {
        // colorResource needs composition, so the id is resolved against the current theme on each
        // call.
        val color: Color =  colorResource(id = colorRes)
        return SpanStyle(color = color)
    }
}

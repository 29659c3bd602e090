package tv.twitch.android.shared.meow.components.typography.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle

/**
 * Handles adding multiple AnnotatedSpanStyle types to one SpanStyle for the text range.
 */
abstract class CombinedAnnotatedSpanStyle(private val spanStyles: List<AnnotatedSpanStyle>) : AnnotatedSpanStyle {

    /**
     * Styles are merged in list order, so a later style overrides any property an earlier one also
     * sets. An empty list yields an empty SpanStyle.
     */
    @Composable
    override fun toSpanStyle(): SpanStyle {
        var combinedSpanStyle = SpanStyle()

        spanStyles.forEach { spanStyle ->
            combinedSpanStyle = combinedSpanStyle.merge(other = spanStyle.toSpanStyle())
        }

        return combinedSpanStyle
    }
}

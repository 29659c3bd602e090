package tv.twitch.android.shared.meow.components.typography.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration

/**
 * Defines an [AnnotatedSpanStyle] by the given [TextDecoration].
 *
 * @param textDecoration The [TextDecoration] to apply.
 */
data class TextDecorationAnnotatedSpanType(
    private val textDecoration: TextDecoration,
) : AnnotatedSpanStyle {

    /**
     * Composable only to match the interface; the style depends solely on the stored decoration.
     */
    @Composable
    override fun toSpanStyle(): SpanStyle = SpanStyle(
        textDecoration = textDecoration,
    )
}

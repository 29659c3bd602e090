package tv.twitch.android.shared.meow.components.typography.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.text.SpanStyle

/**
 * Provides a common interface to convert styling annotation assets to a compose supported SpanStyle
 */
interface AnnotatedSpanStyle {

    /**
     * Composable so implementations can read resources or theme values while building the style.
     */
    @Stable
    @Composable
    fun toSpanStyle(): SpanStyle
}

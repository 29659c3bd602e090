package tv.twitch.android.shared.meow.components.typography.util

import androidx.compose.ui.text.style.TextDecoration
import tv.twitch.android.core.resources.R

/**
 * A composite [CombinedAnnotatedSpanStyle] that underlines the text and display it in the given
 * [colorRes].
 *
 * Implements [ClickableAnnotatedSpanType] as well, to create a span that can be clicked on.
 *
 * @param colorRes The color resource to underline the text with.
 */
data class UnderlinedClickable(
    private val colorRes: Int = R.color.text_link,
) : CombinedAnnotatedSpanStyle(
    listOf(
        ColorAnnotatedSpanStyle(colorRes),
        TextDecorationAnnotatedSpanType(TextDecoration.Underline),
    )
), ClickableAnnotatedSpanType

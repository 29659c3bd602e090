/*
 * Draws footnote-sized text in three overloads, each taking its font size, weight and default
 * color from MeowTypography.FOOTNOTE and sharing the theme's fontFamily. Plain String and
 * AnnotatedString inputs go to Material Text. An AnnotatedString with a click callback goes to
 * ClickableText, with the styling bundled into a TextStyle. Callers may override color,
 * decoration, alignment, overflow, wrapping and line count.
 */
package tv.twitch.android.shared.meow.components.typography

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import tv.twitch.android.core.ui.kit.compose.theme.fontFamily
import tv.twitch.android.shared.meow.components.typography.util.MeowTypography

/**
 * With the default maxLines of Int.MAX_VALUE, the Ellipsis overflow only shows once a caller
 * limits maxLines or turns off softWrap.
 */
@Composable
fun MeowFootnote(
    text: String,
    modifier: Modifier = Modifier,
    color: Color? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) {
    // A null color falls back to the footnote default, so passing null and omitting color give the
    // same result.
    MeowTypography.FOOTNOTE.let { meowTypography ->
        Text(
            text = text,
            modifier = modifier,
            color = color ?: meowTypography.defaultColor,
            fontSize = meowTypography.fontSize,
            fontWeight = meowTypography.fontWeight,
            fontFamily = fontFamily,
            textDecoration = textDecoration,
            textAlign = textAlign,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines
        )
    }
}

/**
 * Takes an AnnotatedString so that span styles inside the text are kept, while the footnote size,
 * weight and font still set the base style.
 */
@Composable
fun MeowFootnote(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) {
    MeowTypography.FOOTNOTE.let { meowTypography ->
        Text(
            text = text,
            modifier = modifier,
            color = color ?: meowTypography.defaultColor,
            fontSize = meowTypography.fontSize,
            fontWeight = meowTypography.fontWeight,
            fontFamily = fontFamily,
            textDecoration = textDecoration,
            textAlign = textAlign,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines
        )
    }
}

/**
 * Unlike the other two overloads, textAlign here is non-null and defaults to
 * TextAlign.Unspecified.
 */
@Composable
fun MeowFootnote(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign = TextAlign.Unspecified,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onClick: (offset: Int) -> Unit
) {
    // ClickableText calls onClick with the character offset in text under the tap, which callers
    // can match against annotations on the AnnotatedString.
    MeowTypography.FOOTNOTE.let { meowTypography ->
        ClickableText(
            text = text,
            modifier = modifier,
            style = TextStyle(
                color = color ?: meowTypography.defaultColor,
                fontSize = meowTypography.fontSize,
                fontWeight = meowTypography.fontWeight,
                fontFamily = fontFamily,
                textDecoration = textDecoration,
                textAlign = textAlign
            ),
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            onClick = onClick
        )
    }
}

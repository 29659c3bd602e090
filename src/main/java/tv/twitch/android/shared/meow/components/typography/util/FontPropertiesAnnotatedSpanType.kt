/*
 * Defines the fixed set of typography presets that annotated text ranges can take. Each preset
 * pairs a MeowTypography entry with the theme font family and turns them into a SpanStyle when
 * composed.
 */
package tv.twitch.android.shared.meow.components.typography.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import tv.twitch.android.core.ui.kit.compose.theme.fontFamily as themeFontFamily

/**
 * Being sealed, this type has only the SemiBoldSmall and FootNote presets.
 */
sealed class FontPropertiesAnnotatedSpanType(private val typography: MeowTypography, private val fontFamily: FontFamily) : AnnotatedSpanStyle {

    object SemiBoldSmall : FontPropertiesAnnotatedSpanType(
        typography = MeowTypography.BODY_SEMIBOLD_SMALL,
        fontFamily = themeFontFamily
    )

    object FootNote : FontPropertiesAnnotatedSpanType(
        typography = MeowTypography.FOOTNOTE,
        fontFamily = themeFontFamily
    )

    @Stable
    @Composable
    override fun toSpanStyle(): SpanStyle {
        /**
         * Only color, size, weight and family are set, so merging keeps other properties from the
         * other style.
         */
        return SpanStyle(
            color = typography.defaultColor,
            fontSize = typography.fontSize,
            fontWeight = typography.fontWeight,
            fontFamily = fontFamily
        )
    }
}

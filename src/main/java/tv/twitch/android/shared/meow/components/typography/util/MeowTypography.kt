/*
 * Each constant holds a font size in sp, a weight and a colour resource. The Meow title
 * composables call run on a constant to read these three values. The colour is resolved only when
 * defaultColor is read during composition.
 */
package tv.twitch.android.shared.meow.components.typography.util

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import tv.twitch.android.core.resources.R

/**
 * The text styles of the subscription screens: size, weight and default colour of each.
 */
enum class MeowTypography(
    val fontSize: TextUnit,
    val fontWeight: FontWeight,
    @ColorRes private val defaultColorRes: Int
) {
    HEADER(12.sp, FontWeight.SemiBold, R.color.text_alt),
    TITLE_LARGE(22.sp, FontWeight.Bold, R.color.text_base),
    TITLE_DEFAULT(18.sp, FontWeight.SemiBold, R.color.text_base),
    TITLE_SMALL(16.sp, FontWeight.SemiBold, R.color.text_base),
    TITLE_EXTRA_SMALL(14.sp, FontWeight.SemiBold, R.color.text_base),
    SUBTITLE(14.sp, FontWeight.SemiBold, R.color.text_alt),
    BODY(14.sp, FontWeight.Normal, R.color.text_base),
    BODY_SMALL(13.sp, FontWeight.Normal, R.color.text_base),
    BODY_SEMIBOLD_SMALL(13.sp, FontWeight.SemiBold, R.color.text_base),
    FOOTNOTE(12.sp, FontWeight.Normal, R.color.text_alt),
    FOOTNOTE_SEMIBOLD(12.sp, FontWeight.SemiBold, R.color.text_alt);

    /**
     * This is a Composable getter, not a stored Color, because colorResource needs the
     * composition's context; reading it outside a composable does not compile. For example,
     * TITLE_LARGE.defaultColor resolves text_base against the current resources.
     */
    val defaultColor: Color
        @Composable get() = colorResource(id = defaultColorRes)
}

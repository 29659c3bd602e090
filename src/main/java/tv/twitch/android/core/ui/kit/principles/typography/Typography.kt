package tv.twitch.android.core.ui.kit.principles.typography

import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.resources.R as ResourcesR

/**
 * The text styles of the UI kit: a typeface and a text size each, shared by the views
 * ([setTypeface]) and the composables (font weight and size).
 */
enum class Typography(
    @FontRes val typefaceResId: Int,
    @DimenRes val textSizeResId: Int,
    val fontWeight: FontWeight
) {
    BODY(ResourcesR.font.roobert_regular, R.dimen.body_text_size, FontWeight.Normal),
    BODY_SEMIBOLD(ResourcesR.font.roobert_semibold, R.dimen.body_semibold_text_size, FontWeight.SemiBold),
    BODY_SMALL(ResourcesR.font.roobert_regular, R.dimen.body_small_text_size, FontWeight.Normal),
    CAPTION(ResourcesR.font.roobert_semibold, R.dimen.caption_text_size, FontWeight.SemiBold),
    FOOTNOTE(ResourcesR.font.roobert_regular, R.dimen.footnote_text_size, FontWeight.Normal),
    HEADLINE(ResourcesR.font.roobert_semibold, R.dimen.headline_text_size, FontWeight.SemiBold),
    HEADLINE_SMALL(ResourcesR.font.roobert_semibold, R.dimen.headline_small_text_size, FontWeight.SemiBold),
    SECTION_HEADER(ResourcesR.font.roobert_semibold, R.dimen.section_header_text_size, FontWeight.SemiBold),
    SUBTITLE_EXTRA_SMALL(ResourcesR.font.roobert_medium, R.dimen.subtitle_extra_small_text_size, FontWeight.Medium),
    TITLE(ResourcesR.font.roobert_bold, R.dimen.title_text_size, FontWeight.Bold);

    /**
     * The text size resource in scaled pixels, read where it is composed.
     */
    val fontSize: TextUnit
        @Composable get() = with(LocalDensity.current) { dimensionResource(textSizeResId).toSp() }
}

/*
 * Lists the approaching-banner styles. Each style bundles resource IDs for the layout, title font,
 * title size and check-circle tint, plus whether the subtitle is visible.
 */
package tv.twitch.android.shared.hypetrain

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.annotation.LayoutRes
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.resources.R.font
import tv.twitch.android.core.ui.kit.R.dimen
import tv.twitch.android.feature.hypetrain.R.layout

enum class HypeTrainApproachingBannerStyleConfig(
    @LayoutRes val rootLayout: Int,
    @FontRes val titleFontRes: Int,
    @DimenRes val titleTextSize: Int,
    val isSubtitleVisible: Boolean,
    @ColorRes val checkCirclesBackgroundTintColor: Int
) {
    DEFAULT(
        layout.hype_train_approaching_banner_layout,
        font.roobert_bold,
        dimen.title_text_size,
        true,
        color.hype_train_progress_fill
    ),
    /**
     * Differs from DEFAULT only in hiding the subtitle; every resource ID is the same.
     */
    COMPACT(
        layout.hype_train_approaching_banner_layout,
        font.roobert_bold,
        dimen.title_text_size,
        false,
        color.hype_train_progress_fill
    )
}

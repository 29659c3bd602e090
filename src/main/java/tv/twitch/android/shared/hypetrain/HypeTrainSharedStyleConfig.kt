package tv.twitch.android.shared.hypetrain

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.resources.R.font
import tv.twitch.android.feature.hypetrain.R.drawable
import tv.twitch.android.core.resources.R.drawable as CoreDrawable

/**
 * Colours, fonts and backgrounds that the banner, the approaching banner, the rewards and the
 * expired views share. The compact styles use the same entry as their default counterpart.
 */
enum class HypeTrainSharedStyleConfig(
    @DrawableRes val backgroundRes: Int,
    @DrawableRes val completedBackgroundRes: Int,
    @DrawableRes val levelBackgroundRes: Int,
    @DrawableRes val progressBackgroundRes: Int,
    @ColorRes val textColor: Int,
    @ColorRes val textColorForExpiredCompleted: Int,
    @FontRes val textFontRes: Int,
    val subscribeButtonVisible: Boolean,
    val trophyIconVisible: Boolean
) {
    DEFAULT(
        CoreDrawable.rounded_background_float,
        drawable.hype_train_complete,
        CoreDrawable.bg_purple_pill,
        drawable.hype_train_progress,
        color.text_base,
        color.overlay_text,
        font.roobert_semibold,
        true,
        false
    ),

    /**
     * The golden kappa train: gold backgrounds and text.
     */
    DEFAULT_GOLDEN(
        drawable.hype_train_rounded_background_float_golden,
        drawable.hype_train_complete_golden,
        drawable.bg_black_pill_golden,
        drawable.hype_train_progress_golden,
        color.hype_train_text_color_golden,
        color.hype_train_text_color_golden,
        font.roobert_bold,
        true,
        false
    ),

    /**
     * A train approaching or reaching the channel's all-time high: the trophy is shown.
     */
    DEFAULT_ALL_TIME_HIGH(
        CoreDrawable.rounded_background_float,
        drawable.hype_train_complete_all_time_high,
        drawable.bg_black_pill,
        drawable.hype_train_progress_all_time_high,
        color.overlay_text,
        color.overlay_text,
        font.roobert_bold,
        true,
        true
    )
}

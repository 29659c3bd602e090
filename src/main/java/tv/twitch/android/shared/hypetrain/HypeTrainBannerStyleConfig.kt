/*
 * Settings for the ongoing hype train banner, one entry per banner layout, picked through
 * HypeTrainStyle. Each entry sets the elements layout, which optional parts are visible, two text
 * sizes, the emote size in the scrolling announcement and an optional subtitle string. The two
 * default entries differ only in layout, and so do the two compact ones.
 */
package tv.twitch.android.shared.hypetrain

import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.ui.kit.R.dimen
import tv.twitch.android.feature.hypetrain.R.layout
import tv.twitch.android.shared.ui.elements.span.MediaSpan

/**
 * Layout and sizes of the ongoing hype train banner. The compact entries have no room for the
 * countdown, the expand icon or the large contribution icon, and show the title as the subtitle.
 */
enum class HypeTrainBannerStyleConfig(
    @LayoutRes val hypeTrainElementsLayout: Int,
    val countdownTextVisible: Boolean,
    val expandIconVisible: Boolean,
    val isLargeContributionIconVisible: Boolean,
    @DimenRes val scrollTextSize: Int,
    @DimenRes val smallAnnouncementTextSize: Int,
    val scrollingAnnouncementMediaType: MediaSpan.Type,
    @StringRes val subtitleText: Int?
) {
    /**
     * Used by the DEFAULT, DEFAULT_GOLDEN and DEFAULT_ALL_TIME_HIGH styles. It has no subtitle.
     */
    DEFAULT(
        layout.hype_train_default_layout,
        true,
        true,
        true,
        dimen.title_text_size,
        dimen.body_text_size,
        MediaSpan.Type.Emote,
        null
    ),
    /**
     * Same as DEFAULT except for the layout, which is used while the all-time high is approaching.
     */
    DEFAULT_ALL_TIME_HIGH_APPROACHING(
        layout.hype_train_default_all_time_high_approaching_layout,
        true,
        true,
        true,
        dimen.title_text_size,
        dimen.body_text_size,
        MediaSpan.Type.Emote,
        null
    ),
    /**
     * One size step below DEFAULT: body text instead of title text, caption instead of body, and
     * small emotes.
     */
    COMPACT(
        layout.hype_train_default_compact_layout,
        false,
        false,
        false,
        dimen.body_text_size,
        dimen.caption_text_size,
        MediaSpan.Type.SmallEmote,
        string.hype_train_title
    ),
    /**
     * The compact approaching layout. Only the layout differs from COMPACT.
     */
    COMPACT_ALL_TIME_HIGH_APPROACHING(
        layout.hype_train_default_compact_all_time_high_approaching_layout,
        false,
        false,
        false,
        dimen.body_text_size,
        dimen.caption_text_size,
        MediaSpan.Type.SmallEmote,
        string.hype_train_title
    )
}

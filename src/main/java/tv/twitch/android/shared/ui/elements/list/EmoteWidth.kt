package tv.twitch.android.shared.ui.elements.list

import androidx.annotation.DimenRes
import tv.twitch.android.core.resources.R

/**
 * Defines the calculated emote max width for each instance
 * of emote-picker list. This calculated emote width includes
 * desired space between each emote in the list.
 *
 * @property marginResId Dimension resource reference for the maximum
 * column width of an emote in the list.
 */
enum class EmoteWidth(@DimenRes val marginResId: Int) {
    /**
     * Each entry maps to its own column-width dimen, which sets the maximum item width used to
     * derive the span count.
     */
    CREATOR_BRIEFS_EMOTE_PICKER(R.dimen.creator_briefs_emote_palette_column_width),
    SUBSCRIBER_EMOTES(R.dimen.subscriber_emote_palette_column_width),
    EMOTE_PICKER(R.dimen.emote_palette_column_width)
}

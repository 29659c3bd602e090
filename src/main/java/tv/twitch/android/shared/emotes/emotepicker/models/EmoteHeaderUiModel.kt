/*
 * Models the picker's group headers as two variants with fixed display flags. The named variant
 * always reports the CHANNEL section and shows the profile picture and top border. The
 * string-resource variant hides both and takes its section from the caller.
 */
package tv.twitch.android.shared.emotes.emotepicker.models

import androidx.annotation.StringRes

/**
 * The header over a group of emotes in the picker: a channel's name and picture, or a titled
 * group (frequently used, all emotes).
 */
sealed class EmoteHeaderUiModel {
    abstract val isUnlocked: Boolean
    abstract val emotePickerSection: EmotePickerSection
    abstract val isProfileUrlVisible: Boolean
    abstract val isTopBorderVisible: Boolean

    data class EmoteHeaderNamedUiModel(
        val loginName: String?,
        val displayName: String?,
        val profileUrl: String?,
        override val isUnlocked: Boolean,
        val isFollowerEmoteSet: Boolean
    ) : EmoteHeaderUiModel() {
        override val emotePickerSection: EmotePickerSection
            get() = EmotePickerSection.CHANNEL
        override val isProfileUrlVisible: Boolean
            get() = true
        override val isTopBorderVisible: Boolean
            get() = true
        /**
         * Only mirrors isFollowerEmoteSet, so the follower notice shows exactly for follower emote
         * sets.
         */
        val isFollowerEmoteNoticeVisible: Boolean
            get() = isFollowerEmoteSet
    }

    /**
     * title holds a string resource id, not text.
     */
    data class EmoteHeaderStringResUiModel(
        @StringRes val title: Int,
        override val isUnlocked: Boolean,
        override val emotePickerSection: EmotePickerSection
    ) : EmoteHeaderUiModel() {
        override val isProfileUrlVisible: Boolean
            get() = false
        override val isTopBorderVisible: Boolean
            get() = false
    }
}

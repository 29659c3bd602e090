/*
 * Describes what the player overlay header shows. It is either a set of flags saying which options
 * are visible, plus an optional description for the info option, or just a content title with
 * optional details. ContentMetadataOnly gives value equality by hand over its two fields.
 */
package tv.twitch.android.shared.player.overlay

sealed class PlayerOverlayHeaderViewModel {
    data class PlayerOverlayOptions(
        val isInfoOptionVisible: Boolean,
        val infoOptionContentDescription: String?,
        val isShareOptionVisible: Boolean,
        val isClipsOptionVisible: Boolean,
        val isStreamSettingsVisible: Boolean,
        val isAudioOptionVisible: Boolean
    ) : PlayerOverlayHeaderViewModel()

    /**
     * The public constructor calls this no-arg one and then sets both fields, so the lateinit
     * title is assigned before equals, hashCode or toString read it.
     */
    class ContentMetadataOnly protected constructor() : PlayerOverlayHeaderViewModel() {
        lateinit var contentMetadataTitle: String
            private set

        var contentMetadataDetails: String? = null
            private set

        constructor(contentMetadataTitle: String, contentMetadataDetails: String?) : this() {
            this.contentMetadataTitle = contentMetadataTitle
            this.contentMetadataDetails = contentMetadataDetails
        }

        /**
         * Titles are compared first, then details; null details match only another null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ContentMetadataOnly) return false
            if (contentMetadataTitle != other.contentMetadataTitle) return false
            return contentMetadataDetails == other.contentMetadataDetails
        }

        /**
         * Null details add 0, so a title "A" with no details hashes to "A".hashCode() * 31.
         */
        override fun hashCode(): Int =
            contentMetadataTitle.hashCode() * 31 + (contentMetadataDetails?.hashCode() ?: 0)

        override fun toString(): String =
            "ContentMetadataOnly(contentMetadataTitle=$contentMetadataTitle, contentMetadataDetails=$contentMetadataDetails)"
    }
}

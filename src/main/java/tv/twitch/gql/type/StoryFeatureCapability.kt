/*
 * Enumerates story feature capabilities: flattening, mention stickers, portrait clips, reshares
 * and video. The private schema type lists exactly these five. UNKNOWN__ absorbs any string the
 * server sends that this client lacks, so decoding never fails on a new capability.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class StoryFeatureCapability(val rawValue: String) {
    FULL_FLATTENING("FULL_FLATTENING"),
    MENTION_STICKER("MENTION_STICKER"),
    PORTRAIT_CLIP("PORTRAIT_CLIP"),
    RESHARE("RESHARE"),
    VIDEO("VIDEO"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType(
                "StoryFeatureCapability",
                listOf(
                    "FULL_FLATTENING",
                    "MENTION_STICKER",
                    "PORTRAIT_CLIP",
                    "RESHARE",
                    "VIDEO"
                )
            )

        /**
         * Returns the first constant whose rawValue equals the input. "VIDEO" yields VIDEO, and an
         * unlisted capability string yields UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): StoryFeatureCapability {
          return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}

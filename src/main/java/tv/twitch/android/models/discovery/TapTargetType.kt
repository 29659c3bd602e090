/*
 * Lists tappable discovery targets, each with a fixed tracking string.
 */
package tv.twitch.android.models.discovery

enum class TapTargetType(private val trackingString: String) {
    VIDEO_THUMBNAIL("video_thumbnail"),
    USER_THUMBNAIL("user_thumbnail"),
    GAME_BOXART("game_boxart"),
    CARD("card"),
    CREATE("create"),
    LEARN_MORE("learn_more"),
    TAG("tag");

    /**
     * Returns the stored string unchanged, e.g. TAG gives "tag".
     */
    fun toTrackingString(): String {
        return trackingString
    }
}

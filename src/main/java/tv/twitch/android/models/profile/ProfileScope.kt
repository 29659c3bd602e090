/*
 * Profile sections, resolvable from a possibly null string.
 */
package tv.twitch.android.models.profile

enum class ProfileScope {
    HOME,
    ABOUT,
    SCHEDULE,
    VIDEOS,
    CLIPS,
    CHAT;

    companion object {
        fun fromString(name: String?): ProfileScope {
            // Case-insensitive, so "clips" gives CLIPS; null or unknown names give HOME.
            return values().find {
                it.name.equals(name, true)
            } ?: HOME
        }
    }
}

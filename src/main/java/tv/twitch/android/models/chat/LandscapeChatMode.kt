/*
 * Landscape chat layouts, cycled in the order of a caller-supplied mode list.
 */
package tv.twitch.android.models.chat

enum class LandscapeChatMode(val value: String) {

    Hidden("Hidden"),
    Column("Column"),
    OneChat("OneChat");

    fun isLandscapeChatVisible(): Boolean = this != Hidden

    fun nextChatMode(
        isOneChatIncluded: Boolean,
        availableChatModes: List<LandscapeChatMode>
    ): LandscapeChatMode {

        val modes = when (isOneChatIncluded) {
            true -> availableChatModes
            else -> availableChatModes.filter { it != OneChat }
        }

        val newIndex = modes.indexOf(this) + 1

        // From the last mode, or from one filtered out (index -1+1=0), this yields modes[0]; an
        // empty list throws.
        return modes.getOrNull(newIndex) ?: modes[0]
    }
}

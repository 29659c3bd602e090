package tv.twitch.android.shared.combinedchat

/**
 * Represents the ban state for a user within a combined chat session.
 * Contains the set of channelIds and whether they are banned within the combined chat.
 * Also contains whether the user is a moderator in the original channel.
 *
 * @property channelId the original channel the user is watching.
 * @property isPrivilegedInChannel if the user has moderator status in the original channel.
 * @property banStateMap the set of channelIds and whether they are banned within the combined chat.
 * @property bannedChannelIds the set of channelIds that are banned within the combined chat, extracted from banStateMap.
 */
data class CombinedChatBanState(
    val channelId: String,
    val isPrivilegedInChannel: Boolean,
    val banStateMap: Map<String, Boolean>,
) {
    /**
     * Recomputed on every read, so it always matches banStateMap. Example: {"a" to true, "b" to
     * false} gives {"a"}. A channel missing from the map counts as not banned.
     */
    val bannedChannelIds: Set<String>
        get() = banStateMap
            .filter { it.value }
            .keys
}

package tv.twitch.chat.library.repo.bits

/**
 * Contains information about the supported bits cheermotes in a channel.
 */
data class BitsConfig(
    val cheermotes: Set<Cheermote>
) {
    /**
     * Identified only by its prefix, so equal prefixes collapse into one entry in the set.
     */
    data class Cheermote(
        val prefix: String
    )
}

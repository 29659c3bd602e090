/*
 * Keeps BitsConfig values in a mutable map keyed by channel id, starting with only
 * DefaultBitsConfig under "0".
 */
package tv.twitch.chat.library.repo.bits

/** Chat library internal storage for [BitsConfig]'s. */
class BitsConfigStore {
    // "0" holds the global config
    private val bitsConfig = mutableMapOf("0" to DefaultBitsConfig)

    fun getBitsConfigForChannel(channelId: String): BitsConfig? {
        return bitsConfig[channelId]
    }

    fun updateBitsConfig(
        channelId: String,
        config: BitsConfig?
    ) {
        // A null config deletes the entry, so later lookups for that channel return null.
        if (config == null) {
            bitsConfig.remove(channelId)
        } else {
            bitsConfig[channelId] = config
        }
    }
}

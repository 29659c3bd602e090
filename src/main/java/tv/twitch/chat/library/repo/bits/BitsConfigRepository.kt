/*
 * Declares a stream of a channel's BitsConfig, which may emit null.
 */
package tv.twitch.chat.library.repo.bits

import kotlinx.coroutines.flow.Flow

interface BitsConfigRepository {
    fun observeBitsConfigForChannel(channelId: String): Flow<BitsConfig?>
}

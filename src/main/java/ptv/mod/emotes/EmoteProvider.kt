/*
 * Looks up emotes through a RoomCache that holds channel rooms plus one global room, and passes
 * refresh, clear, fetch and rebuild on to that cache.
 */
package ptv.mod.emotes

import ptv.mod.emotes.model.IRoomFactory
import ptv.mod.emotes.model.emote.Emote

internal class EmoteProvider(
    roomFactory: IRoomFactory,
    maxRoomCacheSize: Int
) {

    private val cache: RoomCache = RoomCache(roomFactory, maxRoomCacheSize)

    fun getEmote(code: String, channelId: Int): Emote? {
        // The channel room is checked first, so a channel emote hides a global emote with the same
        // code.
        return cache.getChannel(channelId).getEmote(code)
            ?: cache.global.getEmote(code)
    }

    /**
     * Refreshes only this channel's room and the global room.
     */
    fun refresh(channelId: Int) {
        cache.getChannel(channelId).refresh()
        cache.global.refresh()
    }

    fun refresh() {
        cache.refresh()
    }

    fun clear() {
        cache.clear()
    }

    fun fetch() {
        cache.fetch()
    }

    fun rebuild() {
        cache.rebuild()
    }
}

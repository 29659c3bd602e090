/*
 * Channel rooms are built by the factory on first request and reused after that. fetch, refresh
 * and clear reach the global room and each cached channel room, under the cache's lock.
 */
package ptv.mod.emotes

import ptv.mod.emotes.model.IRoom
import ptv.mod.emotes.model.IRoomCache
import ptv.mod.emotes.model.IRoomFactory

/**
 * Keeps the global room and up to maxSize channel rooms; the least recently used channel room is
 * dropped first.
 */
internal class RoomCache(
    private val roomFactory: IRoomFactory,
    private val maxSize: Int
) : IRoomCache {

    override var global: IRoom = roomFactory.createGlobalRoom()
        private set

    /**
     * Access order moves each looked-up room to the newest end. With maxSize 2, a third channel
     * evicts the one read least recently.
     */
    private val channels = object : LinkedHashMap<Int, IRoom>(maxSize, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, IRoom>): Boolean {
            if (size <= maxSize) {
                return false
            }
            eldest.value.clear()
            return true
        }
    }

    @Synchronized
    override fun getChannel(channelId: Int): IRoom {
        return channels.getOrPut(channelId) { roomFactory.createChannelRoom(channelId) }
    }

    @Synchronized
    override fun fetch() {
        global.fetch()
        channels.values.forEach { it.fetch() }
    }

    @Synchronized
    override fun refresh() {
        global.refresh()
        channels.values.forEach { it.refresh() }
    }

    @Synchronized
    fun clear() {
        global.clear()
        channels.values.forEach { it.clear() }
    }

    @Synchronized
    override fun rebuild() {
        clear()
        // clear() calls clear on each room but keeps the entries, so dropping them here makes
        // later requests build new rooms.
        channels.clear()
        global = roomFactory.createGlobalRoom()
    }
}

package ptv.mod.emotes.model

/**
 * A cache of all [IRoom]s. This is useful when you want to cache the emote sets for channels and global etc.
 * It allows you to fetch and refresh the rooms.
 * You can get individual rooms by using [global] or [getChannel].
 */
interface IRoomCache {
    /**
     * Gets the global [IRoom].
     */
    val global: IRoom

    /**
     * Gets the [IRoom] for the [channelId].
     */
    fun getChannel(channelId: Int): IRoom

    /**
     * Fetches all [Emote]s, overwriting all emotes from [refresh].
     */
    fun fetch()

    /**
     * Fetches all [Emote]s, adding to any existing instances.
     */
    fun refresh()

    /**
     * Rebuilds all rooms.
     */
    fun rebuild()
}

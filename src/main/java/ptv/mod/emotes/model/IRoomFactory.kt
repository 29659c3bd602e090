package ptv.mod.emotes.model

/**
 * A factory to create [IRoom]s.
 */
interface IRoomFactory {
    /**
     * Creates the global [IRoom] containing all global emotes.
     */
    fun createGlobalRoom(): IRoom

    /**
     * Creates an [IRoom] for a channel.
     */
    fun createChannelRoom(channelId: Int): IRoom
}

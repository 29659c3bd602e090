/*
 * Builds emote rooms from NetProvider repositories. A channel room and a global room each hold
 * three packages, one per EmotesPackageSet, in the order BTTV, FFZ, STV. Room uses that order as
 * lookup priority, so a BTTV emote wins over an FFZ or STV emote with the same code.
 */
package ptv.mod.emotes

import ptv.mod.emotes.model.EmotePackage
import ptv.mod.emotes.model.IRoom
import ptv.mod.emotes.model.IRoomFactory
import ptv.mod.net.NetProvider

internal class EmoteRoomFactory(
    private val netProvider: NetProvider
) : IRoomFactory {

    /**
     * Each lambda captures channelId, so every later fetch or refresh of this room asks the
     * repositories for the same channel again.
     */
    override fun createChannelRoom(channelId: Int): IRoom {
        val packages = mutableListOf<EmotePackage>()

        packages += EmotePackageImpl(
            source = EmoteFetcherFactory { netProvider.bttvRepository.getBttvChannelEmotes(channelId) },
            packageSet = EmotesPackageSet.BTTV
        )

        // The FFZ source is requested through bttvRepository, just like the BTTV one, and only STV
        // uses stvRepository.
        packages += EmotePackageImpl(
            source = EmoteFetcherFactory { netProvider.bttvRepository.getFfzChannelEmotes(channelId) },
            packageSet = EmotesPackageSet.FFZ
        )

        packages += EmotePackageImpl(
            source = EmoteFetcherFactory { netProvider.stvRepository.getStvChannelEmotes(channelId) },
            packageSet = EmotesPackageSet.STV
        )

        return Room(packages)
    }

    /**
     * Uses the same three sources as a channel room, but calls the global methods, which take no
     * channel argument.
     */
    override fun createGlobalRoom(): IRoom {
        val packages = mutableListOf<EmotePackage>()

        packages += EmotePackageImpl(
            source = EmoteFetcherFactory { netProvider.bttvRepository.getBttvGlobalEmotes() },
            packageSet = EmotesPackageSet.BTTV
        )

        packages += EmotePackageImpl(
            source = EmoteFetcherFactory { netProvider.bttvRepository.getFfzGlobalEmotes() },
            packageSet = EmotesPackageSet.FFZ
        )

        packages += EmotePackageImpl(
            source = EmoteFetcherFactory { netProvider.stvRepository.getStvGlobalEmotes() },
            packageSet = EmotesPackageSet.STV
        )

        return Room(packages)
    }
}

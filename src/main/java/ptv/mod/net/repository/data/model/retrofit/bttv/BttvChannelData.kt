/*
 * Holds two separate BttvEmote lists, channelEmotes and sharedEmotes, without merging them.
 */
package ptv.mod.net.repository.data.model.retrofit.bttv

data class BttvChannelData(
        val channelEmotes: List<BttvEmote>,
        val sharedEmotes: List<BttvEmote>)

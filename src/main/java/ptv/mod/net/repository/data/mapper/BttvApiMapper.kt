/*
 * Turns BTTV's cached lists into EmoteSets, keeping response order. BTTV entries become
 * BttvEmoteImpl from their id and code, and FFZ entries become FfzEmoteImpl holding their
 * scale-to-url map.
 */
package ptv.mod.net.repository.data.mapper

import ptv.mod.emotes.model.emote.EmoteSet
import ptv.mod.emotes.model.emote.impl.BttvEmoteImpl
import ptv.mod.emotes.model.emote.impl.FfzEmoteImpl
import ptv.mod.net.repository.data.model.retrofit.bttv.BttvChannelData
import ptv.mod.net.repository.data.model.retrofit.bttv.BttvEmote
import ptv.mod.net.repository.data.model.retrofit.bttv.FfzEmote
import ptv.mod.net.repository.data.model.retrofit.bttv.FfzImageType

class BttvApiMapper {

    /**
     * The channel's own emotes and the ones it shares from others, in that order.
     */
    fun mapChannelEmotes(response: BttvChannelData): EmoteSet =
        mapBttvEmotes(response.channelEmotes + response.sharedEmotes)

    /**
     * Both mappers mark an emote animated only when its image type is GIF.
     */
    fun mapBttvEmotes(emotes: List<BttvEmote>): EmoteSet =
        EmoteSet(emotes.map { BttvEmoteImpl(it.id, it.code, it.imageType == FfzImageType.GIF) })

    fun mapFfzEmotes(emotes: List<FfzEmote>): EmoteSet =
        EmoteSet(emotes.map { FfzEmoteImpl(it.code, it.images, it.imageType == FfzImageType.GIF) })
}

package ptv.mod.net.repository.data.mapper

import ptv.mod.emotes.model.emote.EmoteSet
import ptv.mod.emotes.model.emote.impl.StvEmoteImpl
import ptv.mod.net.repository.data.model.retrofit.stv.v3.User
import ptv.mod.net.repository.data.model.retrofit.stv.v3.EmoteSet as StvEmoteSet

class StvApiMapper {

    fun mapUserEmotes(user: User): EmoteSet = user.emoteSet?.let { mapEmotes(it) } ?: EmoteSet.EMPTY

    /**
     * Emotes without image data cannot be shown and are left out.
     */
    fun mapEmotes(set: StvEmoteSet): EmoteSet = EmoteSet(
        set.emotes.orEmpty().mapNotNull { emote ->
            val data = emote.data ?: return@mapNotNull null
            val host = data.host ?: return@mapNotNull null
            StvEmoteImpl(emote.name, host.url, data.animated, emote.flags and ZERO_WIDTH_FLAG != 0)
        }
    )

    private companion object {
        /** The flag of an emote drawn over the one before it. */
        const val ZERO_WIDTH_FLAG = 1 shl 0
    }
}

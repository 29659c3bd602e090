package ptv.mod.net.repository.data.model.retrofit.stv.v3

import com.google.gson.annotations.SerializedName

/**
 * An STV user; only the emote set of their Twitch channel is read. A user without one has none.
 */
class User(
    @SerializedName("emote_set")
    val emoteSet: EmoteSet?
)

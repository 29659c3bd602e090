package ptv.mod.net.repository.data.model.retrofit.stv.v3

/**
 * An STV emote set: its emotes under the names they are typed with in chat.
 */
class EmoteSet(
    val emotes: List<Emote>?
) {
    class Emote(
        val id: String,
        val name: String,
        val flags: Int,
        val data: Data?
    )

    /**
     * The emote's image files (1x, 2x, 4x) are served under the host url.
     */
    class Data(
        val animated: Boolean,
        val host: Host?
    )

    class Host(
        val url: String
    )
}

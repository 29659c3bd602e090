/*
 * Describes one emote by string id and code, typed with FfzImageType.
 */
package ptv.mod.net.repository.data.model.retrofit.bttv

data class BttvEmote(
        val id: String,
        val code: String,
        val imageType: FfzImageType
)

/*
 * Like BttvEmote, but with an Int id and a String-to-String ArrayMap of images.
 */
package ptv.mod.net.repository.data.model.retrofit.bttv

import android.util.ArrayMap

data class FfzEmote(
        val id: Int,
        val code: String,
        val images: ArrayMap<String, String>,
        val imageType: FfzImageType
)

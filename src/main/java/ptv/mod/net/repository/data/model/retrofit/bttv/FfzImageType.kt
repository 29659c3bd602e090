/*
 * Gson uses each SerializedName to map "png" or "gif" to a constant; value holds the same string.
 */
package ptv.mod.net.repository.data.model.retrofit.bttv

import com.google.gson.annotations.SerializedName

enum class FfzImageType(val value: String){
    @SerializedName("png") PNG("png"),
    @SerializedName("gif") GIF("gif")
}

/*
 * Holds one broadcast category, with Gson field names pinned by SerializedName and the class
 * marked Keep so the mappings JSON still deserializes into it; the package name links a category
 * to an installed game.
 */
package tv.twitch.android.broadcast.onboarding.category

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GameBroadcastCategoryModel(
    @SerializedName("id")
    val id: String,
    @com.google.gson.annotations.SerializedName("category")
    val category: String,
    @com.google.gson.annotations.SerializedName("boxArtUrl")
    val boxArtUrl: String?,
    @com.google.gson.annotations.SerializedName("gamePackageName")
    val gamePackageName: String?
) {
    companion object {
        val empty = GameBroadcastCategoryModel("", "", null, null)
    }
}

/*
 * Gson target for JSON whose mappings array holds category models; @Keep preserves it for
 * reflection.
 */
package tv.twitch.android.broadcast.onboarding.category

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TopGamePackageNameMappingsModel(
        @SerializedName("mappings") val mappings: List<GameBroadcastCategoryModel>
)

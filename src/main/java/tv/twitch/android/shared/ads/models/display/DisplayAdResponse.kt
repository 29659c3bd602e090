/*
 * Describes a display ad response's JSON for Gson: @SerializedName maps wire keys such as
 * creativeHtml, imp and crid onto Kotlin fields, and @Keep stops shrinking from removing or
 * renaming the class that reflection relies on.
 */
package tv.twitch.android.shared.ads.models.display

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.models.ads.TransparencyInfo

@Keep
data class DisplayAdResponse(
    @SerializedName("creativeHtml")
    val htmlContent: String,
    @SerializedName("imp")
    val impressionUrl: String?,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("programId")
    val programId: Int? = null,
    @SerializedName("crid")
    val creativeId: String? = null,
    @SerializedName("creativeCfId")
    val creativeCfId: String? = null,
    @SerializedName("adId")
    val adId: String? = null,
    @SerializedName("transparencyInfo")
    val transparencyInfo: TransparencyInfo? = null
)

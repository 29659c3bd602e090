/*
 * Gson model of a browse display ad: creative HTML, impression URL, dimensions and identifiers,
 * with creativeCfId, programId and transparencyInfo nullable.
 */
package tv.twitch.android.shared.ads.models.edge.api

import com.google.gson.annotations.SerializedName

import tv.twitch.android.models.ads.TransparencyInfo

/**
 * Property names follow the JSON keys, except imp and crid, which map to impressionUrl and
 * creativeId.
 */
data class BrowseDisplayAdResponse(
    @SerializedName("creativeHtml") val creativeHtml: String,
    @SerializedName("imp") val impressionUrl: String,
    @SerializedName("height") val height: Int,
    @SerializedName("width") val width: Int,
    @SerializedName("crid") val creativeId: String,
    @SerializedName("creativeCfId") val creativeCfId: String?,
    @SerializedName("adId") val adId: String,
    @SerializedName("programId") val programId: Int?,
    @SerializedName("transparencyInfo") val transparencyInfo: TransparencyInfo?
)

/*
 * Gson-serialized description of adjacent content: channel, category, tags, optional content
 * labels and a maturity flag, under short JSON keys.
 */
package tv.twitch.android.shared.ads.models.edge.api

import com.google.gson.annotations.SerializedName

data class AdjacentItem(
    @SerializedName("chanid") private val channelId: String,
    @SerializedName("catid") private val categoryId: String,
    @SerializedName("tags") private val tags: String,
    @SerializedName("content_labels") private val contentLabels: String? = null,
    @SerializedName("mat") private val isMature: Boolean
)

package tv.twitch.android.models.contentclassification

import com.google.gson.annotations.SerializedName

/**
 * Contains the label ID, whether it is enabled, and its localized names.
 */
data class LabelAbbreviation(
    @SerializedName("label_id") val labelId: String,
    @SerializedName("is_enabled") val isEnabled: Boolean,
    @SerializedName("localized_name") val localizedNameMap: Map<String, String>
)

/*
 * Gson-mapped update carrying a jitter in milliseconds and label abbreviations; lookup by id
 * returns the first match or null.
 */
package tv.twitch.android.models.contentclassification

import com.google.gson.annotations.SerializedName

data class ContentClassificationUpdateMessage(
    @SerializedName("jitter")
    val jitterMillis: Int,
    @SerializedName("content_classification_labels")
    val labelAbbreviations: List<LabelAbbreviation>
) {
    fun findLabelAbbreviation(id: String): LabelAbbreviation? = labelAbbreviations.find { it.labelId == id }

}

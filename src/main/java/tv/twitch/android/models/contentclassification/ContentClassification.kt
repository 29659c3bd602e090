/*
 * Holds a stream's content labels with its gate and sign-post settings, derives label-id views and
 * yes/no checks from them, and moves them through a Parcel. writeToParcel writes the label count,
 * each label, then the gate and sign-post properties, and CREATOR reads them back in that order,
 * so the two must change together.
 */
package tv.twitch.android.models.contentclassification

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import tv.twitch.android.models.ContentLabel

@Keep
data class ContentClassification(
    val contentLabels: List<ContentLabel>,
    val contentGateProperties: ContentGateProperties,
    val signPostProperties: SignPostProperties,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentClassification> = object :
            Parcelable.Creator<ContentClassification> {
            override fun createFromParcel(parcel: Parcel): ContentClassification {
                return ContentClassification(
                    contentLabels = mutableListOf<ContentLabel>().apply {
                        // The count written first sets how many labels are read; with zero the
                        // list stays empty and reading moves on to the gate properties.
                        repeat(parcel.readInt()) {
                            add(ContentLabel.CREATOR.createFromParcel(parcel))
                        }
                    },
                    contentGateProperties = ContentGateProperties.CREATOR.createFromParcel(parcel),
                    signPostProperties = SignPostProperties.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ContentClassification?> {
                return arrayOfNulls(size)
            }
        }
    }

    val contentLabelIds: List<String>
        get() = contentLabels.map { it.id }

    val contentLabelIdsString: String
        get() = contentLabelIds.joinToString(prefix = "[", postfix = "]") { "\"$it\"" }

    fun isContentAgeGated(): Boolean {
        // Both AgeAndRegion and Region return true; NotRequired and Unknown return false.
        return when (contentGateProperties.contentGate) {
            ContentGate.AgeAndRegion,
            ContentGate.Region -> true
            else -> false
        }
    }

    val contentLabelIdsToSignPost: List<String>
        get() = signPostProperties.allowedContentLabelIds ?: contentLabelIds

    fun isContentMature(): Boolean {
        // Any label at all marks the content mature.
        return contentLabels.isNotEmpty()
    }

    fun isContentSignPosted(): Boolean {
        return when (signPostProperties.signPost) {
            SignPost.Mature -> true
            else -> false
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(contentLabels.size)
        for (contentLabel in contentLabels) {
            contentLabel.writeToParcel(out, flags)
        }
        contentGateProperties.writeToParcel(out, flags)
        signPostProperties.writeToParcel(out, flags)
    }
}

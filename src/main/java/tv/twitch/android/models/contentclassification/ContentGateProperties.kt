/*
 * A gate mode paired with an optional allow-list of label ids, moved through a Parcel. The gate is
 * written by its enum name and read back with valueOf, so a name missing from ContentGate makes
 * reading throw. The list follows as a string list, and a null list is read back as null.
 */
package tv.twitch.android.models.contentclassification

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ContentGateProperties(
    /**
     * The method of gating to be used
     */
    val contentGate: ContentGate,
    /**
     * A subset of content label ids allowed with the given gating.
     */
    val allowedContentLabelIds: List<String>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentGate.name)
        out.writeStringList(allowedContentLabelIds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentGateProperties> = object :
            Parcelable.Creator<ContentGateProperties> {
            override fun createFromParcel(parcel: Parcel): ContentGateProperties {
                return ContentGateProperties(
                    contentGate = ContentGate.valueOf(parcel.readString()!!),
                    allowedContentLabelIds = parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<ContentGateProperties?> {
                return arrayOfNulls(size)
            }
        }
    }
}

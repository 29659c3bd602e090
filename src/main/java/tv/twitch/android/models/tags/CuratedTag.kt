/*
 * Tag carrying an id and descriptive metadata, parceled field by field and compared only by id.
 * createFromParcel must read values in exactly the order writeToParcel writes them: three strings,
 * two booleans as ints, the description, the scope's enum name, then a final boolean int.
 */
package tv.twitch.android.models.tags

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CuratedTag(
    val id: String,
    override val name: String = "",
    override val displayName: String = "",
    val isAutomated: Boolean = false,
    val isLanguage: Boolean = false,
    val localizedDescription: String = "",
    val tagScope: TagScope = TagScope.Unknown,
    val isSubOnlyLiveTag: Boolean = false) : Tag(name) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CuratedTag> {
            // Each readInt() != 0 turns the 1 or 0 written for a boolean back into true or false;
            // TagScope.valueOf throws IllegalArgumentException if the stored name matches no
            // constant.
            override fun createFromParcel(parcel: Parcel): CuratedTag = CuratedTag(parcel.readString(),
                                                                                   parcel.readString(),
                                                                                   parcel.readString(),
                                                                                   parcel.readInt() != 0,
                                                                                   parcel.readInt() != 0,
                                                                                   parcel.readString(),
                                                                                   TagScope.valueOf(
                                                                                       parcel.readString()),
                                                                                   parcel.readInt() != 0
                                                                                   )

            override fun newArray(size: Int): Array<CuratedTag?> = arrayOfNulls(size)
        }
    }

    enum class TagScope {
        All,
        Category,
        Unknown
    }

    override val trackingProperty: String
        get() = "tag_id"
    override val trackingString: String
        get() = id

    /**
     * True only for tags that are neither automated nor Category scoped; for example All or
     * Unknown scope with isAutomated false gives true.
     */
    fun isApplicable(): Boolean {
        return !isAutomated && tagScope != TagScope.Category
    }

    /**
     * Equality and hashCode use id alone, so two tags with the same id but different names count
     * as equal in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? CuratedTag)?.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(displayName)
        out.writeInt((if (isAutomated) 1 else 0))
        out.writeInt((if (isLanguage) 1 else 0))
        out.writeString(localizedDescription)
        out.writeString(tagScope.name)
        out.writeInt(if (isSubOnlyLiveTag) 1 else 0)
    }
}

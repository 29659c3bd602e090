/*
 * Holds the tracking data for one piece of filterable content and sends it between Android
 * components as a Parcelable. writeToParcel writes the fields by hand in a fixed order, and
 * Creator.createFromParcel reads them back in that same order. Any nullable field that is not a
 * string gets a 0/1 presence marker first. Each instance built without an itemTrackingId gets a
 * fresh random UUID.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.UUID
import tv.twitch.android.models.tags.Tag

@Keep
data class FilterableContentTrackingInfo @JvmOverloads constructor(
    val gameId: String? = null,
    val vodId: String? = null,
    val channelId: Int? = null,
    override val itemTrackingId: String = UUID.randomUUID().toString(),
    val section: String? = null,
    val contentType: ContentType? = null,
    val categoryName: String? = null,
    val tags: List<Tag> = emptyList(),
    override val navTag: NavTag = Browse(),
    override val reasonTarget: String? = null,
    override val modelTrackingId: String? = null,
    override val streamCcu: Int? = null,
    val isNewGame: Boolean? = null,
    val isMatureContentBlurred: Boolean? = null,
    val isParticipatingDJ: Boolean? = null
) : DynamicContentTrackingInfo, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel exactly, so reordering or adding a field means
     * changing both. For example, streamCcu = 42 writes 1 and then 42, while a null streamCcu
     * writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(gameId)
        out.writeString(vodId)
        if (channelId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(channelId)
        }
        out.writeString(itemTrackingId)
        out.writeString(section)
        if (contentType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is stored by its name, so renaming or removing a constant makes
            // ContentType.valueOf throw when an older parcel is read.
            out.writeString(contentType.name)
        }
        out.writeString(categoryName)
        // The count comes before the tags so the reader knows how many to read back, and an empty
        // list writes only 0.
        out.writeInt(tags.size)
        tags.forEach {
            out.writeParcelable(it, flags)
        }
        out.writeParcelable(navTag, flags)
        out.writeString(reasonTarget)
        out.writeString(modelTrackingId)
        if (streamCcu == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(streamCcu)
        }
        if (isNewGame == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean follows its marker as 1 or 0, so false becomes 1, 0 and null becomes 0.
            out.writeInt(if (isNewGame) 1 else 0)
        }
        if (isMatureContentBlurred == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isMatureContentBlurred) 1 else 0)
        }
        if (isParticipatingDJ == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isParticipatingDJ) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<FilterableContentTrackingInfo> {
        override fun createFromParcel(parcel: Parcel): FilterableContentTrackingInfo {
            // Kotlin evaluates named arguments in the order they are written, and that order
            // matches the write order, so each marker is read before its value. itemTrackingId
            // uses !! because it is always written from a non-null property.
            return FilterableContentTrackingInfo(
                gameId = parcel.readString(),
                vodId = parcel.readString(),
                channelId = if (parcel.readInt() == 0) null else parcel.readInt(),
                itemTrackingId = parcel.readString()!!,
                section = parcel.readString(),
                contentType = if (parcel.readInt() == 0) null else ContentType.valueOf(parcel.readString()!!),
                categoryName = parcel.readString(),
                tags = mutableListOf<Tag>().apply {
                    repeat(times = parcel.readInt()) {
                        // This class's class loader resolves the concrete Tag classes stored in
                        // the parcel.
                        add(parcel.readParcelable(FilterableContentTrackingInfo::class.java.classLoader)!!)
                    }
                },
                navTag = parcel.readParcelable(FilterableContentTrackingInfo::class.java.classLoader)!!,
                reasonTarget = parcel.readString(),
                modelTrackingId = parcel.readString(),
                streamCcu = if (parcel.readInt() == 0) null else parcel.readInt(),
                isNewGame = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isMatureContentBlurred = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isParticipatingDJ = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FilterableContentTrackingInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterableContentTrackingInfo> = Creator()
    }
}

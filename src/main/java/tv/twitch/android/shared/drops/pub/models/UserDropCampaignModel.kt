/*
 * Holds one user's drop campaign and turns it into an Android Parcel and back. writeToParcel
 * writes the fields in a fixed order, and Creator.createFromParcel reads them back in exactly that
 * order. Adding, removing or reordering a field must therefore change both methods together. Each
 * of the three drop lists is written as a count followed by each element's own parcel form, which
 * is handled by the element models' writeToParcel and CREATOR.
 */
package tv.twitch.android.shared.drops.pub.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class UserDropCampaignModel(
    val id: String,
    val name: String,
    val gameId: String,
    val gameName: String,
    val boxArtUrl: String,
    val ownerName: String?,
    val imageUrl: String,
    val connectionUrl: String,
    val detailsUrl: String,
    val startAt: Date,
    val endAt: Date,
    val isAccountConnected: Boolean,
    val timeBasedDrops: List<TimeBasedDropModel>,
    val eventBasedDrops: List<EventBasedDropModel>,
    val manualTriggerDrops: List<ManualTriggerDropModel>,
    val status: DropsCampaignStatus,
    val isPermanentlyDismissible: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(gameId)
        dest.writeString(gameName)
        dest.writeString(boxArtUrl)
        // ownerName may be null; writeString accepts null, and the reader keeps it nullable
        // instead of applying !! as it does for the other strings.
        dest.writeString(ownerName)
        dest.writeString(imageUrl)
        dest.writeString(connectionUrl)
        dest.writeString(detailsUrl)
        // Dates go in as Serializable objects and come back through a cast to Date.
        dest.writeSerializable(startAt)
        dest.writeSerializable(endAt)
        // Booleans are stored as the ints 1 and 0; the reader treats any non-zero value as true.
        dest.writeInt(if (isAccountConnected) 1 else 0)

        // The count prefix tells the reader how many records follow: two time-based drops write 2,
        // then two records, and the reader loops twice.
        dest.writeInt(timeBasedDrops.size)
        for (timeBasedDrop in timeBasedDrops) {
            timeBasedDrop.writeToParcel(dest, flags)
        }

        dest.writeInt(eventBasedDrops.size)
        for (eventBasedDrop in eventBasedDrops) {
            eventBasedDrop.writeToParcel(dest, flags)
        }

        dest.writeInt(manualTriggerDrops.size)
        for (manualTriggerDrop in manualTriggerDrops) {
            manualTriggerDrop.writeToParcel(dest, flags)
        }

        // The status is stored by its enum constant name; on reading, valueOf throws if that name
        // is no longer a DropsCampaignStatus constant.
        dest.writeString(status.name)
        dest.writeInt(if (isPermanentlyDismissible) 1 else 0)
    }

    class Creator : Parcelable.Creator<UserDropCampaignModel> {
        override fun createFromParcel(parcel: Parcel): UserDropCampaignModel {
            // The !! throws NullPointerException if a null string appears where a required field
            // is expected.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val gameId = parcel.readString()!!
            val gameName = parcel.readString()!!
            val boxArtUrl = parcel.readString()!!
            val ownerName = parcel.readString()
            val imageUrl = parcel.readString()!!
            val connectionUrl = parcel.readString()!!
            val detailsUrl = parcel.readString()!!
            val startAt = parcel.readSerializable() as Date
            val endAt = parcel.readSerializable() as Date
            val isAccountConnected = parcel.readInt() != 0

            val timeBasedDropCount = parcel.readInt()
            // The list is pre-sized to the count read; a count of 0 gives an empty list and skips
            // the loop.
            val timeBasedDrops = ArrayList<TimeBasedDropModel>(timeBasedDropCount)
            for (i in 0 until timeBasedDropCount) {
                // Each element creator reads from the parcel's current position, so it must
                // consume exactly what that element's writeToParcel wrote, or every later field is
                // misread.
                val timeBasedDrop = TimeBasedDropModel.CREATOR.createFromParcel(parcel)
                timeBasedDrops.add(timeBasedDrop)
            }

            val eventBasedDropCount = parcel.readInt()
            val eventBasedDrops = ArrayList<EventBasedDropModel>(eventBasedDropCount)
            for (i in 0 until eventBasedDropCount) {
                val eventBasedDrop = EventBasedDropModel.CREATOR.createFromParcel(parcel)
                eventBasedDrops.add(eventBasedDrop)
            }

            val manualTriggerDropCount = parcel.readInt()
            val manualTriggerDrops = ArrayList<ManualTriggerDropModel>(manualTriggerDropCount)
            for (i in 0 until manualTriggerDropCount) {
                val manualTriggerDrop = ManualTriggerDropModel.CREATOR.createFromParcel(parcel)
                manualTriggerDrops.add(manualTriggerDrop)
            }

            val status = DropsCampaignStatus.valueOf(parcel.readString()!!)

            val isPermanentlyDismissible = parcel.readInt() != 0

            return UserDropCampaignModel(
                id,
                name,
                gameId,
                gameName,
                boxArtUrl,
                ownerName,
                imageUrl,
                connectionUrl,
                detailsUrl,
                startAt,
                endAt,
                isAccountConnected,
                timeBasedDrops,
                eventBasedDrops,
                manualTriggerDrops,
                status,
                isPermanentlyDismissible
            )
        }

        override fun newArray(size: Int): Array<UserDropCampaignModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDropCampaignModel> = Creator()
    }
}

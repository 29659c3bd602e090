/*
 * Carries the channel and screen context of a follow action as a Parcelable value, so it can be
 * passed between Android components inside a Parcel. writeToParcel writes the fifteen properties
 * in a fixed order, and Creator.createFromParcel reads them back in exactly that order. A nullable
 * Int or Boolean is written behind a 0/1 presence marker. equals, hashCode and toString each cover
 * the same fifteen properties.
 */
package tv.twitch.android.shared.follow.button

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.routing.routers.NavTagManager

/**
 * The first five properties are required and the rest default to null, except flow. If the caller
 * omits flow, it is taken from the current NavTagManager path's medium when the constructor runs.
 * It is null when there is no current path.
 */
class FollowProperties(
    val channelName: String,
    val channelId: Int,
    val displayName: String,
    val screenName: String,
    val source: FollowLocation,
    val channelGame: String? = null,
    val followCount: Int? = null,
    val isPartner: Boolean? = null,
    val player: String? = null,
    val vodId: String? = null,
    val vodType: String? = null,
    val contentType: String? = null,
    val channelState: String? = null,
    val itemTrackingId: String? = null,
    val flow: String? = NavTagManager.getCurrentPath()?.medium(),
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel field by field, so a new
     * property has to be added at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelName)
        parcel.writeInt(channelId)
        parcel.writeString(displayName)
        parcel.writeString(screenName)
        // The enum is stored by name and restored with valueOf, which throws if the name is not a
        // current FollowLocation constant.
        parcel.writeString(source.name)
        parcel.writeString(channelGame)
        // The presence marker lets null round-trip. For example, followCount 42 writes 1 then 42,
        // while null writes only 0, so the reader consumes one int and stops.
        if (followCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(followCount)
        }
        // A Boolean becomes two ints. true writes 1,1, false writes 1,0, and null writes a single
        // 0.
        if (isPartner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPartner) 1 else 0)
        }
        parcel.writeString(player)
        parcel.writeString(vodId)
        parcel.writeString(vodType)
        parcel.writeString(contentType)
        parcel.writeString(channelState)
        parcel.writeString(itemTrackingId)
        parcel.writeString(flow)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowProperties> = Creator()
    }

    class Creator : Parcelable.Creator<FollowProperties> {
        /**
         * Kotlin evaluates the arguments left to right, so each marker readInt runs before the
         * value readInt it guards. The four non-null strings use !!, so a parcel holding null in
         * one of those slots throws.
         */
        override fun createFromParcel(parcel: Parcel) = FollowProperties(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            FollowLocation.valueOf(parcel.readString()!!),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<FollowProperties?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowProperties) return false

        if (channelName != other.channelName) return false
        if (channelId != other.channelId) return false
        if (displayName != other.displayName) return false
        if (screenName != other.screenName) return false
        if (source != other.source) return false
        if (channelGame != other.channelGame) return false
        if (followCount != other.followCount) return false
        if (isPartner != other.isPartner) return false
        if (player != other.player) return false
        if (vodId != other.vodId) return false
        if (vodType != other.vodType) return false
        if (contentType != other.contentType) return false
        if (channelState != other.channelState) return false
        if (itemTrackingId != other.itemTrackingId) return false
        if (flow != other.flow) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field, and a null field adds 0. This uses the
     * same fields as equals, so equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = channelName.hashCode()
        result = 31 * result + channelId
        result = 31 * result + displayName.hashCode()
        result = 31 * result + screenName.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + (channelGame?.hashCode() ?: 0)
        result = 31 * result + (followCount?.hashCode() ?: 0)
        result = 31 * result + (isPartner?.hashCode() ?: 0)
        result = 31 * result + (player?.hashCode() ?: 0)
        result = 31 * result + (vodId?.hashCode() ?: 0)
        result = 31 * result + (vodType?.hashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + (channelState?.hashCode() ?: 0)
        result = 31 * result + (itemTrackingId?.hashCode() ?: 0)
        result = 31 * result + (flow?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FollowProperties(" +
            "channelName=$channelName, " +
            "channelId=$channelId, " +
            "displayName=$displayName, " +
            "screenName=$screenName, " +
            "source=$source, " +
            "channelGame=$channelGame, " +
            "followCount=$followCount, " +
            "isPartner=$isPartner, " +
            "player=$player, " +
            "vodId=$vodId, " +
            "vodType=$vodType, " +
            "contentType=$contentType, " +
            "channelState=$channelState, " +
            "itemTrackingId=$itemTrackingId, " +
            "flow=$flow)"
    }
}

/*
 * Carries the launch data for a guest star broadcast as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the fields in exactly the same order. The three settings
 * and queue fields may be null and pass through as null, while session id, host and nonce are
 * required.
 */
package tv.twitch.android.feature.gueststar.broadcast

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.shared.gueststar.pub.models.GuestStarControlSettings
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinHostQueueInfo

data class GuestStarBroadcastModel(
    val sessionId: String,
    val host: GuestStarUserModel,
    val publisherNonce: String,
    val showReconnectionToastOnLaunch: Boolean,
    val userAudioSettings: GuestStarControlSettings?,
    val userVideoSettings: GuestStarControlSettings?,
    val hostQueueInfo: RequestToJoinHostQueueInfo?
) : Parcelable {
    class Creator : Parcelable.Creator<GuestStarBroadcastModel> {
        override fun createFromParcel(parcel: Parcel): GuestStarBroadcastModel {
            // This class's loader is passed so the nested Parcelable models can be found when they
            // are read back.
            val classLoader = GuestStarBroadcastModel::class.java.classLoader
            return GuestStarBroadcastModel(
                parcel.readString()!!,
                parcel.readParcelable(classLoader)!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readParcelable(classLoader),
                parcel.readParcelable(classLoader),
                parcel.readParcelable(classLoader)
            )
        }

        override fun newArray(size: Int): Array<GuestStarBroadcastModel?> =
            kotlin.arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable
         * lookup expects to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GuestStarBroadcastModel> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(sessionId)
        out.writeParcelable(host, flags)
        out.writeString(publisherNonce)
        // The boolean is stored as 1 or 0. On read, any nonzero value counts as true.
        out.writeInt(if (showReconnectionToastOnLaunch) 1 else 0)
        out.writeParcelable(userAudioSettings, flags)
        out.writeParcelable(userVideoSettings, flags)
        out.writeParcelable(hostQueueInfo, flags)
    }
}

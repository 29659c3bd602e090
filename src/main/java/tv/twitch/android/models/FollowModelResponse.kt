/*
 * Holds the result of a follow-state lookup and lets it pass through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel work as a pair: fields go out and come back in one
 * fixed order, with booleans as 0/1 ints and the enum as its constant name.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.settings.notifications.StoriesChannelNotificationSetting
import java.util.Date

data class FollowModelResponse(
    val isFollowing: Boolean,
    val notificationsEnabled: Boolean,
    val storiesChannelNotificationSetting: StoriesChannelNotificationSetting,
    val canFollow: Boolean,
    val followedAt: Date? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Any change to the order or number of writes here must be matched in createFromParcel, or
     * later reads get the wrong values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isFollowing) 1 else 0)
        out.writeInt(if (notificationsEnabled) 1 else 0)
        out.writeString(storiesChannelNotificationSetting.name)
        out.writeInt(if (canFollow) 1 else 0)
        out.writeSerializable(followedAt)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FollowModelResponse> {
            override fun createFromParcel(parcel: Parcel): FollowModelResponse {
                return FollowModelResponse(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    StoriesChannelNotificationSetting.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as Date?
                )
            }

            override fun newArray(size: Int): Array<FollowModelResponse?> = arrayOfNulls(size)
        }
    }
}

/*
 * Carries a channel's ad properties, broadcaster software and content tags, each with a default,
 * and makes them Parcelable. The Creator must read the fields back in the same order that
 * writeToParcel writes them.
 */
package tv.twitch.android.models.channel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import tv.twitch.android.models.graphql.AdProperties

@Keep
data class ChannelMetadata(
    val adProperties: AdProperties = AdProperties(),
    val broadcasterSoftware: String? = null,
    val contentTags: List<String> = emptyList()
) : Parcelable {

    class Creator : Parcelable.Creator<ChannelMetadata> {
        override fun createFromParcel(parcel: Parcel): ChannelMetadata =
            ChannelMetadata(
                AdProperties.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.createStringArrayList()
            )

        override fun newArray(size: Int): Array<ChannelMetadata?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelMetadata> = Creator()
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        adProperties.writeToParcel(out, flags)
        out.writeString(broadcasterSoftware)
        out.writeStringList(contentTags)
    }
}

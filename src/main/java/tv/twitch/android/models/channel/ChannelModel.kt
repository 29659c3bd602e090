/*
 * Models a channel that Gson fills from JSON and that Android can pass between components as a
 * Parcelable. Ad, broadcaster-software and required-age values are not stored but read through the
 * optional channelMetadata. writeToParcel and the nested Creator must stay a matched pair, with
 * each field written and read in the same order and nullable values preceded by a 0/1 presence
 * int.
 */
package tv.twitch.android.models.channel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.models.ResourceRestriction
import tv.twitch.android.models.base.OfflineChannelModelBase
import tv.twitch.android.models.graphql.AdProperties
import tv.twitch.android.models.multistream.MultiStreamTitle

@Keep
data class ChannelModel(@SerializedName(value = "_id", alternate = arrayOf("id")) override var id: Int = 0,
                        override var name: String = "",
                        override var displayName: String = "",
                        var description: String? = null,
                        override var followers: Int = 0,
                        override var game: String? = null,
                        var gameId: Long? = null,
                        var isMature: Boolean? = null,
                        var logo: String? = null,
                        @SerializedName("partner") override var isPartner: Boolean = false,
                        var isParticipatingDJ: Boolean = false,
                        var isAffiliate: Boolean = false,
                        var profileBanner: String? = null,
                        var multiStreamTitle: MultiStreamTitle? = null,
                        val restriction: ResourceRestriction = ResourceRestriction(null, emptyList()),
                        val lastBroadcastTimeString: String? = null,
                        var channelMetadata: ChannelMetadata? = null
) : OfflineChannelModelBase(), ChannelInfo {

    /**
     * These metadata-derived properties return null when channelMetadata is null; requiredAge is
     * also null when adProperties is absent.
     */
    val adProperties: AdProperties?
        get() = channelMetadata?.adProperties

    val broadcasterSoftware: String?
        get() = channelMetadata?.broadcasterSoftware

    val requiredAge: Int?
        get() = channelMetadata?.adProperties?.requiredAge

    /**
     * Never populated by this model, so ChannelInfo callers always get null.
     */
    override val newVideoCount: Int?
        get() = null

    override val profileImageUrl: String?
        get() = logo

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the wire format: a change must be mirrored in Creator.createFromParcel,
     * or every later read lands on the wrong values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(displayName)
        out.writeString(description)
        out.writeInt(followers)
        out.writeString(game)
        // A presence int comes first: gameId 42 writes 1 then 42L, while null writes only 0.
        if (gameId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(gameId as Long)
        }
        // A present value takes two ints, so false becomes 1, 0 and true becomes 1, 1.
        if (isMature == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isMature as Boolean) 1 else 0)
        }
        out.writeString(logo)
        out.writeInt(if (isPartner) 1 else 0)
        out.writeInt(if (isParticipatingDJ) 1 else 0)
        out.writeInt(if (isAffiliate) 1 else 0)
        out.writeString(profileBanner)
        out.writeParcelable(multiStreamTitle, flags)
        // Non-null, so no presence flag; its layout belongs to ResourceRestriction and is read
        // back by ResourceRestriction.CREATOR.
        restriction.writeToParcel(out, flags)
        out.writeString(lastBroadcastTimeString)
        // Copied to a local because channelMetadata is a var, and Kotlin cannot smart-cast the
        // property itself to non-null.
        val channelMetaData = channelMetadata
        if (channelMetaData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            channelMetaData.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<ChannelModel> {

        override fun createFromParcel(parcel: Parcel): ChannelModel {
            // Arguments are evaluated left to right, which keeps each read aligned with its write;
            // each inline if consumes the presence int before deciding whether to read a value.
            return ChannelModel(parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readParcelable(ChannelModel::class.java.classLoader),
                    ResourceRestriction.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ChannelMetadata.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ChannelModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChannelModel> = Creator()
    }
}

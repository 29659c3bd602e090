/*
 * Holds one discovery feed item's broadcaster, game, label and playable data, and writes it to an
 * Android Parcel by hand. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order and encoding, because a Parcel stores no field names. Lists are written as a count
 * followed by the elements, and booleans are written as ints.
 */
package tv.twitch.android.feature.discovery.feed

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.Playable
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.viewer.pub.FeedContentType

data class DiscoveryFeedViewModel(
    val title: String,
    val broadcasterDisplayName: String,
    val broadcasterName: String,
    val contentType: FeedContentType,
    val playable: Playable,
    val broadcasterLogo: String? = null,
    val isBroadcasterPartner: Boolean = false,
    val isBroadcasterLive: Boolean = false,
    var hasBrandedContent: Boolean? = false,
    val cclLabels: List<ContentLabel> = emptyList(),
    val tags: List<Tag> = emptyList(),
    val gameDisplayName: String?,
    val gameId: String?,
    val formattedViewerCount: String? = null,
    val broadcasterId: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(broadcasterDisplayName)
        dest.writeString(broadcasterName)
        dest.writeParcelable(contentType, flags)
        dest.writeParcelable(playable, flags)

        dest.writeString(broadcasterLogo)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isBroadcasterPartner) 1 else 0)

        dest.writeInt(if (isBroadcasterLive) 1 else 0)

        // A null value is written as a single 0; otherwise a 1 marker is followed by the value
        var hasBrandedContentValue = 0
        hasBrandedContent?.let {
            dest.writeInt(1)
            hasBrandedContentValue = if (it) 1 else 0
        }
        // Traced: null writes just 0, true writes 1 then 1, and false writes 1 then 0. The
        // reader's first int tells it which case it has.
        dest.writeInt(hasBrandedContentValue)

        // The size goes first so the reader knows how many elements to read. An empty list writes
        // only 0.
        dest.writeInt(cclLabels.size)
        for (label in cclLabels) {
            dest.writeParcelable(label, flags)
        }

        dest.writeInt(tags.size)
        for (tag in tags) {
            dest.writeParcelable(tag, flags)
        }

        dest.writeString(gameDisplayName)
        dest.writeString(gameId)
        dest.writeString(formattedViewerCount)

        dest.writeInt(broadcasterId)
    }

    class Creator : Parcelable.Creator<DiscoveryFeedViewModel> {
        override fun createFromParcel(parcel: Parcel): DiscoveryFeedViewModel {
            // This class's class loader is passed to each readParcelable so that nested app types
            // can be instantiated.
            val contentLoader = DiscoveryFeedViewModel::class.java.classLoader
            val hasBrandedContent: Boolean?
            parcel.run {
                // The non-null assertions throw NullPointerException if the parcel holds null
                // where the constructor needs a value.
                val title = readString()!!
                val broadcasterDisplayName = readString()!!
                val broadcasterName = readString()!!
                val contentType = readParcelable<FeedContentType>(contentLoader)!!
                val playable = readParcelable<Playable>(contentLoader)!!

                val broadcasterLogo = readString()
                val isBroadcasterPartner = readInt() != 0

                val isBroadcasterLive = readInt() != 0

                // A first int of 0 means null, and nothing more is read for this field. Otherwise
                // the next int gives the value, so false arrives as 1 then 0.
                hasBrandedContent = if (readInt() == 0) {
                    null
                } else {
                    readInt() != 0
                }

                val numLabels = readInt()
                val cclLabels = mutableListOf<ContentLabel>()
                for (i in 0 until numLabels) {
                    cclLabels.add(readParcelable<ContentLabel>(contentLoader)!!)
                }

                val numTags = readInt()
                val tags = mutableListOf<Tag>()
                for (i in 0 until numTags) {
                    tags.add(readParcelable<Tag>(contentLoader)!!)
                }

                val gameDisplayName = readString()
                val gameId = readString()
                val formattedViewerCount = readString()

                val broadcasterId = readInt()

                return DiscoveryFeedViewModel(
                    title,
                    broadcasterDisplayName,
                    broadcasterName,
                    contentType,
                    playable,
                    broadcasterLogo,
                    isBroadcasterPartner,
                    isBroadcasterLive,
                    hasBrandedContent,
                    cclLabels,
                    tags,
                    gameDisplayName,
                    gameId,
                    formattedViewerCount,
                    broadcasterId
                )
            }
        }

        /**
         * Returns an array of nulls, which the framework fills when it reads arrays of this type
         * from a parcel.
         */
        override fun newArray(size: Int): Array<out DiscoveryFeedViewModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveryFeedViewModel> = Creator()
    }
}

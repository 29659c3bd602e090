/*
 * Models the entries of a discovery feed as a sealed hierarchy that can be written to and rebuilt
 * from an Android Parcel. A brand survey entry and an ad placement key sit beside content items,
 * and content items split into clips and live streams that share tracking, follow, profile and
 * feedback data through ContentItem. Each concrete class writes its fields in a fixed order in
 * writeToParcel, and its CREATOR reads them back in exactly that order, so the two must always
 * change together. Nullable ints and booleans travel as a presence flag followed by the value.
 */
package tv.twitch.android.shared.viewer.pub

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.FollowModelResponse
import tv.twitch.android.models.Playable
import tv.twitch.android.models.channelId
import tv.twitch.android.models.brandsurvey.BrandSurveyModel
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.models.streams.StreamModel

/**
 * The private constructor means only the nested subclasses can extend FeedItem. Every item carries
 * a cursor string and must supply an itemId.
 */
sealed class FeedItem private constructor(
    open val itemCursor: String,
) : Parcelable {

    /**
     * Each subclass derives this differently: survey id, ad placement id, clip slug, or channel id
     * for streams.
     */
    abstract val itemId: String

    data class BrandSurveyItem(
        val brandSurveyModel: BrandSurveyModel,
        override val itemCursor: String,
    ) : FeedItem(itemCursor) {
        override val itemId: String
            get() = brandSurveyModel.surveyId

        /**
         * The survey model goes first, then the cursor, and createFromParcel reads them in that
         * order. The !! on both reads means a parcel holding a null survey or cursor fails with a
         * NullPointerException.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(brandSurveyModel, flags)
            parcel.writeString(itemCursor)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up when it rebuilds a Parcelable.
         */
        companion object CREATOR : Parcelable.Creator<BrandSurveyItem> {
            override fun createFromParcel(parcel: Parcel): BrandSurveyItem {
                return BrandSurveyItem(
                        parcel.readParcelable(BrandSurveyItem::class.java.classLoader)!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BrandSurveyItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class DiscoveryFeedAdKey(
        val adPlacementId: String,
        val itemPositionOrganic: Int,
        override val itemCursor: String,
        val adSessionId: String,
        val adType: AdType,
        val modelTrackingId: String,
    ) : FeedItem(itemCursor) {

        /**
         * The wire format is the constant's name, and it is read back with valueOf. Renaming a
         * constant makes valueOf throw IllegalArgumentException for parcels written under the old
         * name.
         */
        enum class AdType {
            FirstFeed,
            MidFeed
        }

        override val itemId: String
            get() = adPlacementId

        /**
         * The field order is placement id, organic position, cursor, session id, ad type name,
         * tracking id. createFromParcel below must read in the same sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(adPlacementId)
            parcel.writeInt(itemPositionOrganic)
            parcel.writeString(itemCursor)
            parcel.writeString(adSessionId)
            parcel.writeString(adType.name)
            parcel.writeString(modelTrackingId)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<DiscoveryFeedAdKey> {
            override fun createFromParcel(parcel: Parcel): DiscoveryFeedAdKey {
                return DiscoveryFeedAdKey(
                    adPlacementId = parcel.readString()!!,
                    itemPositionOrganic = parcel.readInt(),
                    itemCursor = parcel.readString()!!,
                    adSessionId = parcel.readString()!!,
                    adType = AdType.valueOf(parcel.readString()!!),
                    modelTrackingId = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DiscoveryFeedAdKey?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Subclasses override every open property and pass their own values up. Reads of these
     * properties therefore resolve to the subclass fields, and the base constructor values mainly
     * satisfy the superclass call.
     */
    sealed class ContentItem private constructor(
        open val trackingInfo: DiscoveryFeedTrackingInfo,
        override val itemCursor: String,
        open val followModelResponse: FollowModelResponse?,
        private val creatorColourInt: Int?,
        open val watchFireBehavior: DiscoveryFeedWatchFireBehavior?,
        open val profileResponseModel: ProfileResponseModel,
        open var userFeedbackType: UserFeedbackType = UserFeedbackType.NEUTRAL,
        open var impressionId: String? = null,
        open val cclLabels: List<ContentLabel> = listOf()
    ) : FeedItem(itemCursor) {
        /**
         * Derived from the underlying model's channelId and converted to a String.
         */
        abstract val channelId: String
        abstract val channelDisplayName: String?
        abstract val broadcastId: String?
        abstract val viewerCount: Int?
        abstract val isLive: Boolean
        /**
         * Returns the clip or stream model itself, so callers can play either kind through one
         * type.
         */
        abstract val playable: Playable
        abstract val itemTrackingId: String
        abstract fun playableId(): String
        abstract val preferredThumbnailUrl: String?

        fun categoryId() = trackingInfo.categoryId
        /**
         * Returns a new item with only the feedback type changed. The stream version also clears
         * impressionId, but the clip version keeps it.
         */
        abstract fun copy(newUserFeedbackType: UserFeedbackType): ContentItem

        data class ClipItem(
            val clipModel: ClipModel,
            override val trackingInfo: DiscoveryFeedTrackingInfo,
            override val itemCursor: String,
            override val followModelResponse: FollowModelResponse?,
            private val creatorColourInt: Int?,
            override val watchFireBehavior: DiscoveryFeedWatchFireBehavior?,
            override val profileResponseModel: ProfileResponseModel,
            override var userFeedbackType: UserFeedbackType = UserFeedbackType.NEUTRAL,
            override var impressionId: String? = null,
            override val cclLabels: List<ContentLabel>
        ) : ContentItem(trackingInfo, itemCursor, followModelResponse, creatorColourInt, watchFireBehavior, profileResponseModel, userFeedbackType, impressionId), Parcelable {
            /**
             * Computed once at construction from the clip's portrait asset. As a body property it
             * is left out of the data class's equals, hashCode and toString, and every copy
             * recomputes it through the constructor.
             */
            val clipAsset: ClipAsset = clipModel.getPortraitAsset()

            /**
             * The named argument userFeedbackType targets the generated data-class copy, not this
             * method (its parameter is newUserFeedbackType), so the call does not recurse.
             */
            override fun copy(newUserFeedbackType: UserFeedbackType): ClipItem {
                return this.copy(userFeedbackType = newUserFeedbackType)
            }

            override fun playableId(): String {
                return clipModel.clipSlugId
            }

            /**
             * Clips report no broadcast id. Liveness and viewer count come from the broadcaster's
             * current state as held in clipModel.
             */
            override val broadcastId: String?
                get() = null
            override val channelDisplayName: String?
                get() = clipModel.broadcasterDisplayName
            override val channelId: String
                get() = clipModel.channelId.toString()
            override val viewerCount: Int?
                get() = clipModel.liveStreamViewerCount
            override val itemId: String
                get() = clipModel.clipSlugId
            override val isLive: Boolean
                get() = clipModel.isBroadcasterLive
            override val playable: Playable
                get() = clipModel
            override val preferredThumbnailUrl: String?
                get() = clipAsset.thumbnails.preferredPreviewImageUrl
            override val itemTrackingId: String
                get() = trackingInfo.itemTrackingId

            /**
             * The layout is clip model, trackingInfo contents, cursor, follow response, colour
             * flag and value, watch behaviour, profile, feedback type name, impression id, then
             * the label count and labels. trackingInfo writes its contents directly with no class
             * header, which is why the reader uses its CREATOR instead of readParcelable.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(clipModel, flags)
                trackingInfo.writeToParcel(parcel, flags)
                parcel.writeString(itemCursor)
                parcel.writeParcelable(followModelResponse, flags)
                // The presence flag lets the reader tell null from a real value. For example,
                // colour 16711680 is written as 1 then 16711680, while null is written as 0 alone.
                if (creatorColourInt != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(creatorColourInt)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeParcelable(watchFireBehavior, flags)
                parcel.writeParcelable(profileResponseModel, flags)
                parcel.writeString(userFeedbackType.name)
                parcel.writeString(impressionId)
                // The count comes first so the reader knows how many labels to read. An empty list
                // writes just 0.
                parcel.writeInt(cclLabels.size)
                cclLabels.forEach { parcel.writeParcelable(it, flags) }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<ClipItem> {
                override fun createFromParcel(parcel: Parcel): ClipItem {
                    // Reads the fields back in writeToParcel's order. readInt() == 0 yields a null
                    // colour; otherwise the next int is the colour. The label count drives List(n)
                    // to read exactly n labels.
                    return ClipItem(
                        clipModel = parcel.readParcelable(ClipItem::class.java.classLoader)!!,
                        trackingInfo = DiscoveryFeedTrackingInfo.CREATOR.createFromParcel(parcel),
                        itemCursor = parcel.readString()!!,
                        followModelResponse = parcel.readParcelable(ClipItem::class.java.classLoader),
                        creatorColourInt = if (parcel.readInt() == 0) null else parcel.readInt(),
                        watchFireBehavior = parcel.readParcelable(ClipItem::class.java.classLoader),
                        profileResponseModel = parcel.readParcelable(ClipItem::class.java.classLoader)!!,
                        userFeedbackType = UserFeedbackType.valueOf(parcel.readString()!!),
                        impressionId = parcel.readString(),
                        cclLabels = List(parcel.readInt()) { parcel.readParcelable<ContentLabel>(ClipItem::class.java.classLoader) } as List<ContentLabel>
                    )
                }

                override fun newArray(size: Int): Array<ClipItem?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * A live stream entry. Unlike ClipItem, it exposes creatorColourInt publicly and adds a
         * nullable branded-content flag that defaults to false.
         */
        data class StreamItem(
            val streamModel: StreamModel,
            override val trackingInfo: DiscoveryFeedTrackingInfo,
            override val itemCursor: String,
            override val followModelResponse: FollowModelResponse?,
            val creatorColourInt: Int?,
            override val watchFireBehavior: DiscoveryFeedWatchFireBehavior?,
            override val profileResponseModel: ProfileResponseModel,
            override var userFeedbackType: UserFeedbackType = UserFeedbackType.NEUTRAL,
            override var impressionId: String? = null,
            override val cclLabels: List<ContentLabel> = listOf(),
            val hasBrandedContentResponse: Boolean? = false
        ) : ContentItem(trackingInfo, itemCursor, followModelResponse, creatorColourInt, watchFireBehavior, profileResponseModel, userFeedbackType, impressionId) {

            /**
             * Besides the new feedback type, this resets impressionId to null on the returned
             * item. The original keeps its own.
             */
            override fun copy(newUserFeedbackType: UserFeedbackType): StreamItem {
                return this.copy(userFeedbackType = newUserFeedbackType, impressionId = null)
            }

            /**
             * Both playableId and broadcastId are the stream model's id as a String.
             */
            override fun playableId(): String {
                return streamModel.id.toString()
            }

            override val channelDisplayName: String?
                get() = streamModel.channelDisplayName
            override val channelId: String
                get() = streamModel.channelId.toString()
            override val broadcastId: String
                get() = streamModel.id.toString()
            override val viewerCount: Int?
                get() = streamModel.viewerCount
            /**
             * Uses the channel id, so two stream items for the same channel share an itemId.
             */
            override val itemId: String
                get() = channelId
            /**
             * Always true, since a stream item represents a live broadcast.
             */
            override val isLive: Boolean
                get() = true
            override val playable: Playable
                get() = streamModel
            override val preferredThumbnailUrl: String?
                get() = streamModel.streamUrlThumbnails?.preferredPreviewImageUrl
            override val itemTrackingId: String
                get() = trackingInfo.itemTrackingId

            /**
             * Uses the same layout as ClipItem with streamModel first, then appends the
             * branded-content flag as the final entry.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(streamModel, flags)
                trackingInfo.writeToParcel(parcel, flags)
                parcel.writeString(itemCursor)
                parcel.writeParcelable(followModelResponse, flags)
                if (creatorColourInt == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(creatorColourInt)
                }
                parcel.writeParcelable(watchFireBehavior, flags)
                parcel.writeParcelable(profileResponseModel, flags)
                parcel.writeString(userFeedbackType.name)
                parcel.writeString(impressionId)
                parcel.writeInt(cclLabels.size)
                cclLabels.forEach { parcel.writeParcelable(it, flags) }
                // A three-state encoding: null writes 0; true writes 1 then 1; false writes 1 then
                // 0. The reader takes a first 0 as null and otherwise treats any non-zero second
                // int as true.
                if (hasBrandedContentResponse == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (hasBrandedContentResponse) 1 else 0)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<StreamItem> {
                override fun createFromParcel(parcel: Parcel): StreamItem {
                    // Reads in writeToParcel's order, ending with the branded-content flag. A
                    // parcel written without that trailing entry would leave the last read short.
                    return StreamItem(
                        streamModel = parcel.readParcelable(StreamItem::class.java.classLoader)!!,
                        trackingInfo = DiscoveryFeedTrackingInfo.CREATOR.createFromParcel(parcel),
                        itemCursor = parcel.readString()!!,
                        followModelResponse = parcel.readParcelable(StreamItem::class.java.classLoader),
                        creatorColourInt =  if (parcel.readInt() == 0) null else parcel.readInt(),
                        watchFireBehavior = parcel.readParcelable(StreamItem::class.java.classLoader),
                        profileResponseModel = parcel.readParcelable(StreamItem::class.java.classLoader)!!,
                        userFeedbackType = UserFeedbackType.valueOf(parcel.readString()!!),
                        impressionId = parcel.readString(),
                        cclLabels = List(parcel.readInt()) { parcel.readParcelable<ContentLabel>(StreamItem::class.java.classLoader) } as List<ContentLabel>,
                        hasBrandedContentResponse = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<StreamItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

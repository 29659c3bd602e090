/*
 * Carries the content and user details of a report between Android components as a Parcelable, and
 * turns them into a kotlinx.serialization tree rooted at ReportCapacitorState through
 * constructReportContext. writeToParcel and Creator.createFromParcel must handle the fields in
 * exactly the same order, or reading will shift values into the wrong fields. Each class gives
 * itself value semantics through hand-written equals, hashCode and toString that cover every
 * constructor property.
 */
package tv.twitch.android.shared.report.pub

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * channelId and extras are optional; the six strings are non-null but may be empty, which
 * isValidReportModel partly checks.
 */
class UserReportModel(
    val contentType: ReportContentType,
    val contentId: String,
    val userId: String,
    val userName: String,
    val displayName: String,
    val location: String,
    val channelId: Int? = null,
    val extras: UserReportExtras? = null
) : Parcelable {

    /**
     * Builds the context from contentId and contentType, using the metadata from extras when it
     * exists and an empty metadata object otherwise. It then sets channelID to userId, not
     * channelId, replacing any channelID the metadata already held.
     */
    fun constructReportContext(): ReportCapacitorState {
        val context = ReportCapacitorStateContext(
            contentID = contentId,
            contentMetadata = extras?.contentMetadata ?: ReportCapacitorStateContentMetadata(),
            contentType = contentType
        )
        return ReportCapacitorState(
            userName = userName,
            reportContext = context
        ).also {
            it.reportContext.contentMetadata.channelID = userId
        }
    }

    /**
     * Compares all eight properties, the same set hashCode folds in, so equal models always hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserReportModel) return false

        return (
            this.contentType == other.contentType &&
                this.contentId == other.contentId &&
                this.userId == other.userId &&
                this.userName == other.userName &&
                this.displayName == other.displayName &&
                this.location == other.location &&
                this.channelId == other.channelId &&
                this.extras == other.extras
            )
    }

    /**
     * Folds each property in with a multiplier of 31, and a null property adds 0. For example,
     * with contentType hashing to 2 and contentId to 5, the first two steps give 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = contentType.hashCode()
        result = 31 * result + contentId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + (extras?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserReportModel(contentType=" + contentType + ", contentId=" + contentId + ", userId=" + userId +
            ", userName=" + userName + ", displayName=" + displayName + ", location=" + location +
            ", channelId=" + channelId + ", extras=" + extras + ")"
    }

    /**
     * Checks only userId and userName; contentId, displayName and location may still be empty.
     */
    fun isValidReportModel(): Boolean {
        return userId.isNotEmpty() && userName.isNotEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The enum is written by its name, so the parcel stays readable if constants are reordered,
     * but renaming a constant breaks reading. A null channelId writes the single int 0, while a
     * channelId of 5 writes 1 and then 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(contentType.name)
            writeString(contentId)
            writeString(userId)
            writeString(userName)
            writeString(displayName)
            writeString(location)
            if (channelId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(channelId)
            }
            writeParcelable(extras, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserReportModel> = Creator()
    }

    class Creator : Parcelable.Creator<UserReportModel> {
        /**
         * Kotlin evaluates arguments left to right, so the presence flag is read before the
         * channelId value, matching the write order. A null string hits !! and throws
         * NullPointerException, and an unknown enum name makes valueOf throw
         * IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel) =
            UserReportModel(
                ReportContentType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(UserReportModel::class.java.classLoader)
            )

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int) = arrayOfNulls<UserReportModel>(size)
    }

    /**
     * kotlinx.serialization includes the private constructor properties too, so contentID and
     * contentType are serialized even though callers can't read them.
     */
    @Serializable
    class ReportCapacitorStateContext(
        private val contentID: String,
        val contentMetadata: ReportCapacitorStateContentMetadata,
        private val contentType: ReportContentType
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReportCapacitorStateContext) return false

            return (
                this.contentID == other.contentID &&
                    this.contentMetadata == other.contentMetadata &&
                    this.contentType == other.contentType
                )
        }

        override fun hashCode(): Int {
            var result = contentID.hashCode()
            result = 31 * result + contentMetadata.hashCode()
            result = 31 * result + contentType.hashCode()
            return result
        }

        override fun toString(): String {
            return "ReportCapacitorStateContext(contentID=" + contentID + ", contentMetadata=" + contentMetadata +
                ", contentType=" + contentType + ")"
        }
    }

    /**
     * Every property defaults to null, so the no-argument form yields empty metadata. channelID is
     * the only var, which lets constructReportContext set it after construction.
     */
    @Serializable
    class ReportCapacitorStateContentMetadata(
        var channelID: String? = null,
        private val collectionID: String? = null,
        private val guestStarMetadata: GuestStarMetadata? = null,
        private val liveUpMessage: String? = null,
        private val mediaTimestamp: String? = null,
        private val squadID: String? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReportCapacitorStateContentMetadata) return false

            return (
                this.channelID == other.channelID &&
                    this.collectionID == other.collectionID &&
                    this.guestStarMetadata == other.guestStarMetadata &&
                    this.liveUpMessage == other.liveUpMessage &&
                    this.mediaTimestamp == other.mediaTimestamp &&
                    this.squadID == other.squadID
                )
        }

        /**
         * channelID is mutable, so this hash stays the same only while channelID is not
         * reassigned; don't change it on an instance stored as a hash key.
         */
        override fun hashCode(): Int {
            var result = channelID?.hashCode() ?: 0
            result = 31 * result + (collectionID?.hashCode() ?: 0)
            result = 31 * result + (guestStarMetadata?.hashCode() ?: 0)
            result = 31 * result + (liveUpMessage?.hashCode() ?: 0)
            result = 31 * result + (mediaTimestamp?.hashCode() ?: 0)
            result = 31 * result + (squadID?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ReportCapacitorStateContentMetadata(channelID=" + channelID + ", collectionID=" + collectionID +
                ", guestStarMetadata=" + guestStarMetadata + ", liveUpMessage=" + liveUpMessage +
                ", mediaTimestamp=" + mediaTimestamp + ", squadID=" + squadID + ")"
        }
    }

    /**
     * All three properties are optional. The guest ID list compares element by element and in
     * order, so the same IDs in a different order are not equal.
     */
    @Serializable
    class GuestStarMetadata(
        private val guestStarGuestIDs: List<String>? = null,
        private val guestStarHostChannelID: String? = null,
        private val guestStarSessionID: String? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GuestStarMetadata) return false

            return (
                this.guestStarGuestIDs == other.guestStarGuestIDs &&
                    this.guestStarHostChannelID == other.guestStarHostChannelID &&
                    this.guestStarSessionID == other.guestStarSessionID
                )
        }

        override fun hashCode(): Int {
            var result = guestStarGuestIDs?.hashCode() ?: 0
            result = 31 * result + (guestStarHostChannelID?.hashCode() ?: 0)
            result = 31 * result + (guestStarSessionID?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "GuestStarMetadata(guestStarGuestIDs=" + guestStarGuestIDs + ", guestStarHostChannelID=" +
                guestStarHostChannelID + ", guestStarSessionID=" + guestStarSessionID + ")"
        }
    }

    /**
     * Root of the serialized tree, pairing the reporting userName with the content context built
     * in constructReportContext.
     */
    @Serializable
    class ReportCapacitorState(
        private val userName: String,
        val reportContext: ReportCapacitorStateContext
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReportCapacitorState) return false

            return this.userName == other.userName && this.reportContext == other.reportContext
        }

        override fun hashCode(): Int {
            // userName is weighted by 31 before reportContext's hash is added, the same scheme the
            // other classes use.
            return userName.hashCode() * 31 + reportContext.hashCode()
        }

        override fun toString(): String {
            return "ReportCapacitorState(userName=" + userName + ", reportContext=" + reportContext + ")"
        }
    }
}

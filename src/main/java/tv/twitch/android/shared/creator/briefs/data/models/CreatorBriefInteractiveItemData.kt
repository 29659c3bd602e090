/*
 * Models the items placed on a brief: an emote, a text asset or a mention sticker, each with a
 * Placement. Each subtype writes its own fields and then calls writeToParcel directly on nested
 * objects. Because of that, no class name is stored for the nested objects, and the matching
 * CREATOR must call their creators explicitly in the same order.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Each subtype overrides placement with its constructor property and passes the same value up, so
 * the base and subtype views of placement agree.
 */
sealed class CreatorBriefInteractiveItemData(open val placement: Placement): Parcelable {

    data class Emote(
        val emoteId: String,
        val emoteCode: String?,
        override val placement: Placement,
    ) : CreatorBriefInteractiveItemData(placement) {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout is emoteId, then the nullable emoteCode, then the placement fields.
         * createFromParcel reads them in that order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(emoteId)
            parcel.writeString(emoteCode)
            placement.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<Emote> {
            override fun createFromParcel(parcel: Parcel): Emote {
                // emoteCode is read without `!!` because writeString may have stored null.
                return Emote(
                    parcel.readString()!!,
                    parcel.readString(),
                    tv.twitch.android.shared.creator.briefs.data.models.Placement.CREATOR.createFromParcel(
                        parcel
                    ),
                )
            }

            override fun newArray(size: Int): Array<Emote?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Text(
        val assetUrl: String,
        override val placement: Placement,
    ) : CreatorBriefInteractiveItemData(placement) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout is assetUrl followed by the placement fields. A reordering here must be mirrored
         * in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(assetUrl)
            placement.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<Text> {
            override fun createFromParcel(parcel: Parcel): Text {
                return Text(
                    parcel.readString()!!,
                    tv.twitch.android.shared.creator.briefs.data.models.Placement.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<Text?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class MentionSticker(
        val mentionedName: String,
        val mentionedUser: CreatorBriefCreatorInfoModel?,
        val assetUrl: String,
        val interactiveArea: MentionStickerInteractiveArea,
        override val placement: Placement,
    ) : CreatorBriefInteractiveItemData(placement) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout is name, presence flag, the optional user's fields, assetUrl, interactive area,
         * and placement last.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(mentionedName)
            // writeToParcel returns Unit, so the let result is never null. The elvis branch
            // therefore runs only when mentionedUser is null, writing flag 0 and no user fields.
            mentionedUser?.let {
                parcel.writeInt(1)
                mentionedUser.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)

            parcel.writeString(assetUrl)
            interactiveArea.writeToParcel(parcel, flags)
            placement.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<MentionSticker> {
            override fun createFromParcel(parcel: Parcel): MentionSticker {
                // A flag of 0 yields null. Any other value, such as the 1 written above, makes the
                // creator info read its fields before assetUrl is read.
                return MentionSticker(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else CreatorBriefCreatorInfoModel.createFromParcel(
                        parcel
                    ),
                    parcel.readString()!!,
                    MentionStickerInteractiveArea.CREATOR.createFromParcel(parcel),
                    tv.twitch.android.shared.creator.briefs.data.models.Placement.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<MentionSticker?> {
                return arrayOfNulls(size)
            }
        }
    }

}

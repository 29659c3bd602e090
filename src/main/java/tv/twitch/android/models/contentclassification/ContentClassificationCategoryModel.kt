/*
 * Pairs a category's game model with mature and region-restriction flags and moves them through a
 * Parcel. writeToParcel and CREATOR share one order: the game model first, then the two flags.
 */
package tv.twitch.android.models.contentclassification

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import tv.twitch.android.models.GameModel

@Keep
class ContentClassificationCategoryModel(
    val gameModel: GameModel,
    val isMature: Boolean,
    val isRestrictedForCurrentUserAndRegion: Boolean,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentClassificationCategoryModel> = object :
            Parcelable.Creator<ContentClassificationCategoryModel> {
            override fun createFromParcel(parcel: Parcel): ContentClassificationCategoryModel {
                return ContentClassificationCategoryModel(
                    gameModel = GameModel.CREATOR.createFromParcel(parcel),
                    isMature = parcel.readInt() != 0,
                    isRestrictedForCurrentUserAndRegion = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ContentClassificationCategoryModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        gameModel.writeToParcel(out, flags)
        // Each flag goes out as an int, 1 for true and 0 for false; on reading, any non-zero int
        // counts as true, so swapping the two writes would swap the flags.
        out.writeInt(if (isMature) 1 else 0)
        out.writeInt(if (isRestrictedForCurrentUserAndRegion) 1 else 0)
    }
}

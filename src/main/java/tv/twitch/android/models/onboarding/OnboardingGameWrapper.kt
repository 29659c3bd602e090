/*
 * Holds one game for an onboarding pick list, with a mutable selected flag, and passes it between
 * Android components through Parcel. The secondary constructor copies the fields from a GameModel
 * and always starts the game unselected. writeToParcel and createFromParcel must keep the same
 * field order.
 */
package tv.twitch.android.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.GameModel

data class OnboardingGameWrapper(
    var isSelected: Boolean = false,
    val id: Long = 0,
    val name: String = "",
    val coverUrl: String? = null,
    val displayName: String = ""
) : Parcelable {

    constructor(gameModel: GameModel) : this(
        isSelected = false,
        id = gameModel.id,
        name = gameModel.name,
        coverUrl = gameModel.boxArtUrl,
        displayName = gameModel.displayName
    )

    companion object CREATOR : Parcelable.Creator<OnboardingGameWrapper> {
        override fun createFromParcel(parcel: Parcel): OnboardingGameWrapper {
            return OnboardingGameWrapper(
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OnboardingGameWrapper?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isSelected) 1 else 0)
        out.writeLong(id)
        out.writeString(name)
        out.writeString(coverUrl)
        out.writeString(displayName)
    }

    override fun describeContents() = 0
}

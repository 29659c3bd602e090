/*
 * Models a single reaction: its kind, optional id and token, and a bitmap filled in later. Both
 * the model and its kind are Parcelable.
 */
package tv.twitch.android.shared.creator.reactions.network

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/**
 * bitmap is a var so the loader can attach the image after construction. Because this is a data
 * class, the bitmap takes part in equals and hashCode.
 */
data class ReactionModel(val type: ReactionType, val id: String?, val token: String?, var bitmap: Bitmap?) : Parcelable {
  /**
   * Each kind is a singleton, so equality is identity. Unparcelling hands back the same object,
   * which keeps comparisons and map lookups on the type working after a round trip.
   */
  sealed class ReactionType : Parcelable {
    object Sad : ReactionType() {
      override fun describeContents() = 0

      /**
       * Only a placeholder int is written. writeParcelable already records the class, and that is
       * what picks the object on the way back.
       */
      override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

      @JvmField
      val CREATOR = object : Parcelable.Creator<Sad> {
        override fun newArray(size: Int) = arrayOfNulls<Sad?>(size)

        override fun createFromParcel(parcel: Parcel) = parcel.run {
          // Consumes the placeholder int so the parcel stays aligned for the fields that follow.
          readInt()
          Sad
        }
      }
    }

    object Praise : ReactionType() {
      override fun describeContents() = 0

      override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

      @JvmField
      val CREATOR = object : Parcelable.Creator<Praise> {
        override fun newArray(size: Int) = arrayOfNulls<Praise?>(size)

        override fun createFromParcel(parcel: Parcel) = parcel.run {
          readInt()
          Praise
        }
      }
    }

    object Laugh : ReactionType() {
      override fun describeContents() = 0

      override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

      @JvmField
      val CREATOR = object : Parcelable.Creator<Laugh> {
        override fun newArray(size: Int) = arrayOfNulls<Laugh?>(size)

        override fun createFromParcel(parcel: Parcel) = parcel.run {
          readInt()
          Laugh
        }
      }
    }

    object Hype : ReactionType() {
      override fun describeContents() = 0

      override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

      @JvmField
      val CREATOR = object : Parcelable.Creator<Hype> {
        override fun newArray(size: Int) = arrayOfNulls<Hype?>(size)

        override fun createFromParcel(parcel: Parcel) = parcel.run {
          readInt()
          Hype
        }
      }
    }

    object Love : ReactionType() {
      override fun describeContents() = 0

      override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

      @JvmField
      val CREATOR = object : Parcelable.Creator<Love> {
        override fun newArray(size: Int) = arrayOfNulls<Love?>(size)

        override fun createFromParcel(parcel: Parcel) = parcel.run {
          readInt()
          Love
        }
      }
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The write order (type, id, token, bitmap) must match the read order in CREATOR.
    out.writeParcelable(type, flags)
    out.writeString(id)
    out.writeString(token)
    out.writeParcelable(bitmap, flags)
  }

  companion object {
    private fun getEmptyModelOfType(type: ReactionType) = ReactionModel(type, null, null, null)

    /**
     * A getter, so every access builds a fresh list of five empty models in the order Sad, Praise,
     * Laugh, Hype, Love.
     */
    val emptyReactionsList get() = listOf(getEmptyModelOfType(ReactionType.Sad), getEmptyModelOfType(ReactionType.Praise), getEmptyModelOfType(ReactionType.Laugh), getEmptyModelOfType(ReactionType.Hype), getEmptyModelOfType(ReactionType.Love))

    @JvmField
    val CREATOR = object : Parcelable.Creator<ReactionModel> {
      override fun newArray(size: Int) = arrayOfNulls<ReactionModel?>(size)

      override fun createFromParcel(parcel: Parcel) = parcel.run {
        // The type is force-unwrapped, so a parcel holding a null type throws here. id, token and
        // bitmap may come back null.
        ReactionModel(readParcelable<ReactionType>(ReactionModel::class.java.classLoader)!!, readString(), readString(), readParcelable(ReactionModel::class.java.classLoader))
      }
    }
  }
}

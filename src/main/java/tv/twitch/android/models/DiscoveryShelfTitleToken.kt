/*
 * Models the pieces a discovery shelf title is built from: styled text, a date string, a user, an
 * integer or a game category. Each subclass writes only its own fields, in a fixed order, and its
 * Creator reads them back in that same order. No subclass tag is written, so the reader must
 * already know which Creator to call. CategoryToken nests the GameModel parcel format inside its
 * own.
 */
package tv.twitch.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
sealed class DiscoveryShelfTitleToken : Parcelable {
  /**
   * Where a text token points when tapped; stored in a parcel by constant name.
   */
  enum class TokenLocation {
    NO_LINK,
    CATEGORIES_DIRECTORY,
    STREAMS_DIRECTORY,
    RECAP,
    UNKNOWN
  }

  data class TextToken(val hasEmphasis: Boolean, val location: TokenLocation, val text: String) :
    DiscoveryShelfTitleToken() {
    override fun writeToParcel(out: Parcel, flags: Int) {
      // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
      // nonzero value as true.
      out.writeInt(if (hasEmphasis) 1 else 0)
      // Stored by name, so on read a name that no constant matches makes valueOf throw
      // IllegalArgumentException.
      out.writeString(location.name)
      out.writeString(text)
    }

    override fun describeContents() = 0

    object Creator : Parcelable.Creator<TextToken> {
      override fun createFromParcel(parcel: Parcel) =
        parcel.run {
          // Example: TextToken(true, RECAP, "Hi") writes 1, "RECAP", "Hi" and reads back as an
          // equal token; the !! on each string throws if a null was stored.
          TextToken(readInt() != 0, TokenLocation.valueOf(readString()!!), readString()!!)
        }

      override fun newArray(size: Int): Array<out TextToken?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      /**
       * Exposes the nested Creator object as the static CREATOR field that Parcelable lookup
       * requires.
       */
      @JvmField val CREATOR: Parcelable.Creator<TextToken> = Creator
    }
  }

  data class DateToken(val date: String) : DiscoveryShelfTitleToken() {
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(date)
    }

    override fun describeContents() = 0

    object Creator : Parcelable.Creator<DateToken> {
      override fun createFromParcel(parcel: Parcel) =
        parcel.run { DateToken(readString()!!) }

      override fun newArray(size: Int): Array<out DateToken?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<DateToken> = Creator
    }
  }

  data class UserToken(val id: Int, val login: String?, val displayName: String) :
    DiscoveryShelfTitleToken() {
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      // login may be null and is read back without !!, while displayName must be non-null or the
      // read throws.
      out.writeString(login)
      out.writeString(displayName)
    }

    override fun describeContents() = 0

    object Creator : Parcelable.Creator<UserToken> {
      override fun createFromParcel(parcel: Parcel) =
        parcel.run { UserToken(readInt(), readString(), readString()!!) }

      override fun newArray(size: Int): Array<out UserToken?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<UserToken> = Creator
    }
  }

  data class IntegerToken(val value: Int) : DiscoveryShelfTitleToken() {
    override fun writeToParcel(out: Parcel, flags: Int) {
      // A single int is the whole layout, so reading takes exactly four bytes.
      out.writeInt(value)
    }

    override fun describeContents() = 0

    object Creator : Parcelable.Creator<IntegerToken> {
      override fun createFromParcel(parcel: Parcel) =
        parcel.run { IntegerToken(readInt()) }

      override fun newArray(size: Int): Array<out IntegerToken?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<IntegerToken> = Creator
    }
  }

  data class CategoryToken(val game: GameModel) : DiscoveryShelfTitleToken() {
    override fun writeToParcel(out: Parcel, flags: Int) {
      // Delegates the whole layout to GameModel, so GameModel.CREATOR on read must consume exactly
      // what this writes.
      game.writeToParcel(out, flags)
    }

    override fun describeContents() = 0

    object Creator : Parcelable.Creator<CategoryToken> {
      override fun createFromParcel(parcel: Parcel) =
        parcel.run { CategoryToken(GameModel.CREATOR.createFromParcel(this)) }

      override fun newArray(size: Int): Array<out CategoryToken?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<CategoryToken> = Creator
    }
  }
}

/*
 * Parcels a total reaction count together with a per-reaction breakdown, writing the map as a
 * length-prefixed list of entries.
 */
package tv.twitch.android.shared.creator.reactions.network

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap

data class AggregateReactionsCountModel(val totalCount: Int, val breakdownByType: HashMap<ReactionModel, Int>) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) = out.run {
    writeInt(totalCount)
    // The entry count goes first so the reader knows how many pairs follow. An empty map writes
    // just 0.
    writeInt(breakdownByType.size)
    breakdownByType.entries.forEach { reaction ->
      reaction.key.writeToParcel(this, flags)
      writeInt(reaction.value)
    }
  }

  companion object CREATOR : Parcelable.Creator<AggregateReactionsCountModel> {
    override fun newArray(size: Int) = arrayOfNulls<AggregateReactionsCountModel?>(size)

    override fun createFromParcel(parcel: Parcel): AggregateReactionsCountModel {
      // totalCount is read as stored and is not checked against the breakdown's sum.
      val totalCount = parcel.readInt()

      val breakDownSize = parcel.readInt()
      val breakDown = HashMap<ReactionModel, Int>(breakDownSize)

      repeat(breakDownSize) {
        val reaction = ReactionModel.CREATOR.createFromParcel(parcel)
        val count = parcel.readInt()
        breakDown[reaction] = count
      }
      return AggregateReactionsCountModel(totalCount, breakDown)
    }
  }
}

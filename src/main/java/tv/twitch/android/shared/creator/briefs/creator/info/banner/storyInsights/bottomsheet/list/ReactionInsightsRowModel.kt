/*
 * Holds one reaction's insight row (the reaction, its count and the names flag) and makes it
 * Parcelable by writing and reading those three fields in a fixed order.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.list

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.shared.creator.reactions.network.ReactionModel

data class ReactionInsightsRowModel(
    val reaction: ReactionModel,
    val count: Int,
    val reactionNamesEnabled: Boolean
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel. The flag is stored as 1 or 0,
     * and any nonzero value reads back as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(reaction, flags)
        dest.writeInt(count)
        dest.writeInt(if (reactionNamesEnabled) 1 else 0)
    }

    class Creator : Parcelable.Creator<ReactionInsightsRowModel> {
        /**
         * The !! throws if the parcel yields a null reaction.
         */
        override fun createFromParcel(parcel: Parcel) = ReactionInsightsRowModel(parcel.readParcelable<ReactionModel>(ReactionInsightsRowModel::class.java.classLoader)!!, parcel.readInt(), parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<ReactionInsightsRowModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReactionInsightsRowModel> = Creator()
    }
}

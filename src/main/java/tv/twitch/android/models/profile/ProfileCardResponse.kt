/*
 * Carries a profile card's social links, hero preset and optional colour, and parcels them by
 * hand. writeToParcel writes a link count, each link, the preset name, then a presence flag and
 * the colour, and Creator.createFromParcel must read the same fields in that order.
 */
package tv.twitch.android.models.profile

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ProfileCardResponse(
    val mediaLinks: List<SocialMediaLink> = emptyList(),
    val heroPreset: HeroPreset,
    val creatorColorInt: Int?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so the reader knows how many links to decode; an empty list writes
        // only 0.
        out.writeInt(mediaLinks.size)
        for (link in mediaLinks) {
            link.writeToParcel(out, flags)
        }
        out.writeString(heroPreset.name)
        // Presence flag, followed by the value when present
        if (creatorColorInt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(creatorColorInt)
        }
    }

    class Creator : Parcelable.Creator<ProfileCardResponse> {
        override fun createFromParcel(parcel: Parcel): ProfileCardResponse = with(parcel) {
            val size = readInt()
            val socialMediaLinks = ArrayList<SocialMediaLink>(size)
            for (i in 0 until size) {
                socialMediaLinks.add(parcelableCreator<SocialMediaLink>().createFromParcel(this))
            }
            // valueOf throws if the name matches no HeroPreset constant, and !! throws on a null
            // string.
            val preset = HeroPreset.valueOf(readString()!!)
            // The flag is read first, and a second int is read only when the flag is nonzero; for
            // example, 1 then 255 gives 255, and 0 gives null.
            val colorInt = if (readInt() == 0) null else readInt()
            ProfileCardResponse(socialMediaLinks, preset, colorInt)
        }

        override fun newArray(size: Int): Array<ProfileCardResponse?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * This exposes CREATOR as a static field, where Android looks for it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileCardResponse> = Creator()
    }
}

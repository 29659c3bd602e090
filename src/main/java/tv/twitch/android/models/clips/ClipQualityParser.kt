/*
 * Holds a clip's quality options, each pairing a quality key with a source, and answers lookups
 * against them: exact matches, presence checks, and two fallback searches for when the wanted
 * quality is missing. getClosestMatchingQuality walks the ordered ClipQuality list and returns a
 * quality, while getClosestMatchingQualityUrl compares keys as integers and returns a source
 * directly. Every lookup reads the mutable qualityOptions list at call time, so replacing it
 * changes later answers. In a Parcel it is stored as a count followed by each option, and Creator
 * reads them back in that order.
 */
package tv.twitch.android.models.clips

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class ClipQualityParser(
    var qualityOptions: List<ClipQualityOption> = ArrayList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Searches outward from the requested quality in the ascending list, the higher neighbour
     * first, so ties go to the higher quality.
     */
    fun getClosestMatchingQuality(quality: ClipQuality): ClipQuality? {
        val qualities = ClipQuality.getQualitiesListAscending()
        // An unknown quality gives -1 here, so the first step checks index 0 as its higher
        // neighbour.
        val qualityIndex = qualities.indexOf(quality)
        // Search outward from the requested quality, checking the higher neighbour first
        for (i in 1 until qualities.size) {

            // The requested index itself is never checked; with four qualities and index 1, step 1
            // tries 2 then 0, and step 2 tries only 3.
            val higherQualityIndex = qualityIndex + i
            if (higherQualityIndex < qualities.size) {
                val higherQuality = qualities[higherQualityIndex]
                if (hasQuality(higherQuality)) {
                    return higherQuality
                }
            }

            val lowerQualityIndex = qualityIndex - i
            if (lowerQualityIndex in qualities.indices) {
                val lowerQuality = qualities[lowerQualityIndex]
                if (hasQuality(lowerQuality)) {
                    return lowerQuality
                }
            }
        }

        // Reached when no other listed quality is present, including when qualityOptions is empty.
        return null
    }

    fun getClosestMatchingQualityUrl(quality: ClipQuality): String? {
        if (qualityOptions.isEmpty()) {
            return null
        }

        val preferredQualityString = quality.toString()
        // An exact key match, ignoring case, wins before any numeric search.
        val preferredUrl = getUrlForQuality(preferredQualityString)
        if (preferredUrl != null) {
            return preferredUrl
        }

        // Keys that are not integers, whether the target or an option, count as Int.MAX_VALUE and
        // so sort last.
        val targetQualityInt = preferredQualityString.toIntOrNull() ?: Int.MAX_VALUE

        fun getQualityFromOption(option: ClipQualityOption): Int = option.quality.toIntOrNull() ?: Int.MAX_VALUE

        // Take the lowest option at or above the target, else the highest available
        val sortedOptions = qualityOptions.sortedBy(::getQualityFromOption)
        // With options 360 and 720, a target of 480 gives 720, while a target of 1080 finds none
        // and falls through to the last line, which also returns 720.
        val closestStr = sortedOptions.firstOrNull { getQualityFromOption(it) >= targetQualityInt }?.source
        if (closestStr != null) {
            return closestStr
        }

        // last() cannot throw here because the empty case already returned at the top.
        return sortedOptions.last().source
    }

    fun getQualityKeySet(): Set<String> {
        return qualityOptions.map { it.quality }.toSet()
    }

    fun getUrlForQuality(qualityString: String): String? {
        // Returns the source of the first option in list order whose key matches.
        for ((quality, source) in qualityOptions) {
            if (qualityString.equals(quality, ignoreCase = true)) {
                return source
            }
        }

        return null
    }

    fun hasNoQualities(): Boolean = qualityOptions.isEmpty()

    fun hasQuality(quality: ClipQuality?): Boolean {
        return hasQuality(quality?.toString())
    }

    fun hasQuality(quality: String?): Boolean {
        // Unlike getUrlForQuality, this compares keys exactly, so case matters.
        return quality != null && getQualityKeySet().contains(quality)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so Creator knows how many options to read back.
        out.writeInt(qualityOptions.size)
        for (option in qualityOptions) {
            option.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<ClipQualityParser> {
        override fun createFromParcel(parcel: Parcel): ClipQualityParser {
            val length = parcel.readInt()
            val options = ArrayList<ClipQualityOption>(length)
            for (i in 0 until length) {
                options.add(ClipQualityOption.CREATOR.createFromParcel(parcel))
            }
            return ClipQualityParser(options)
        }

        override fun newArray(size: Int): Array<ClipQualityParser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ClipQualityParser> = Creator()
    }
}

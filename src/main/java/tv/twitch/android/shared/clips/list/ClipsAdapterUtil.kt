package tv.twitch.android.shared.clips.list

import kotlin.math.min
import tv.twitch.android.core.adapters.UniqueArrayList

object ClipsAdapterUtil {
    /**
     * Gets the list of Strings after 'currentId' in the UniqueArrayList 'allClipIds'.
     * The max size of the array returned will be 'maxSize'.
     */
    fun getIdsAfterProvidedId(currentId: String, allClipIds: UniqueArrayList<String>, maxSize: Int): Array<String?>? {
        // A missing id gives a negative index, which returns null rather than an empty array.
        val idx = allClipIds.indexOfItemWithId(currentId)
        if (idx < 0 || idx >= allClipIds.size) {
            return null
        } else {
            val newStart = idx + 1
            val expectedLen = allClipIds.size - newStart
            val len = min(expectedLen, maxSize)
            // Null when nothing follows the id, and also when the result would span the whole
            // list, which cannot happen once newStart is at least one. Example: ten ids, current
            // at 3, maxSize 100 gives six ids.
            if (len <= 0 || len >= allClipIds.size) {
                return null
            } else {
                val retVal = arrayOfNulls<String?>(len)
                for (i in 0 until len) {
                    retVal[i] = allClipIds[newStart + i]
                }
                return retVal
            }
        }
    }
}

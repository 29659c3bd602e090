package tv.twitch.android.util

/**
 * A map that holds at most maxSize entries; adding one more drops the entry added first.
 */
class FixedSizeHashMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>() {

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}

/*
 * Looks up adapter items by position, returning null when none exists.
 */
package tv.twitch.android.core.adapters

interface RecyclerAdapterItemLocator {
    fun getContentItemAtPosition(position: Int): RecyclerAdapterItem?
    fun getItemAtPosition(position: Int): RecyclerAdapterItem?
}

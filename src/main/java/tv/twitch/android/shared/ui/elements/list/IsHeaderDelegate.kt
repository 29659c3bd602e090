package tv.twitch.android.shared.ui.elements.list

/**
 * Tells a list which positions hold section headers.
 */
interface IsHeaderDelegate {
    fun isHeaderAtIndex(index: Int): Boolean
}

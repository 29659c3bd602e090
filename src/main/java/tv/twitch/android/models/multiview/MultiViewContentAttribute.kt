/*
 * Holds one key/value attribute of multi-view content with an optional image URL; the companion
 * names two keys.
 */
package tv.twitch.android.models.multiview

data class MultiViewContentAttribute(val key: String,
                                     val value: String,
                                     val imageUrl: String? = null) {
    companion object {
        const val DISPLAY_TITLE = "displayTitle"
        const val ICON_KEY = "icon"
    }
}

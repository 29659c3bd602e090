package tv.twitch.android.shared.stories.background.canvas.data.models

import android.graphics.drawable.Drawable

import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

sealed class StoriesBackground(open val trackingId: String) {
    /**
     * This has underlying drawable that could mutable, so make sure to use [backgroundDrawableCopy]
     * when assigning this to view to guarantee it's unique for that view
     */
    data class StoriesColorBackground(
        private val colors: List<Int>,
        val backgroundDrawable: Drawable,
        override val trackingId: String
    ) : StoriesBackground(trackingId) {
        /**
         * The mask drops the alpha byte, leaving only RGB hex. For example, 0xFF9146FF becomes
         * "#9146ff".
         */
        fun colorsAsStrings(): List<String> = colors.map { "#%06x".format(it and 0xFFFFFF) }
        /**
         * Each read builds a new drawable from the shared constant state. It is null when the
         * drawable has no constant state.
         */
        val backgroundDrawableCopy: Drawable?
            get() = backgroundDrawable.constantState?.newDrawable()
    }

    /**
     * The tracking id defaults to "twitch_" plus the key, for example key "spring" gives
     * "twitch_spring".
     */
    data class StoriesServerBackground(
        val key: String,
        val url: String,
        override val trackingId: String = "twitch_$key"
    ) : StoriesBackground(trackingId)

    /**
     * Both the drawable and the URL are cleared first, so a view recycled from the other
     * background kind shows nothing stale.
     */
    fun applyToNetworkImage(view: NetworkImageWidget) {
        // Reset before applying the desired asset
        view.setImageDrawable(null)
        view.setImageURL(null)
        when (this) {
            is StoriesColorBackground -> {
                view.setImageURL(null)
                // The copy is used so that mutating one view's background cannot change other
                // views sharing the same drawable.
                view.background = backgroundDrawableCopy
            }
            is StoriesServerBackground -> {
                view.setImageDrawable(null)
                view.setImageURL(url)
            }
        }
    }
}

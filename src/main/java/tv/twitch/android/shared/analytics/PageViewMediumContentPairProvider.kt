/*
 * Holds one pending medium/content pair in process-wide state; the next page view from
 * PageViewTracker uses both values together and then clears them.
 */
package tv.twitch.android.shared.analytics

object PageViewMediumContentPairProvider {
    var medium: String? = null
        private set

    var content: String? = null
        private set

    fun hasMediumContentPair() = medium != null && content != null

    fun setMediumContentPair(medium: String, content: String) {
        this.medium = medium
        this.content = content
    }

    fun resetMediumContentPair() {
        medium = null
        content = null
    }
}

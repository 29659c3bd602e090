/*
 * Three feed item families; isAd groups both ad families apart from CONTENT.
 */
package tv.twitch.android.shared.viewer.pub

enum class FeedItemFamilyType {
    CONTENT,
    DISPLAY_AD,
    AD;

    /**
     * The when has no else branch, so a new constant must be classified here to compile.
     */
    fun isAd(): Boolean {
        return when (this) {
            CONTENT -> false
            DISPLAY_AD -> true
            AD -> true
        }
    }
}

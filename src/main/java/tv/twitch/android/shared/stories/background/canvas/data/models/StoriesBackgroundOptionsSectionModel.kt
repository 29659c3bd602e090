/*
 * Groups backgrounds under a key and a header. Its equals, hashCode and toString are written by
 * hand, and each of them uses all three fields.
 */
package tv.twitch.android.shared.stories.background.canvas.data.models

class StoriesBackgroundOptionsSectionModel(
    val key: String,
    val header: String,
    backgrounds: List<StoriesBackground>
) {
    var backgrounds = backgrounds
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoriesBackgroundOptionsSectionModel) return false
        // Backgrounds are compared by list contents, so two sections holding equal entries in the
        // same order are equal.
        return key == other.key && header == other.header && backgrounds == other.backgrounds
    }

    override fun hashCode(): Int = (key.hashCode() * 31 + header.hashCode()) * 31 + backgrounds.hashCode()

    override fun toString(): String =
        "StoriesBackgroundOptionsSectionModel(key=$key, header=$header, backgrounds=$backgrounds)"
}

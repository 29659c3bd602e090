/*
 * Tag sizes, which Tag matches to its tag_size attribute by ordinal, so order matters.
 */
package tv.twitch.android.core.ui.kit.primitives.tag

enum class TagSize {
    DEFAULT, LARGE
}

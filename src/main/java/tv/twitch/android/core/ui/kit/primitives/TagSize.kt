/*
 * The sizes a tag can take: DEFAULT or LARGE.
 */
package tv.twitch.android.core.ui.kit.primitives

enum class TagSize {
    DEFAULT,
    LARGE,
}

/*
 * Progress bar sizes, read from XML by ordinal: 0 SMALL, 1 DEFAULT, 2 LARGE.
 */
package tv.twitch.android.core.ui.kit.primitives

enum class ProgressBarSize {
    SMALL,
    DEFAULT,
    LARGE,
}

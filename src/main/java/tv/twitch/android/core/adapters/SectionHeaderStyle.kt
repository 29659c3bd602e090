/*
 * Names two section header styles, CLASSIC and NEW.
 */
package tv.twitch.android.core.adapters

enum class SectionHeaderStyle {
    CLASSIC,
    NEW
}

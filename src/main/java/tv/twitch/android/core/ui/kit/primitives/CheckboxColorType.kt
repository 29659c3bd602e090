/*
 * Chooses which tint list a Checkbox applies; XML attribute values map to these by ordinal.
 */
package tv.twitch.android.core.ui.kit.primitives

enum class CheckboxColorType {
    THEMED,
    OVERLAY
}

/*
 * ButtonIcon styles, in the declaration order used for its XML index.
 */
package tv.twitch.android.core.ui.kit.primitives

enum class ButtonIconVariant {
    DEFAULT,
    TRANSPARENT,
    DROPDOWN
}

/*
 * Selects the banner's body wording: GIFTS picks the gifts text and BITS the bits text.
 */
package tv.twitch.android.shared.meow.components.subtember

enum class MeowSubtemberBannerVariant {
    BITS,
    GIFTS
}

/*
 * Layout presets for a vertical SKU list, each pairing a compact-vertical-padding flag with a
 * stretchable flag; only STRETCHABLE sets both to true.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.subs.list

enum class VerticalSkuListStyle(
    val isCompactVerticalPadding: Boolean,
    val isStretchable: Boolean
) {
    DEFAULT(
        isCompactVerticalPadding = false,
        isStretchable = false
    ),
    STRETCHABLE(
        isCompactVerticalPadding = true,
        isStretchable = true
    ),
    COMPACT_SCROLLABLE(
        isCompactVerticalPadding = true,
        isStretchable = false
    )
}

/*
 * Compares two items by width and falls back to height only when both widths are null, for use in
 * sorting.
 */
package tv.twitch.android.shared.ads.models.vast

fun compareVasts(
    thisWidth: Int?,
    otherWidth: Int?,
    thisHeight: Int?,
    otherHeight: Int?
): Int {
    // A known width sorts before a missing one; for example, widths 640 and null give -1.
    return if (thisWidth != null && otherWidth == null) {
        -1
    } else if (thisWidth == null && otherWidth != null) {
        1
    } else if (thisWidth != null && otherWidth != null) {
        thisWidth.compareTo(otherWidth)
    } else {
        // A missing other height counts as 0
        thisHeight?.compareTo(otherHeight ?: 0) ?: 0
    }
}

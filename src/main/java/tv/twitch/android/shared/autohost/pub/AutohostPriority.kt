/*
 * The two hosting orders, with unknown server strategies parsed as Ordered.
 */
package tv.twitch.android.shared.autohost.pub

enum class AutohostPriority {
    Ordered, Random
}

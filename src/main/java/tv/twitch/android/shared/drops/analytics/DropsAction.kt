/*
 * Drops analytics actions, each carrying the string written into event data.
 */
package tv.twitch.android.shared.drops.analytics

enum class DropsAction(val value: String) {
    Render("render"),
    Expand("expand"),
    Minimize("minimize"),
    Dismiss("dismiss"),
    ClickCTA("click_cta"),
}

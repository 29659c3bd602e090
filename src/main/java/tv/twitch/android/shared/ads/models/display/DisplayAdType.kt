/*
 * Display ad kinds a DisplayAdInfo can carry in displayAdType.
 */
package tv.twitch.android.shared.ads.models.display

enum class DisplayAdType {
    LeftThird,
    Headliner,
    Banner,
    MidFeed,
    FirstFeed
}

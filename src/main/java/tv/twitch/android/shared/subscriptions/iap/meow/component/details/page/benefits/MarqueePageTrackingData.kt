/*
 * Pairs a page's index with the name used to track that page.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits

class MarqueePageTrackingData(
    val pageIndex: Int,
    val pageTrackingName: String
)

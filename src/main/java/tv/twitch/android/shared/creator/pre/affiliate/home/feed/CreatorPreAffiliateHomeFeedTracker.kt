/*
 * Sends creator homepage click events to analytics. Each event's own properties are merged with
 * the item category and user segment injected at construction.
 */
package tv.twitch.android.shared.creator.pre.affiliate.home.feed

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker

class CreatorPreAffiliateHomeFeedTracker @Inject constructor(
  private val analyticsTracker: AnalyticsTracker,
  @Named("itemCategory") private val itemCategory: String,
  @Named("userSegment") private val userSegment: String
) {
  /**
   * The defaults are written last, so they overwrite any same-named keys the caller put in the
   * map. The same map is returned.
   */
  private fun applyDefaultProperties(properties: MutableMap<String, Any?>) = properties.apply {
    properties["item_category"] = itemCategory
    properties["user_segment"] = userSegment
  }

  private fun trackEvent(eventName: String, properties: Map<String, Any?>) =
    analyticsTracker.trackEvent(eventName, properties)

  fun trackHomePageClickEvent(item: String? = null, itemSubSection: String? = null) {
    // Null item and subsection values are kept as keys with null values rather than dropped.
    trackEvent("creator_homepage_click", applyDefaultProperties(mutableMapOf("item" to item, "item_subsection" to itemSubSection)))
  }
}

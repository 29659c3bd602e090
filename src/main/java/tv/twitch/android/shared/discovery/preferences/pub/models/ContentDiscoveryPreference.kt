/*
 * Pairs a list of filtering toggles with one optional blurring toggle.
 */
package tv.twitch.android.shared.discovery.preferences.pub.models

data class ContentDiscoveryPreference(
    val filteringPreference: List<ContentDiscoveryTogglePreference>,
    val blurringPreference: ContentDiscoveryTogglePreference?
)

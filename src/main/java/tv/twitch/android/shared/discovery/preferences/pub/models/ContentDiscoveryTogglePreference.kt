/*
 * Describes one preference toggle by its type, label, optional description and on/off state.
 */
package tv.twitch.android.shared.discovery.preferences.pub.models

import tv.twitch.android.shared.discovery.preferences.pub.models.ContentDiscoveryPreferenceType

data class ContentDiscoveryTogglePreference(
    val type: ContentDiscoveryPreferenceType,
    val label: String,
    val description: String?,
    val isEnabled: Boolean
)

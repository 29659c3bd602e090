/*
 * Sealed directory response whose one case carries id, title, subtitle, tracking id and shelf
 * groups; isEmpty checks only the groups.
 */
package tv.twitch.android.shared.verticals.pub

import tv.twitch.android.models.DiscoveryShelfTitleToken

sealed class VerticalDirectoryResponseModel {

    abstract val shelfGroups: List<VerticalShelfGroup>
    val isEmpty: Boolean get() = shelfGroups.isEmpty()

    data class TopLevelDirectory(
        val id: String,
        override val shelfGroups: List<VerticalShelfGroup>,
        val title: List<DiscoveryShelfTitleToken>,
        val subtitle: List<DiscoveryShelfTitleToken>,
        val trackingId: String,
    ) : VerticalDirectoryResponseModel()
}

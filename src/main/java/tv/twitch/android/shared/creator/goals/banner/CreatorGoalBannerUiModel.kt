/*
 * Data a goal banner renders: its id, icon resource, title and optional details.
 */
package tv.twitch.android.shared.creator.goals.banner

import tv.twitch.android.core.strings.StringResource

data class CreatorGoalBannerUiModel(
    val bannerId: String,
    val iconResourceId: Int,
    val title: StringResource,
    val details: String?
)

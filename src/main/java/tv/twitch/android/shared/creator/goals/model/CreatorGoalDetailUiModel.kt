/*
 * Carries the icon drawable, the title resource and optional detail text for the goal detail
 * dialog.
 */
package tv.twitch.android.shared.creator.goals.model

import androidx.annotation.DrawableRes
import tv.twitch.android.core.strings.StringResource

data class CreatorGoalDetailUiModel(
    @DrawableRes val iconResourceId: Int,
    val title: StringResource,
    val details: String?
)

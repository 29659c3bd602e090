/*
 * Bundles each look of the community points button as an icon, an icon tint and a background
 * resource, so a caller picks one enum value instead of three separate ids.
 */
package tv.twitch.android.shared.one.chat

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import tv.twitch.android.core.ui.kit.resources.R as CoreDrawableR
import tv.twitch.android.shared.community.points.R as CommunityPointsR

enum class CommunityPointsButtonStyle(
    @DrawableRes val iconResId: Int,
    @ColorRes val iconColorResId: Int,
    @DrawableRes val backgroundResId: Int
) {
    Default(CoreDrawableR.drawable.channel_points, CoreDrawableR.color.white, R.drawable.one_chat_action_button_background),
    /**
     * Swaps in the chest icon and the claim-available background, while the tint stays white as in
     * Default.
     */
    ClaimAvailable(CoreDrawableR.drawable.channel_points_chest, CoreDrawableR.color.white, CommunityPointsR.drawable.community_points_claim_available_background)
}

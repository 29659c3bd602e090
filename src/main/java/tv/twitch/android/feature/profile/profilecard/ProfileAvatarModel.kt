/*
 * Defines the two forms a profile card avatar can take: a default image with a live flag and
 * stream badge text, or a stories avatar with a story status, an optional starting brief id and an
 * impression tracking id.
 */
package tv.twitch.android.feature.profile.profilecard

import androidx.annotation.StringRes
import tv.twitch.android.core.ui.kit.primitives.avatar.AvatarStoryStatus

/**
 * profileImageUrl sits on the base class so callers can read it without checking the variant.
 */
sealed class ProfileAvatarModel(open val profileImageUrl: String?) {

    data class Default(
        override val profileImageUrl: String?,
        val isLive: Boolean,
        @StringRes val streamBadgeTextResId: Int,
    ) : ProfileAvatarModel(profileImageUrl)

    data class Stories(
        override val profileImageUrl: String?,
        val storyStatus: AvatarStoryStatus,
        val startingBriefId: String? = null,
        val itemImpressionTrackingId: String,
    ) : ProfileAvatarModel(profileImageUrl)
}

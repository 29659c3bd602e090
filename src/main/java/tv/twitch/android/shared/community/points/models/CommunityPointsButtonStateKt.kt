/*
 * Extensions that map a button state to an analytics availability and to its active claim id.
 * JvmName fixes the Java class name that holds them.
 */
@file:JvmName("CommunityPointsButtonStateKt")

package tv.twitch.android.shared.community.points.models

import tv.twitch.android.models.communitypoints.ClaimCommunityPointsStatus
import tv.twitch.android.shared.analytics.availability.Availability

fun CommunityPointsButtonState.getAvailability(): Availability? {
    return when (this) {
        is CommunityPointsButtonState.Enabled -> {
            // A null status or SUCCESS counts as available. Any other status yields Unavailable
            // carrying that status's enum name.
            if (claimStatus == null || claimStatus == ClaimCommunityPointsStatus.SUCCESS) {
                Availability.Available
            } else {
                Availability.Unavailable(claimStatus.name)
            }
        }
        is CommunityPointsButtonState.Disabled -> Availability.Available
        is CommunityPointsButtonState.Hidden -> null
    }
}

/**
 * Only Enabled can carry a claim, and even then the id is null when no claim is active.
 */
fun CommunityPointsButtonState.claimId(): String? {
    return when (this) {
        is CommunityPointsButtonState.Enabled -> claim?.id
        is CommunityPointsButtonState.Hidden -> null
        is CommunityPointsButtonState.Disabled -> null
    }
}

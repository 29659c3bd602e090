/*
 * Translates the generated GraphQL follow error enum into the app's FollowUserErrorCode, keeping
 * each name.
 */
package tv.twitch.android.shared.viewer.network

import javax.inject.Inject
import tv.twitch.android.models.FollowUserErrorCode

class FollowResponseParser @Inject constructor() {

    /**
     * Five named codes map by name; any other constant falls through else to UNKNOWN, so new
     * generated values still compile but lose their meaning.
     */
    fun mapFollowUserError(error: tv.twitch.gql.type.FollowUserErrorCode): FollowUserErrorCode {
        return when (error) {
            tv.twitch.gql.type.FollowUserErrorCode.FORBIDDEN -> FollowUserErrorCode.FORBIDDEN
            tv.twitch.gql.type.FollowUserErrorCode.TOO_MANY_FOLLOWS -> FollowUserErrorCode.TOO_MANY_FOLLOWS
            tv.twitch.gql.type.FollowUserErrorCode.UNVERIFIED_EMAIL -> FollowUserErrorCode.UNVERIFIED_EMAIL
            tv.twitch.gql.type.FollowUserErrorCode.UNVERIFIED_PHONE -> FollowUserErrorCode.UNVERIFIED_PHONE
            tv.twitch.gql.type.FollowUserErrorCode.UNVERIFIED_PHONE_AND_EMAIL -> FollowUserErrorCode.UNVERIFIED_PHONE_AND_EMAIL
            else -> FollowUserErrorCode.UNKNOWN
        }
    }
}

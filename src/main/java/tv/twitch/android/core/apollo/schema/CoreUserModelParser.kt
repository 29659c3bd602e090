/*
 * Maps GraphQL user fragments to UserModel; the current-user path builds the base model first and
 * then sets email verification on it.
 */
package tv.twitch.android.core.apollo.schema

import javax.inject.Inject
import tv.twitch.android.models.UserModel
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment

class CoreUserModelParser @Inject constructor() {
    fun fromCurrentUserModelFragment(data: CurrentUserModelFragment): UserModel {
        val userModel = fromUserModelFragment(data.userModelFragment)
        // Missing account health counts as an unverified email.
        userModel.isEmailVerified = data.accountHealth?.isVerifiedEmail ?: false
        return userModel
    }

    fun fromUserModelFragment(data: UserModelFragment): UserModel {
        // id.toInt throws NumberFormatException for a non-numeric id or one outside the Int range.
        // Missing image URLs become empty strings, and type is "staff" only when roles.isStaff is
        // true, so null roles give "user".
        return UserModel(
            id = data.id.toInt(),
            name = data.login,
            displayName = data.displayName,
            bio = data.description,
            logoURL = data.profileImageURL ?: "",
            bannerURL = data.bannerImageURL ?: "",
            type = if (data.roles?.isStaff == true) {
                "staff"
            } else {
                "user"
            },
            createdAt = data.createdAt,
            hasTurbo = data.hasTurbo,
            creatorColorHex = data.primaryColorHex,
            chatColorHex = data.chatColor
        )
    }
}

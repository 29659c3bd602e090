/*
 * Builds a GetUserProfileResponse from the profile query by combining the parsed user model with
 * the channel's hero preset and creator color. It returns null when no user model can be produced.
 */
package tv.twitch.android.shared.edit.profile.network

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreUserModelParser
import tv.twitch.android.core.apollo.schema.ProfileInfoParser
import tv.twitch.android.shared.edit.profile.data.GetUserProfileResponse
import tv.twitch.gql.GetUserProfileQuery

class UserProfileResponseParser @Inject constructor(
    private val userModelParser: CoreUserModelParser,
    private val profileInfoParser: ProfileInfoParser
) {
    fun parseUserProfileResponse(data: GetUserProfileQuery.Data?): GetUserProfileResponse? {
        // Preset and color are parsed before the user check, so they receive null inputs whenever
        // data or any intermediate field is missing.
        val currentPreset = profileInfoParser.parseHeroPreset(data?.user?.channel?.home?.preferences?.heroPreset)
        val creatorColor = profileInfoParser.parseCreatorColor(data?.user?.primaryColorHex)
        val currentUserModelFragment = data?.user?.currentUserModelFragment

        return currentUserModelFragment?.let {
            val userModel = userModelParser.fromCurrentUserModelFragment(it)
            GetUserProfileResponse(
                userModel = userModel ?: return null,
                heroPreset = currentPreset,
                creatorColorInt = creatorColor
            )
        }
    }
}

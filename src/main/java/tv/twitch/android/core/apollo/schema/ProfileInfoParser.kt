/*
 * Defines the parsing contract for channel profile data. It turns metadata plus a primary colour
 * hex into a profile card, parses a creator colour into a nullable Int, and maps a GraphQL hero
 * preset to the model HeroPreset.
 */
package tv.twitch.android.core.apollo.schema

import tv.twitch.android.models.profile.HeroPreset
import tv.twitch.android.models.profile.ProfileCardResponse
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment

interface ProfileInfoParser {
    fun parseProfileCardResponse(fragment: ChannelProfileMetadataFragment?, primaryColorHex: String?): ProfileCardResponse
    fun parseCreatorColor(colorHex: String?): Int?
    fun parseHeroPreset(preset: tv.twitch.gql.type.HeroPreset?): HeroPreset
}

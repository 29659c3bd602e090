/*
 * Turns GraphQL profile fragments into ProfileResponseModel values. parseProfileResponseModel is
 * the entry point. It parses the channel model first and returns null if there is none. It then
 * parses the active stream and assembles the profile card from social links, hero preset and
 * creator color through parseProfileCardResponse. The isTheatre flag picks which model variant is
 * returned. Failures to parse the color string are sent to CrashReporterUtil rather than
 * propagated.
 */
package tv.twitch.android.feature.profile.network

import android.graphics.Color

import javax.inject.Inject

import tv.twitch.android.core.apollo.schema.CoreChannelModelParser
import tv.twitch.android.core.apollo.schema.ProfileInfoParser
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.models.ActiveStreamResponse
import tv.twitch.android.models.profile.HeroPreset
import tv.twitch.android.models.profile.ProfileCardResponse
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.player.network.stream.ActiveStreamParser
import tv.twitch.android.shared.socialmedia.network.SocialLinkResponseParser
import tv.twitch.android.util.LogArg
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment
import tv.twitch.gql.type.HeroPreset as GraphQLHeroPreset

class ProfileCardParser @Inject constructor(
    private val channelModelParser: CoreChannelModelParser,
    private val activeStreamParser: ActiveStreamParser,
    private val socialLinkResponseParser: SocialLinkResponseParser,
    private val crashReporterUtil: CrashReporterUtil
) : ProfileInfoParser {

    /**
     * Null or empty input gives null without any report. Otherwise a missing leading # is added,
     * because Color.parseColor expects hex in #RRGGBB or #AARRGGBB form: "FF0000" becomes
     * "#FF0000" and parses to opaque red. Any exception from parsing falls through to getOrElse.
     */
    override fun parseCreatorColor(hexValueString: String?): Int? {
        return if (!hexValueString.isNullOrEmpty()) {
            runCatching {
                val modifiedHexValue = if (hexValueString.startsWith("#")) hexValueString else "#$hexValueString"
                Color.parseColor(modifiedHexValue)
            }.getOrElse {
                // The raw string is logged as a LogArg.Safe argument, and if this call returns,
                // the color result is null.
                crashReporterUtil.throwDebugAndLogProd(
                    R.string.failure_parsing_creator_colour_hex_string,
                    *arrayOf(LogArg.Safe(hexValueString))
                )
                null
            }
        } else {
            null
        }
    }

    /**
     * Only PRESET_2 selects the custom banner image. Every other preset, including a null preset,
     * falls back to the creator colour.
     */
    override fun parseHeroPreset(preset: GraphQLHeroPreset?): HeroPreset {
        return when (preset) {
            GraphQLHeroPreset.PRESET_2 -> HeroPreset.CustomBannerImage
            else -> HeroPreset.CreatorColour
        }
    }

    override fun parseProfileCardResponse(
        channelProfileMetadataFragment: ChannelProfileMetadataFragment?,
        primaryColorHex: String?,
    ): ProfileCardResponse {
        // A null metadata fragment is handed on as null to each parser rather than stopping here,
        // so social links, preset and color are each parsed independently.
        val socialLinkResponse = socialLinkResponseParser.parseSocialLinks(channelProfileMetadataFragment?.socialMediasFragment)
        val preset = parseHeroPreset(channelProfileMetadataFragment?.home?.preferences?.heroPreset)
        val parsedCreatorColor = parseCreatorColor(primaryColorHex)
        return ProfileCardResponse(
            socialLinkResponse,
            preset,
            parsedCreatorColor
        )
    }

    fun parseProfileResponseModel(
        isTheatre: Boolean,
        channelModelFragment: ChannelModelFragment?,
        activeStreamResponseModelFragment: ActiveStreamResponseModelFragment?,
        channelProfileMetadataFragment: ChannelProfileMetadataFragment?,
        adPropertiesFragment: AdPropertiesFragment?,
        primaryColorHex: String?,
    ): ProfileResponseModel? {
        // Without a channel model fragment the whole result is null, and no other fragment is
        // parsed.
        val channelModel = channelModelFragment?.let {
            channelModelParser.parseChannelModel(it)
        } ?: return null

        // The stream and ad fragments are parsed together, and the result is unwrapped with get().
        val activeStreamResponse = activeStreamParser.parseActiveStreamResponse(
            activeStreamResponseModelFragment,
            adPropertiesFragment
        ).get()

        // Only the ActiveStream case carries a stream model. Any other response leaves playable
        // null.
        val streamModel: StreamModel? = if (activeStreamResponse is ActiveStreamResponse.ActiveStream) {
            activeStreamResponse.streamModel
        } else {
            null
        }

        val profileCardResponse = parseProfileCardResponse(
            channelProfileMetadataFragment, primaryColorHex
        )

        // The theatre variant carries the stream model as playable. The default variant drops it,
        // so parsed stream data goes unused when isTheatre is false.
        return if (isTheatre) {
            ProfileResponseModel.TheatreProfileResponse(
                playable = streamModel,
                channelModel = channelModel,
                profileCardResponse = profileCardResponse
            )
        } else {
            ProfileResponseModel.DefaultProfileResponse(
                channelModel = channelModel,
                profileCardResponse = profileCardResponse
            )
        }
    }
}

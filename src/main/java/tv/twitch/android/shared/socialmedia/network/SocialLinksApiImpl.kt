/*
 * Implements SocialLinksApi by building a GraphQL query or mutation for each call and handing it
 * to GraphQlService together with the matching SocialLinkResponseParser method. The returned
 * Single emits whatever the parser makes of the response data, so the rules for success and
 * failure live in the parser, not here. No state is kept between calls beyond the two injected
 * collaborators.
 */
package tv.twitch.android.shared.socialmedia.network

import com.apollographql.apollo3.api.Optional

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.socialmedia.pub.SocialLinkResponse
import tv.twitch.android.shared.socialmedia.pub.SocialLinksApi
import tv.twitch.gql.CreateSocialLinkMutation
import tv.twitch.gql.DeleteSocialLinkMutation
import tv.twitch.gql.GetSocialLinksQuery
import tv.twitch.gql.UpdateSocialLinkMutation
import tv.twitch.gql.type.CreateSocialMediaInput
import tv.twitch.gql.type.DeleteSocialMediaInput
import tv.twitch.gql.type.UpdateSocialMediaInput

class SocialLinksApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val socialLinkResponseParser: SocialLinkResponseParser
) : SocialLinksApi {

    /**
     * userId is sent as the channelID that the new link belongs to.
     */
    override fun createSocialLink(
        userId: String,
        title: String,
        url: String
    ): Single<SocialLinkResponse> {
        val createSocialLinkMutation = CreateSocialLinkMutation(
            input = CreateSocialMediaInput(
                channelID = userId,
                title = title,
                url = url
            )
        )
        return gqlService.singleForMutation(
            createSocialLinkMutation,
            socialLinkResponseParser::parseCreateSocialLinkResponse
        )
    }

    /**
     * A delete returns the channel's remaining links; an empty remainder is still a Success
     * through parseDeleteSocialLinkResponse.
     */
    override fun deleteSocialLink(
        userId: String,
        linkId: String
    ): Single<SocialLinkResponse> {
        val deleteSocialLinkMutation = DeleteSocialLinkMutation(
            deleteSocialMediaInput = DeleteSocialMediaInput(
                channelID = userId,
                id = linkId
            )
        )
        return gqlService.singleForMutation(
            deleteSocialLinkMutation,
            socialLinkResponseParser::parseDeleteSocialLinkResponse
        )
    }

    /**
     * The numeric channel ID is sent as a string userID, e.g. 12345 becomes "12345".
     */
    override fun getSocialLinks(channelId: Int): Single<SocialLinkResponse> {
        val getSocialLinksQuery = GetSocialLinksQuery(userID = channelId.toString())
        return gqlService.singleForQuery(
            getSocialLinksQuery,
            socialLinkResponseParser::parseGetSocialLinksResponse,
            true
        )
    }

    override fun updateSocialLink(
        userId: String,
        linkId: String,
        title: String?,
        url: String?,
        position: Int?,
    ): Single<SocialLinkResponse> {
        // presentIfNotNull turns each null argument into an absent field, so the input carries
        // only the non-null title, url or position, with position sent as index; e.g. title =
        // "Shop" with url and position null sends only the title.
        val updateSocialLinkMutation = UpdateSocialLinkMutation(
            input = UpdateSocialMediaInput(
                channelID = userId,
                id = linkId,
                index = Optional.presentIfNotNull(position),
                title = Optional.presentIfNotNull(title),
                url = Optional.presentIfNotNull(url)
            )
        )
        return gqlService.singleForMutation(
            updateSocialLinkMutation,
            socialLinkResponseParser::parseUpdateSocialLinkResponse
        )
    }
}

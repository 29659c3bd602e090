/*
 * Turns GraphQL responses for reading, creating, updating and deleting a channel's social links
 * into a SocialLinkResponse, which is either Success with a list of SocialMediaLink or Failure
 * with an error code. Read and delete results go through parseSocialMediasFragment, which fails
 * only when the fragment is missing, so an empty list still counts as success. Create and update
 * results first check the mutation's error enum. They then go through parseResponse, which also
 * treats an empty list as NoLinksFound. parseSocialLinks does the per-link mapping for both paths.
 */
package tv.twitch.android.shared.socialmedia.network

import javax.inject.Inject

import tv.twitch.android.models.profile.SocialMediaLink
import tv.twitch.android.models.profile.SocialMediaLinkType
import tv.twitch.android.shared.socialmedia.pub.SocialLinkResponse
import tv.twitch.gql.CreateSocialLinkMutation
import tv.twitch.gql.DeleteSocialLinkMutation
import tv.twitch.gql.GetSocialLinksQuery
import tv.twitch.gql.UpdateSocialLinkMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragment
import tv.twitch.gql.type.CreateSocialMediaError
import tv.twitch.gql.type.UpdateSocialMediaError

class SocialLinkResponseParser @Inject constructor() {

    /**
     * Walks from data to user, channel and fragment; a null at any step gives
     * Failure(NoLinksFound).
     */
    fun parseGetSocialLinksResponse(data: GetSocialLinksQuery.Data?): SocialLinkResponse {
        return parseSocialMediasFragment(data?.user?.channel?.socialMediasFragment)
    }

    fun parseCreateSocialLinkResponse(data: CreateSocialLinkMutation.Data?): SocialLinkResponse {
        // A reported error wins over any channel data in the same payload, so it is checked and
        // returned before the fragment is read.
        data?.createSocialMedia?.error?.let {
            return parseError(it)
        }

        // A missing channel or fragment yields NoLinksFound, and so does an empty link list inside
        // parseResponse.
        return data?.createSocialMedia?.channel?.socialMediasFragment?.let {
            parseResponse(it)
        } ?: SocialLinkResponse.Failure(SocialLinkResponse.SocialLinkErrorCode.NoLinksFound)
    }

    fun parseUpdateSocialLinkResponse(data: UpdateSocialLinkMutation.Data?): SocialLinkResponse {
        // Same order as create: the update error enum is mapped first and ends the method.
        data?.updateSocialMedia?.error?.let {
            return parseError(it)
        }

        return data?.updateSocialMedia?.channel?.socialMediasFragment?.let {
            parseResponse(it)
        } ?: SocialLinkResponse.Failure(SocialLinkResponse.SocialLinkErrorCode.NoLinksFound)
    }

    fun parseDeleteSocialLinkResponse(data: DeleteSocialLinkMutation.Data?): SocialLinkResponse {
        val socialMediasFragment = data?.deleteSocialMedia?.channel?.socialMediasFragment
        return parseSocialMediasFragment(socialMediasFragment)
    }

    /**
     * A fragment that is present but holds zero links is still Success(emptyList()), unlike in
     * parseResponse.
     */
    private fun parseSocialMediasFragment(socialMediasFragment: SocialMediasFragment?): SocialLinkResponse {
        return socialMediasFragment?.let {
            SocialLinkResponse.Success(parseSocialLinks(it))
        } ?: SocialLinkResponse.Failure(SocialLinkResponse.SocialLinkErrorCode.NoLinksFound)
    }

    /**
     * Used after a create or update, where an empty list yields Failure(NoLinksFound) instead of
     * Success.
     */
    private fun parseResponse(
        mediaFragment: SocialMediasFragment
    ): SocialLinkResponse {
        val socialLinks = parseSocialLinks(mediaFragment)
        return if (socialLinks.isNotEmpty()) {
            SocialLinkResponse.Success(socialLinks)
        } else {
            SocialLinkResponse.Failure(SocialLinkResponse.SocialLinkErrorCode.NoLinksFound)
        }
    }

    /**
     * The when covers each constant of the error enum; UNKNOWN__ keeps the server's raw string in
     * Unknown, and TOO_MANY exists only for create.
     */
    private fun parseError(error: CreateSocialMediaError): SocialLinkResponse {
        return when (error) {
            CreateSocialMediaError.FAILED_TITLE_MODERATION ->
                SocialLinkResponse.Failure(SocialLinkResponse.SocialLinkErrorCode.FailedTitleModeration)
            CreateSocialMediaError.TITLE_TOO_LONG ->
                SocialLinkResponse.Failure(SocialLinkResponse.SocialLinkErrorCode.TitleTooLong)
            CreateSocialMediaError.INVALID_URL ->
                SocialLinkResponse.Failure(SocialLinkResponse.SocialLinkErrorCode.InvalidUrl)
            CreateSocialMediaError.TOO_MANY ->
                SocialLinkResponse.Failure(SocialLinkResponse.SocialLinkErrorCode.TooMany)
            CreateSocialMediaError.UNKNOWN__ ->
                SocialLinkResponse.Failure(SocialLinkResponse.SocialLinkErrorCode.Unknown(error.rawValue))
        }
    }

    /**
     * Mirrors the create mapping, except that NOT_FOUND takes the place of TOO_MANY.
     */
    private fun parseError(error: UpdateSocialMediaError): SocialLinkResponse {
        return when (error) {
            UpdateSocialMediaError.FAILED_TITLE_MODERATION ->
                SocialLinkResponse.Failure(SocialLinkResponse.SocialLinkErrorCode.FailedTitleModeration)
            UpdateSocialMediaError.TITLE_TOO_LONG ->
                SocialLinkResponse.Failure(SocialLinkResponse.SocialLinkErrorCode.TitleTooLong)
            UpdateSocialMediaError.INVALID_URL ->
                SocialLinkResponse.Failure(SocialLinkResponse.SocialLinkErrorCode.InvalidUrl)
            UpdateSocialMediaError.NOT_FOUND ->
                SocialLinkResponse.Failure(SocialLinkResponse.SocialLinkErrorCode.NotFound)
            UpdateSocialMediaError.UNKNOWN__ ->
                SocialLinkResponse.Failure(SocialLinkResponse.SocialLinkErrorCode.Unknown(error.rawValue))
        }
    }

    /**
     * A null fragment or a null socialMedias list gives an empty list; otherwise entries keep
     * their order, and each name is turned into a SocialMediaLinkType by fromString.
     */
    fun parseSocialLinks(socialMediasFragment: SocialMediasFragment?): List<SocialMediaLink> {
        return socialMediasFragment?.socialMedias?.map { socialMedia ->
            SocialMediaLink(
                socialMedia.id,
                socialMedia.title,
                socialMedia.url,
                SocialMediaLinkType.fromString(socialMedia.name)
            )
        } ?: emptyList()
    }
}

package tv.twitch.android.shared.socialmedia.pub

import io.reactivex.Single

interface SocialLinksApi {
    fun getSocialLinks(userId: Int): Single<SocialLinkResponse>

    fun createSocialLink(userId: String, title: String, url: String): Single<SocialLinkResponse>

    /**
     * Null optional fields are left to the implementation; only userId and linkId are required.
     */
    fun updateSocialLink(
        userId: String,
        linkId: String,
        title: String? = null,
        url: String? = null,
        position: Int? = null
    ): Single<SocialLinkResponse>

    /**
     * Deletion identifies the link by the owning user id and the link id.
     */
    fun deleteSocialLink(userId: String, linkId: String): Single<SocialLinkResponse>
}

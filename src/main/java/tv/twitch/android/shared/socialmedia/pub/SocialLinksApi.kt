package tv.twitch.android.shared.socialmedia.pub

import io.reactivex.Single

interface SocialLinksApi {
    fun getSocialLinks(userId: Int): Single<SocialLinkResponse>

    fun createSocialLink(userId: String, title: String, url: String): Single<SocialLinkResponse>

    /**
     * Null optional fields are left to the implementation; only type and url are required.
     */
    fun updateSocialLink(
        type: String,
        url: String,
        title: String? = null,
        subtitle: String? = null,
        order: Int? = null
    ): Single<SocialLinkResponse>

    /**
     * Deletion identifies the link by both type and url rather than by an id.
     */
    fun deleteSocialLink(type: String, url: String): Single<SocialLinkResponse>
}

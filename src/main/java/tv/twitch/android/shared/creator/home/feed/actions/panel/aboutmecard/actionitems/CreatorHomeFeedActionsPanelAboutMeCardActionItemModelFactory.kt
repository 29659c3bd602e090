/*
 * Builds the four about-me card action items, each marking whether the user has already finished
 * that profile task. A synchronous initial list treats social links as absent. An Rx Single
 * fetches the user's social links and rebuilds the list with the real result. Bio, banner and
 * profile photo status are read from the account manager each time a list is built, so both paths
 * reflect the account's current values.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel.aboutmecard.actionitems

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.socialmedia.pub.SocialLinkResponse
import tv.twitch.android.shared.socialmedia.pub.SocialLinksApi
import tv.twitch.android.util.async

class CreatorHomeFeedActionsPanelAboutMeCardActionItemModelFactory @Inject constructor(
    private val context: Context,
    private val accountManager: TwitchAccountManager,
    private val socialLinksApi: SocialLinksApi
) {
    /**
     * Gives a list to show before the social link request returns, so the social media item here
     * always starts as not completed.
     */
    fun getInitialItemModels(): List<CreatorHomeFeedActionsPanelAboutMeCardActionItemModel> {
        return createActionItems(hasSocialLinks = false)
    }

    /**
     * Only a Success response with at least one link counts as having social links. An empty
     * Success or any other response type gives false. An error from the request is not caught here
     * and reaches the subscriber.
     */
    fun observeActionItems(): Single<List<CreatorHomeFeedActionsPanelAboutMeCardActionItemModel>> =
        socialLinksApi.getSocialLinks(accountManager.getUserId())
            .async()
            .map { socialLinkResponse ->
                (socialLinkResponse is SocialLinkResponse.Success && socialLinkResponse.socialMediaLinks.isNotEmpty())
            }
            .map(::createActionItems)

    /**
     * List order is the row order on the card. The banner and photo items both use
     * GoToEditProfile, so a click handler cannot tell those two rows apart by action alone.
     */
    private fun createActionItems(hasSocialLinks: Boolean) =
        listOf(
            createLinkSocialMediaActionItemModel(hasSocialLinks),
            createAddBioActionItemModel(),
            createUpdateBannerProfileActionItemModel(),
            createAddProfilePictureActionItemModel()
        )

    private fun createLinkSocialMediaActionItemModel(hasSocialLinks: Boolean) = CreatorHomeFeedActionsPanelAboutMeCardActionItemModel(
        label = getString(R.string.creator_home_feed_actions_panel_about_me_card_action_item_link_social_media_label),
        icon = ContextCompat.getDrawable(context, UiKitR.drawable.linked),
        action = Action.GoToLinkSocialMedia,
        isCompleted = hasSocialLinks
    )

    /**
     * A null, empty or whitespace-only bio counts as not added. The banner item applies the same
     * rule.
     */
    private fun createAddBioActionItemModel() = CreatorHomeFeedActionsPanelAboutMeCardActionItemModel(
        label = getString(R.string.creator_home_feed_actions_panel_about_me_card_action_item_add_bio_label),
        icon = ContextCompat.getDrawable(context, UiKitR.drawable.compose),
        action = Action.GoToAddBio,
        isCompleted = !accountManager.getBio().isNullOrBlank()
    )

    private fun createUpdateBannerProfileActionItemModel() = CreatorHomeFeedActionsPanelAboutMeCardActionItemModel(
        label = getString(R.string.creator_home_feed_actions_panel_about_me_card_action_item_update_profile_banner_label),
        icon = ContextCompat.getDrawable(context, UiKitR.drawable.media_image),
        action = Action.GoToEditProfile,
        isCompleted = !accountManager.getBanner().isNullOrBlank()
    )

    private fun createAddProfilePictureActionItemModel() = CreatorHomeFeedActionsPanelAboutMeCardActionItemModel(
        label = getString(R.string.creator_home_feed_actions_panel_about_me_card_action_item_add_profile_photo_label),
        icon = ContextCompat.getDrawable(context, UiKitR.drawable.account),
        action = Action.GoToEditProfile,
        isCompleted = hasNonDefaultProfilePhoto()
    )

    private fun getString(@StringRes resId: Int): String = context.getString(resId)

    /**
     * A logo counts as custom only if it is non-blank and does not contain the default picture
     * marker. For example, a blank logo gives false, and so does a URL containing
     * "user-default-picture".
     */
    private fun hasNonDefaultProfilePhoto(): Boolean {
        val logo = accountManager.getLogo()
        return !logo.isNullOrBlank() && !logo.contains("user-default-picture")
    }
}

/*
 * Adapts a story to the share menu, taking its id, link, first asset URL and composer arguments
 * from the CreatorBrief. Copy link always shows, external share never does, and resharing depends
 * on account, experiment and story checks.
 */
package tv.twitch.android.shared.share.downloadable.menu.shareable

import android.os.Bundle
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerInitialBase
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.share.downloadable.menu.ShareableDownloadMenuState

internal class StorySharableDownloadWrapper(
    private val storyShareable: ShareableDownload.Story,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val storiesExperiment: StoriesExperiment,
    private val twitchAccountManager: TwitchAccountManager
) : ShareableDownloadWrapper() {
    /**
     * Read once at construction, so every later call returns the same id.
     */
    private val contentId: String = storyShareable.story.id

    override fun getContentId(): String {
        return contentId
    }

    override fun storiesArgs(): Bundle {
        return Bundle().apply {
            putParcelable(
                "storiesComposerInitialBase",
                StoriesComposerInitialBase.Story(storyShareable.story)
            )
        }
    }

    override fun shareableLink(): String {
        return storyShareable.story.shareableLink()
    }

    /**
     * Takes the first flattened asset's URL; an empty asset list gives null rather than throwing.
     */
    override fun downloadUrl(): String? {
        return storyShareable.story.flattenedAsset.getOrNull(0)?.url
    }

    override fun menuState(): ShareableDownloadMenuState {
        return ShareableDownloadMenuState(
            showLoading = false,
            showStoryOption = canReshareToStories(),
            showCopyLinkOption = true,
            showExternalShareOption = false
        )
    }

    /**
     * All four must hold, checked in order with short-circuiting: the user can create stories,
     * resharing is enabled, the story is not the user's own, and the story allows reshares. The
     * account id is read only if the first two pass.
     */
    private fun canReshareToStories(): Boolean {
        return storiesEligibilityProvider.canCreateBriefs()
            && storiesExperiment.storiesReshareEnabled()
            && !storyShareable.story.isUsersStory(twitchAccountManager.getUserId())
            && storyShareable.story.canReshare()
    }
}

/*
 * Builds the share-download menu's dependencies from the dialog fragment's arguments. The Bundle
 * must hold a ShareableDownload. Its subtype picks the wrapper and the default medium and screen
 * name, and decides whether a ClipModel can be provided at all. Clip-only helpers arrive as dagger
 * Lazy, so they are created only when the clip wrapper calls get().
 */
package tv.twitch.android.shared.share.downloadable.menu.dagger

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.creator.content.tracking.ClipManagerTracker
import tv.twitch.android.feature.creator.content.tracking.CreatorAnalyticsTracker
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.share.downloadable.menu.ShareDownloadableMenuDialogFragment
import tv.twitch.android.shared.share.downloadable.menu.shareable.ClipShareableDownloadWrapper
import tv.twitch.android.shared.share.downloadable.menu.shareable.ShareableDownload
import tv.twitch.android.shared.share.downloadable.menu.shareable.ShareableDownloadWrapper
import tv.twitch.android.shared.share.downloadable.menu.shareable.StorySharableDownloadWrapper
import tv.twitch.android.shared.share.panel.ShareUtil
import tv.twitch.android.shared.share.panel.tracking.ClipMobileShareTracker

@Module
class ShareDownloadableMenuDialogFragmentModule {

    /**
     * Missing arguments become an empty Bundle rather than null, so the failure surfaces in
     * provideShareableDownload with a clear message instead of as a null dependency.
     */
    @Provides
    fun provideArgs(fragment: ShareDownloadableMenuDialogFragment): Bundle =
        fragment.arguments ?: Bundle()

    @Provides
    fun provideShareableDownload(
        args: Bundle
    ): ShareableDownload {
        // The typed getParcelable overload only exists from API 33 on
        val shareableDownload: ShareableDownload? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("shareableDownload", ShareableDownload::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable("shareableDownload")
        }
        // A missing key leaves null here and throws IllegalStateException, so the menu cannot be
        // built without a download.
        return shareableDownload
            ?: error("Must have sharable download for the sharable download menu")
    }

    /**
     * The sealed subtype picks the implementation: clips get the activity, trackers and ShareUtil,
     * while stories get the eligibility, experiment and account checks. The when is exhaustive, so
     * a new subtype will not compile until it is handled here.
     */
    @Provides
    fun provideShareableDownloadWrapper(
        activity: FragmentActivity,
        shareableDownload: ShareableDownload,
        clipManagerTracker: Lazy<ClipManagerTracker>,
        clipMobileShareTracker: Lazy<ClipMobileShareTracker>,
        shareUtil: Lazy<ShareUtil>,
        storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
        storiesExperiment: StoriesExperiment,
        twitchAccountManager: TwitchAccountManager
    ): ShareableDownloadWrapper = when (shareableDownload) {
        is ShareableDownload.Clip -> ClipShareableDownloadWrapper(
            activity,
            shareableDownload,
            clipManagerTracker,
            clipMobileShareTracker,
            shareUtil
        )

        is ShareableDownload.Story -> StorySharableDownloadWrapper(
            shareableDownload,
            storiesEligibilityProvider,
            storiesExperiment,
            twitchAccountManager
        )
    }

    /**
     * An explicit medium argument wins; otherwise the subtype supplies a default, e.g. a Story
     * with no medium key yields share_story_menu.
     */
    @Named("medium")
    @Provides
    fun provideMediumName(
        args: Bundle,
        shareableDownload: ShareableDownload
    ): String {
        val defaultMedium = when (shareableDownload) {
            is ShareableDownload.Clip -> "share_clip_menu"
            is ShareableDownload.Story -> "share_story_menu"
        }
        return args.getString("medium", defaultMedium)
    }

    /**
     * Resolved the same way as medium, with the same per-subtype defaults, so a caller overriding
     * only one of the two keys keeps the default for the other.
     */
    @Named("screenName")
    @Provides
    fun provideScreenName(
        args: Bundle,
        shareableDownload: ShareableDownload
    ): String {
        val defaultScreenName = when (shareableDownload) {
            is ShareableDownload.Clip -> "share_clip_menu"
            is ShareableDownload.Story -> "share_story_menu"
        }
        return args.getString("screenName", defaultScreenName)
    }

    /**
     * The clip tracker of a shared clip reports its page views under the menu's screen name and
     * medium.
     */
    @Named(CreatorAnalyticsTracker.CLIP_MANAGER_PAGE_VIEW_SCREEN_NAME_ARG)
    @Provides
    fun provideClipManagerScreenName(@Named("screenName") screenName: String): String = screenName

    /**
     * Hands the resolved medium to the clip tracker, pairing with the screen-name alias above.
     */
    @Named(CreatorAnalyticsTracker.PAGE_TRACKING_MEDIUM_ARG)
    @Provides
    fun provideClipManagerMedium(@Named("medium") medium: String): String = medium

    /**
     * Only valid for Clip downloads: a Story makes the cast yield null and throws, so inject
     * ClipModel only into code that runs for clips.
     */
    @Provides
    fun provideSharedClipModel(
        shareableDownload: ShareableDownload,
    ): ClipModel = (shareableDownload as? ShareableDownload.Clip)?.clipModel
        ?: error("Clip model not provided where needed")

    companion object
}

/*
 * Supplies the clip manager's dependencies. One request repository per module instance is exposed
 * as itself, as a provider and as an updater, so readers and writers share one state. The clip,
 * the asset, the medium and the download URL come from the fragment's arguments. Every screen name
 * binding derives from the single ScreenName string.
 */
package tv.twitch.android.feature.creator.content.clipmanager

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.feature.creator.content.tracking.CreatorAnalyticsTracker
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.clip.manager.pub.ClipManagerRequest

@Module
internal class CreatorContentClipManagerFragmentModule {
    /**
     * This is kept in a field so all three repository bindings hand out this same instance for the
     * module's lifetime.
     */
    private val clipManagerRequestRepository = StateObserverRepository<ClipManagerRequest>()

    @Provides
    fun provideClipManagerRequestRepository(): StateObserverRepository<ClipManagerRequest> = clipManagerRequestRepository

    @Provides
    fun provideClipManagerRequestProvider(
        repository: StateObserverRepository<ClipManagerRequest>
    ): DataProvider<ClipManagerRequest> = repository

    @Provides
    fun provideClipManagerRequestUpdater(
        repository: StateObserverRepository<ClipManagerRequest>
    ): DataUpdater<ClipManagerRequest> = repository

    /**
     * Missing arguments become an empty bundle, so the model and asset lookups then throw
     * IllegalArgumentException instead of failing on null.
     */
    @Provides
    fun provideArgs(fragment: CreatorContentClipManagerFragment): Bundle = fragment.arguments ?: Bundle()

    @Provides
    fun provideModel(bundle: Bundle): ClipModel {
        return bundle.getParcelable<ClipModel>("clipModel")
            ?: throw IllegalArgumentException("Unable to start Fragment without a valid model")
    }

    /**
     * This throws when the asset is absent, including when a router stored a null asset.
     */
    @Provides
    fun provideAsset(bundle: Bundle): ClipAsset {
        return bundle.getParcelable<ClipAsset>("clipAsset")
            ?: throw IllegalArgumentException("Unable to start Fragment without a valid asset")
    }

    @Provides
    @Named("ScreenName")
    fun provideScreenName(): String = "creator_content_player"

    /**
     * This is null when the bundle has no medium, and the share menu binding below forwards the
     * same value.
     */
    @Provides
    @Named(CreatorAnalyticsTracker.PAGE_TRACKING_MEDIUM_ARG)
    fun provideMediumName(args: Bundle): String? = args.getString("medium")

    /**
     * Because this depends on the asset binding, a missing asset fails here too. A present asset
     * with no URL yields null.
     */
    @Provides
    @Named("DownloadUrl")
    fun provideClipDownloadUrl(
        clipAsset: ClipAsset
    ): String? = clipAsset.downloadUrl

    /** The clip manager's page views report under its screen name too. */
    @Provides
    @Named(CreatorAnalyticsTracker.CLIP_MANAGER_PAGE_VIEW_SCREEN_NAME_ARG)
    fun providePageViewScreenName(@Named("ScreenName") screenName: String): String = screenName

    /** The player tracker and the share menu router report under the same screen name. */
    @Provides
    @Named("screenName")
    fun provideTrackingScreenName(@Named("ScreenName") screenName: String): String = screenName

    /** The share menu router passes the page's medium on. */
    @Provides
    @Named("medium")
    fun provideShareMedium(@Named(CreatorAnalyticsTracker.PAGE_TRACKING_MEDIUM_ARG) medium: String?): String? = medium
}

/*
 * Builds the clip share menu's Dagger bindings from the dialog fragment's argument bundle. The
 * clip model and the clip asset must both be in the bundle. The medium and screen names fall back
 * to "share_clip_menu" when they are absent. Both names are also bound under the creator analytics
 * tracker's argument keys. The asset's download URL is bound on its own as a nullable string.
 */
package tv.twitch.android.shared.share.clip.menu.dagger

import android.os.Build
import android.os.Bundle

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.creator.content.tracking.CreatorAnalyticsTracker

import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.share.clip.menu.ShareClipMenuDialogFragment

@Module
class ShareClipMenuDialogFragmentModule {

    /**
     * A fragment created without arguments gets an empty bundle, so the failure then happens in
     * the clip model and asset providers below, not here.
     */
    @Provides
    fun provideArgs(fragment: ShareClipMenuDialogFragment): Bundle = fragment.arguments ?: Bundle()

    @Provides
    fun provideSharedClipModel(args: Bundle): ClipModel = checkNotNull(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("clipModel", ClipModel::class.java)
        } else {
            args.getParcelable<ClipModel>("clipModel")
        }
    ) {
        "Must have clip model for clip share menu"
    }

    @Provides
    fun provideSharedClipAsset(args: Bundle): ClipAsset = checkNotNull(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("clipAsset", ClipAsset::class.java)
        } else {
            args.getParcelable<ClipAsset>("clipAsset")
        }
    ) {
        "Must have clip asset for clip share menu"
    }

    @Provides
    @Named("medium")
    fun provideMediumName(args: Bundle): String = args.getString("medium", "share_clip_menu")

    @Provides
    @Named("screenName")
    fun provideScreenName(args: Bundle): String = args.getString("screenName", "share_clip_menu")

    /**
     * The clip tracker of the shared clip reports its page views under the menu's screen name and
     * medium.
     */
    @Provides
    @Named(CreatorAnalyticsTracker.CLIP_MANAGER_PAGE_VIEW_SCREEN_NAME_ARG)
    fun provideClipManagerScreenName(@Named("screenName") screenName: String): String = screenName

    /**
     * Chains the medium in the same way that the screen name above is passed on to the clip
     * tracker.
     */
    @Provides
    @Named(CreatorAnalyticsTracker.PAGE_TRACKING_MEDIUM_ARG)
    fun provideClipManagerMedium(@Named("medium") medium: String): String = medium

    /**
     * Unlike the clip model and asset, a missing download URL is not an error; consumers receive
     * null.
     */
    @Provides
    @Named("clipDownloadUrl")
    fun provideClipDownloadUrl(clipAsset: ClipAsset): String? = clipAsset.downloadUrl

    companion object
}

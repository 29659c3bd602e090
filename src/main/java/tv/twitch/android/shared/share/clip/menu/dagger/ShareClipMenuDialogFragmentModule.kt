package tv.twitch.android.shared.share.clip.menu.dagger

import android.os.Build
import android.os.Bundle

import javax.inject.Named

import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.share.clip.menu.ShareClipMenuDialogFragment

class ShareClipMenuDialogFragmentModule {

    /**
     * A fragment created without arguments gets an empty Bundle, so the clip providers below fail
     * with their checkNotNull message instead of a null arguments error.
     */
    fun provideArgs(fragment: ShareClipMenuDialogFragment): Bundle = fragment.arguments ?: Bundle()

    /**
     * Throws IllegalStateException when "clipModel" is absent; the menu cannot be built without
     * it.
     */
    fun provideSharedClipModel(args: Bundle): ClipModel = checkNotNull(
        if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable("clipModel", ClipModel::class.java)
        } else {
            args.getParcelable<ClipModel>("clipModel")
        }
    ) {
        "Must have clip model for clip share menu"
    }

    /**
     * Same rule as the clip model: a missing "clipAsset" fails fast at injection time.
     */
    fun provideSharedClipAsset(args: Bundle): ClipAsset = checkNotNull(
        if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable("clipAsset", ClipAsset::class.java)
        } else {
            args.getParcelable<ClipAsset>("clipAsset")
        }
    ) {
        "Must have clip asset for clip share menu"
    }

    @Named("medium")
    fun provideMediumName(args: Bundle): String = args.getString("medium", "share_clip_menu")

    @Named("screenName")
    fun provideScreenName(args: Bundle): String = args.getString("screenName", "share_clip_menu")

    @Named("clipDownloadUrl")
    fun provideClipDownloadUrl(clipAsset: ClipAsset): String? = clipAsset.downloadUrl

    companion object
}

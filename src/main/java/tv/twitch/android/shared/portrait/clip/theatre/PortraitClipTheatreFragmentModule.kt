/*
 * Builds the portrait clip theatre fragment's injected values from its arguments bundle, using an
 * empty bundle when the fragment has none. That bundle yields the parcelled clip model, whose
 * portrait asset becomes the target ClipAsset, plus a "medium" string and a fixed screen name.
 */
package tv.twitch.android.shared.portrait.clip.theatre

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel

@Module
class PortraitClipTheatreFragmentModule {
    @Provides
    fun provideClipModel(args: Bundle): ClipModel {
        // A missing "clipModel" entry throws IllegalStateException with "Clip Model required",
        // which always happens with the empty fallback bundle.
        return checkNotNull(args.getParcelable<ClipModel>("clipModel")) {
            "Clip Model required"
        }
    }

    @Provides
    fun provideTargetClipAsset(clipModel: ClipModel): ClipAsset {
        return clipModel.getPortraitAsset()
    }

    @Provides
    fun provideArgs(fragment: PortraitClipTheatreFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Provides
    @Named("medium")
    fun provideMediumName(args: Bundle): String {
        return args.getString("medium").orEmpty()
    }

    @Provides
    @Named("ScreenName")
    fun provideScreenName(): String {
        return "portrait_clip_theatre"
    }

    companion object
}

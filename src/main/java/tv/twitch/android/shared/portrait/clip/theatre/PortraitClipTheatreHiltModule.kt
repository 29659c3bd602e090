/*
 * Provides the clip for the ViewModel component from the Bundle this module requires: the
 * parcelled clip model, throwing IllegalStateException when absent, and that model's portrait
 * asset as the ClipAsset.
 */
package tv.twitch.android.shared.portrait.clip.theatre

import android.os.Bundle
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel

@Module
@InstallIn(ViewModelComponent::class)
class PortraitClipTheatreHiltModule {
    @Provides
    fun provideClipModel(bundle: Bundle): ClipModel {
        return checkNotNull(bundle.getParcelable<ClipModel>("clipModel")) {
            "Clip Model required"
        }
    }

    @Provides
    fun provideClipAsset(clipModel: ClipModel): ClipAsset {
        return clipModel.getPortraitAsset()
    }
}

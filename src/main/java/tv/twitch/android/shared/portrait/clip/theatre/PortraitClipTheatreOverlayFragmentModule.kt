/*
 * Provides the clip model held under "clipModel" in the injected bundle. It throws
 * IllegalStateException saying "Clip Model required" when the entry is absent.
 */
package tv.twitch.android.shared.portrait.clip.theatre

import android.os.Bundle
import dagger.Module
import dagger.Provides
import tv.twitch.android.models.clips.ClipModel

@Module
class PortraitClipTheatreOverlayFragmentModule {
    @Provides
    fun provideClipModel(bundle: Bundle): ClipModel =
        checkNotNull(bundle.getParcelable<ClipModel>("clipModel")) {
            "Clip Model required"
        }
}

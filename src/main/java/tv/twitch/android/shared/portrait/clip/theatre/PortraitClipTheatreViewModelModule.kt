/*
 * Dagger bindings for the portrait clip theatre: the clip model is read from saved state, the
 * portrait asset is derived from it, and a screen name and the comments fetcher are supplied
 * alongside.
 */
package tv.twitch.android.shared.portrait.clip.theatre

import androidx.lifecycle.SavedStateHandle
import dagger.Module
import dagger.Provides
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.chomments.impl.ChommentsFetcherImpl
import tv.twitch.android.shared.chomments.pub.ChommentsFetcher

@Module
class PortraitClipTheatreViewModelModule {
    @Provides
    fun provideChommentsFetcher(chommentsFetcherImpl: ChommentsFetcherImpl): ChommentsFetcher {
        return chommentsFetcherImpl
    }

    @Provides
    fun provideClipAsset(clipModel: ClipModel): ClipAsset = clipModel.getPortraitAsset()

    /**
     * Throws IllegalStateException when the "clipModel" entry is missing, so nothing that needs
     * the clip can be built without it.
     */
    @Provides
    fun provideClipModel(savedStateHandle: SavedStateHandle): ClipModel = savedStateHandle.get<ClipModel>("clipModel") ?: throw IllegalStateException("Clip Model required")

    /**
     * An unqualified String binding; PortraitClipTheatreTracker takes such a String as screenName
     * and sends it as location.
     */
    @Provides
    fun provideScreenName(): String = "portrait_clip_theatre"
}

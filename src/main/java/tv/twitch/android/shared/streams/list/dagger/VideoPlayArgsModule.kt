/*
 * Extracts an optional VideoPlayArgBundle parcelable from a nullable Bundle for injection.
 */
package tv.twitch.android.shared.streams.list.dagger

import android.os.Bundle
import androidx.annotation.Nullable
import dagger.Module
import dagger.Provides
import tv.twitch.android.models.analytics.VideoPlayArgBundle

@Module
class VideoPlayArgsModule {

    @Provides
    @Nullable
    fun provideVideoPlayArgsBundle(bundle: Bundle?): VideoPlayArgBundle? {
        // Yields null both when no Bundle is bound and when the key is missing.
        return bundle?.getParcelable("parcelablevideoPlayArgsBundle")
    }
}

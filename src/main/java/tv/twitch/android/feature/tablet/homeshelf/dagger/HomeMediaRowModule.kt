package tv.twitch.android.feature.tablet.homeshelf.dagger

import android.content.Context
import com.google.android.mediahome.video.PreviewChannelHelper
import dagger.Module
import dagger.Provides

@Module
abstract class HomeMediaRowModule {
    @Module
    companion object {
        /**
         * Not scoped, so each injection site gets a new PreviewChannelHelper built on the injected
         * Context.
         */
        @Provides
        fun providePreviewChannelHelper(context: Context): PreviewChannelHelper {
            return PreviewChannelHelper(context)
        }
    }
}

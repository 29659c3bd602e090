/*
 * Wires the home media row into Dagger. The broadcast receiver gets an injector. The worker's
 * assisted Factory is entered into the worker-factory map under HomeMediaRowWorker's key, so a
 * map-based worker factory can build it. PreviewChannelHelper is created from the injected
 * Context.
 */
package tv.twitch.android.feature.tablet.homeshelf.dagger

import android.content.Context
import androidx.work.ListenableWorker
import com.google.android.mediahome.video.PreviewChannelHelper
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap
import tv.twitch.android.core.work.AssistedWorkerFactory
import tv.twitch.android.core.work.WorkerKey
import tv.twitch.android.feature.tablet.homeshelf.HomeMediaRowBroadcastReceiver
import tv.twitch.android.feature.tablet.homeshelf.HomeMediaRowWorker

@Module
abstract class HomeMediaRowModule {
    @ContributesAndroidInjector
    abstract fun contributesHomeMediaRowBroadcastReceiver(): HomeMediaRowBroadcastReceiver

    @Binds
    @IntoMap
    @WorkerKey(HomeMediaRowWorker::class)
    abstract fun bindHomeMediaRowWorkerFactory(factory: HomeMediaRowWorker.Factory): AssistedWorkerFactory<out ListenableWorker>

    @Module
    companion object {
        // Unscoped, so each injection site gets its own helper built from the same Context.
        @Provides
        fun providePreviewChannelHelper(context: Context): PreviewChannelHelper {
            return PreviewChannelHelper(context)
        }
    }
}

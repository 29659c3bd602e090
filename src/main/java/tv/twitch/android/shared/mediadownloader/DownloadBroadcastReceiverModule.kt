package tv.twitch.android.shared.mediadownloader

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The media download's receiver, injected in the application's map (see
 * DownloadBroadcastReceiverModule_ContributesMediaDownloaderBroadcastReceiver).
 */
@Module
abstract class DownloadBroadcastReceiverModule {
    @ContributesAndroidInjector
    abstract fun contributesMediaDownloaderBroadcastReceiver(): MediaDownloaderBroadcastReceiver
}

package tv.twitch.android.shared.mediadownloader;

import dagger.android.AndroidInjector;

/**
 * Dagger Android subcomponent that injects a MediaDownloaderBroadcastReceiver through the
 * inherited inject method.
 */
public interface DownloadBroadcastReceiverModule_ContributesMediaDownloaderBroadcastReceiver$MediaDownloaderBroadcastReceiverSubcomponent extends AndroidInjector<MediaDownloaderBroadcastReceiver> {
}

/*
 * Sets dependencies straight onto fields of an existing MediaDownloaderBroadcastReceiver, one
 * field per static method, so the receiver's code that reads them must run after both calls.
 */
package tv.twitch.android.shared.mediadownloader;

import tv.twitch.android.shared.mediadownloader.tracking.DownloadTracker;

public final class MediaDownloaderBroadcastReceiver_MembersInjector {
  public static void injectDownloadRepository(MediaDownloaderBroadcastReceiver instance,
      MediaDownloadsRepository downloadRepository) {
    instance.downloadRepository = downloadRepository;
  }

  public static void injectTracker(MediaDownloaderBroadcastReceiver instance,
      DownloadTracker tracker) {
    instance.tracker = tracker;
  }
}

/*
 * Provides static setters that write injected dependencies straight into fields of a
 * TwitchPlaybackService, one field per method. The methods share no state and do not depend on
 * each other, so they can run in any order, and each overwrites whatever value its field held
 * before.
 */
package tv.twitch.android.shared.background.audio.service;

import tv.twitch.android.app.core.AndroidVersion;
import tv.twitch.android.core.crashreporter.CrashReporterUtil;
import tv.twitch.android.shared.background.audio.BackgroundAudioPlayerHolder;
import tv.twitch.android.shared.background.audio.media.MediaNotificationPresenter;
import tv.twitch.android.shared.background.audio.media.adapter.BackgroundPlaybackStateAdapterFactory;

public final class TwitchPlaybackService_MembersInjector {
    /**
     * The service's field must be visible from this package, since it is assigned directly rather
     * than through a setter.
     */
    public static void injectAndroidVersion(TwitchPlaybackService twitchPlaybackService, AndroidVersion androidVersion) {
        // There is no null check, so a null argument is stored as is.
        twitchPlaybackService.androidVersion = androidVersion;
    }

    public static void injectCrashReporterUtil(TwitchPlaybackService twitchPlaybackService, CrashReporterUtil crashReporterUtil) {
        twitchPlaybackService.crashReporterUtil = crashReporterUtil;
    }

    public static void injectBackgroundAudioPlayerHolder(TwitchPlaybackService twitchPlaybackService, BackgroundAudioPlayerHolder backgroundAudioPlayerHolder) {
        twitchPlaybackService.backgroundAudioPlayerHolder = backgroundAudioPlayerHolder;
    }

    public static void injectMediaNotificationPresenter(TwitchPlaybackService twitchPlaybackService, MediaNotificationPresenter mediaNotificationPresenter) {
        twitchPlaybackService.mediaNotificationPresenter = mediaNotificationPresenter;
    }

    public static void injectBackgroundPlaybackStateAdapterFactory(TwitchPlaybackService twitchPlaybackService, BackgroundPlaybackStateAdapterFactory backgroundPlaybackStateAdapterFactory) {
        twitchPlaybackService.backgroundPlaybackStateAdapterFactory = backgroundPlaybackStateAdapterFactory;
    }
}

package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.analytics.PageViewTracker;
import tv.twitch.android.shared.settings.SettingsTracker;

public final class SettingsActivityModule_ProvideSettingsTrackerFactory implements Factory<SettingsTracker> {
    /**
     * Wraps the page view tracker in a settings tracker; Preconditions.checkNotNullFromProvides
     * throws if the module returns null.
     */
    public static SettingsTracker provideSettingsTracker(SettingsActivityModule instance, PageViewTracker pageViewTracker) {
        return Preconditions.checkNotNullFromProvides(instance.provideSettingsTracker(pageViewTracker));
    }
}

package tv.twitch.android.shared.analytics.dagger;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory; a null from the module method fails at once instead of being injected.
 */
public final class AnalyticsModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
    public static ActivityManager provideActivityManager(AnalyticsModule module, Context applicationContext) {
        return Preconditions.checkNotNullFromProvides(module.provideActivityManager(applicationContext));
    }
}

/*
 * Supplies ActivityManager to the injection graph: get() takes the application context from its
 * provider and hands it, with the module, to provideActivityManager, which delegates to the
 * module's own method.
 */
package tv.twitch.android.shared.analytics.dagger;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  private final AnalyticsModule module;
  private final Provider<Context> applicationContextProvider;

  public AnalyticsModule_ProvideActivityManagerFactory(AnalyticsModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public ActivityManager get() {
    // Each call fetches the context again and calls the module again; nothing is cached in this
    // factory.
    return provideActivityManager(module, applicationContextProvider.get());
  }

  public static AnalyticsModule_ProvideActivityManagerFactory create(AnalyticsModule module, Provider<Context> applicationContextProvider) {
    return new AnalyticsModule_ProvideActivityManagerFactory(module, applicationContextProvider);
  }

    public static ActivityManager provideActivityManager(AnalyticsModule module, Context applicationContext) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers of get() never receive null.
        return Preconditions.checkNotNullFromProvides(module.provideActivityManager(applicationContext));
    }
}

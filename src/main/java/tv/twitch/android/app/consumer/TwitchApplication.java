package tv.twitch.android.app.consumer;

import androidx.work.Configuration;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.hilt.android.HiltAndroidApp;
import javax.inject.Inject;
import tv.twitch.android.app.core.ApplicationContext;
import tv.twitch.android.shared.analytics.UpTimeCalculator;

/**
 * The Application. Its graph is the singleton component that Hilt_TwitchApplication builds; the
 * start-up work is the ApplicationDelegate's. It hands the dagger.android injector to the activities,
 * fragments and services that use it, and the app's worker factory to WorkManager.
 */
@HiltAndroidApp
public class TwitchApplication extends Hilt_TwitchApplication implements HasAndroidInjector, Configuration.Provider {
    @Inject
    ApplicationDelegate applicationDelegate;

    @Override
    public void onCreate() {
        // The up-time clock starts first: objects the graph builds read the start time.
        UpTimeCalculator.INSTANCE.onAppStarted();
        ApplicationContext.getInstance().setContext(this);
        super.onCreate();
        applicationDelegate.onCreate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        applicationDelegate.onTrimMemory(level);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return applicationDelegate.getAndroidInjector();
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setWorkerFactory(applicationDelegate.getWorkerFactory())
                .build();
    }
}

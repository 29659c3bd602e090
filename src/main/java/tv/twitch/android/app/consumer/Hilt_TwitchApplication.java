/*
 * Base Application that builds the app's Dagger singleton component on demand and injects the
 * TwitchApplication subclass once, at the start of onCreate.
 */
package tv.twitch.android.app.consumer;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TwitchApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * The supplier builds the component with this application as its context module;
     * ApplicationComponentManager calls it when generatedComponent is first requested.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public Object get() {
        return DaggerTwitchApplication_HiltComponents_SingletonC.builder()
            .applicationContextModule(new ApplicationContextModule(Hilt_TwitchApplication.this))
            .build();
      }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
      return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private boolean injected = false;

    /**
     * The injected flag turns repeated calls into no-ops, so members are injected at most once for
     * each application instance.
     */
    protected void hiltInternalInject() {
        if (!injected) {
            // This cast depends on the built component implementing
            // TwitchApplication_GeneratedInjector.
            injected = true;
            ((TwitchApplication_GeneratedInjector) generatedComponent()).injectTwitchApplication(UnsafeCasts.<TwitchApplication>unsafeCast(this));

        }
    }

    @Override
    public void onCreate() {
        // Injecting before super.onCreate means members are already set when Application.onCreate
        // runs and when subclass code runs after its own super call.
        hiltInternalInject();
        super.onCreate();
    }

}

/*
 * Base for the FCM service: it lazily builds a Hilt service component and injects the concrete
 * TwitchFCMListenerService's fields in onCreate, before the superclass's onCreate runs.
 */
package tv.twitch.android.shared.notifications.impl;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TwitchFCMListenerService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_TwitchFCMListenerService() {
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking on a volatile field, so concurrent callers create at most one
    // component manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag makes repeated calls no-ops, so the fields are injected only once per instance.
    if (!injected) {
      injected = true;
      ((TwitchFCMListenerService_GeneratedInjector) generatedComponent()).injectTwitchFCMListenerService(UnsafeCasts.<TwitchFCMListenerService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the injected fields are set before the superclass's
    // creation code runs.
    inject();
    super.onCreate();
  }
}

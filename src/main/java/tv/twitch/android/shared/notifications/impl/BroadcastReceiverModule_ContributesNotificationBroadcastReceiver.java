/*
 * Registers the Dagger Android injector for NotificationDismissTrackerReceiver. The subcomponent's
 * factory is bound into the class-keyed injector map, so when the receiver asks for injection the
 * dispatching injector builds this subcomponent and injects its fields. Because the subcomponent
 * lists no modules, all it injects must come from its parent component.
 */
package tv.twitch.android.shared.notifications.impl;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BroadcastReceiverModule_ContributesNotificationBroadcastReceiver.NotificationDismissTrackerReceiverSubcomponent.class)
public abstract class BroadcastReceiverModule_ContributesNotificationBroadcastReceiver {
  private BroadcastReceiverModule_ContributesNotificationBroadcastReceiver() {
  }

  @Binds
  @IntoMap
  @ClassKey(NotificationDismissTrackerReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NotificationDismissTrackerReceiverSubcomponent.Factory factory);

  /**
   * This is the Dagger-Android subcomponent that injects NotificationDismissTrackerReceiver.
   */
  @Subcomponent
  public interface NotificationDismissTrackerReceiverSubcomponent extends AndroidInjector<NotificationDismissTrackerReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationDismissTrackerReceiver> {
    }
  }
}

/*
 * Registers NotificationCenterContainerFragment with dagger.android, keying its subcomponent
 * factory by the fragment class. The subcomponent lists no modules, so the fragment is injected
 * only from the parent component's bindings plus the fragment instance itself.
 */
package tv.twitch.android.feature.notification.center.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.notification.center.NotificationCenterContainerFragment;

@Module(subcomponents = NotificationCenterFragmentBindingModule_ContributeNotificationCenterContainerFragment.NotificationCenterContainerFragmentSubcomponent.class)
public abstract class NotificationCenterFragmentBindingModule_ContributeNotificationCenterContainerFragment {
  private NotificationCenterFragmentBindingModule_ContributeNotificationCenterContainerFragment() {
  }

  /**
   * Lookup uses the exact runtime class of the fragment being injected.
   */
  @Binds
  @IntoMap
  @ClassKey(NotificationCenterContainerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NotificationCenterContainerFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for NotificationCenterContainerFragment.
   */
  @Subcomponent
  public interface NotificationCenterContainerFragmentSubcomponent extends AndroidInjector<NotificationCenterContainerFragment> {
    /**
     * create binds the given fragment into the new subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationCenterContainerFragment> {
    }
  }
}

/*
 * Registers NotificationCenterFragment with dagger.android. Its subcomponent factory sits in the
 * factory map under the fragment's class, and the subcomponent adds
 * NotificationCenterFragmentModule to the installing component's bindings.
 */
package tv.twitch.android.feature.notification.center.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.notification.center.NotificationCenterFragment;

/**
 * The subcomponent becomes a child of each component installing this module.
 */
@Module(subcomponents = NotificationCenterFragmentBindingModule_ContributeNotificationCenterFragment.NotificationCenterFragmentSubcomponent.class)
public abstract class NotificationCenterFragmentBindingModule_ContributeNotificationCenterFragment {
  private NotificationCenterFragmentBindingModule_ContributeNotificationCenterFragment() {
  }

  /**
   * A duplicate class key in one component is a build-time error.
   */
  @Binds
  @IntoMap
  @ClassKey(NotificationCenterFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NotificationCenterFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for NotificationCenterFragment.
   */
  @Subcomponent(modules = NotificationCenterFragmentModule.class)
  public interface NotificationCenterFragmentSubcomponent extends AndroidInjector<NotificationCenterFragment> {
    /**
     * create binds the fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationCenterFragment> {
    }
  }
}

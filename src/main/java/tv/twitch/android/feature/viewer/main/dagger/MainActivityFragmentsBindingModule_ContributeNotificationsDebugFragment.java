/*
 * Puts NotificationsDebugFragment into the Dagger Android injector map. A subcomponent without
 * modules is declared as a child, and its factory is bound under the fragment class.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.notifications.debug.NotificationsDebugFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeNotificationsDebugFragment.NotificationsDebugFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeNotificationsDebugFragment {
  /**
   * Dagger calls no constructor for a module made only of abstract bindings, and keeping it
   * private prevents instances and subclasses.
   */
  private MainActivityFragmentsBindingModule_ContributeNotificationsDebugFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(NotificationsDebugFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NotificationsDebugFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills NotificationsDebugFragment's injected fields.
   */
  @Subcomponent
  public interface NotificationsDebugFragmentSubcomponent extends AndroidInjector<NotificationsDebugFragment> {
    /**
     * The factory adds only the fragment itself to the graph.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationsDebugFragment> {
    }
  }
}

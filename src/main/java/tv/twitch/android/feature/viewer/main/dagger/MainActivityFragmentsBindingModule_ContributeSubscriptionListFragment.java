/*
 * Declares SubscriptionListFragment's dagger.android injector as a child subcomponent and binds
 * its factory into the class-keyed map of whichever component installs this module.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionListFragmentModule;
import tv.twitch.android.shared.subscriptions.list.SubscriptionListFragment;

/**
 * Dagger generates the subcomponent as a child of the installing component, so it can resolve
 * SubscriptionListFragmentModule's dependencies from there.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeSubscriptionListFragment.SubscriptionListFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeSubscriptionListFragment {
  /**
   * The class holds only abstract declarations, so it is never constructed.
   */
  private MainActivityFragmentsBindingModule_ContributeSubscriptionListFragment() {
  }

  /**
   * Injection looks up the fragment's runtime class name in this map; an instance of a subclass
   * would find no entry.
   */
  @Binds
  @IntoMap
  @ClassKey(SubscriptionListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SubscriptionListFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for SubscriptionListFragment, the settings activity's subscriptions screen (the activities share
   * this component).
   */
  @Subcomponent(modules = SubscriptionListFragmentModule.class)
  public interface SubscriptionListFragmentSubcomponent extends AndroidInjector<SubscriptionListFragment> {
    /**
     * The fragment passed to create is bound in the new subcomponent and then receives its
     * injected fields.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubscriptionListFragment> {
    }
  }
}

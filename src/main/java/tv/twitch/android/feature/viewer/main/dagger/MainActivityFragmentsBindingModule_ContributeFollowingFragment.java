/*
 * Makes FollowingFragment injectable through Dagger Android. A subcomponent built from four
 * modules is declared as a child of the installing component. Its factory is bound into the
 * class-keyed map that the dispatching injector reads when the fragment asks to be injected.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.app.consumer.dagger.AdFactoriesModule;
import tv.twitch.android.feature.creator.main.menu.ViewerModeMenuModule;
import tv.twitch.android.feature.followed.FollowingFragment;
import tv.twitch.android.feature.followed.dagger.FollowingFragmentModule;
import tv.twitch.android.shared.headliner.ads.dagger.HeadlinerAdsModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeFollowingFragment.FollowingFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeFollowingFragment {
  /**
   * Only abstract bindings live here, so Dagger needs no instance, and the private constructor
   * keeps the class from being subclassed.
   */
  private MainActivityFragmentsBindingModule_ContributeFollowingFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(FollowingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FollowingFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for FollowingFragment, the signed-in main activity's default tab.
   */
  @Subcomponent(modules = {FollowingFragmentModule.class, HeadlinerAdsModule.class, AdFactoriesModule.class,
      ViewerModeMenuModule.class})
  public interface FollowingFragmentSubcomponent extends AndroidInjector<FollowingFragment> {
    // create receives the fragment and binds it into the subcomponent, so the four listed modules
    // can depend on it.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FollowingFragment> {
    }
  }
}

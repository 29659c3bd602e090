/*
 * Registers a dagger.android subcomponent for ViewerLandingDropsPagerFragment and binds its
 * factory into the map keyed by fragment class, so injecting that fragment goes through this
 * subcomponent.
 */
package tv.twitch.android.feature.drops.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.drops.ViewerLandingDropsPagerFragment;

/**
 * The subcomponent declared here lists no modules, so every dependency of the fragment must come
 * from the parent component.
 */
@Module(subcomponents = DropsFragmentBindingModule_ContributeViewerLandingDropsPagerFragment.ViewerLandingDropsPagerFragmentSubcomponent.class)
public abstract class DropsFragmentBindingModule_ContributeViewerLandingDropsPagerFragment {
  private DropsFragmentBindingModule_ContributeViewerLandingDropsPagerFragment() {
  }

  /**
   * Stored under the fragment's class key; a second binding with the same key in one component is
   * a duplicate-key error.
   */
  @Binds
  @IntoMap
  @ClassKey(ViewerLandingDropsPagerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ViewerLandingDropsPagerFragmentSubcomponent.Factory factory);

  /**
   * Injector for ViewerLandingDropsPagerFragment; it adds nothing beyond AndroidInjector.
   */
  @Subcomponent
  public interface ViewerLandingDropsPagerFragmentSubcomponent extends AndroidInjector<ViewerLandingDropsPagerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ViewerLandingDropsPagerFragment> {
    }
  }
}

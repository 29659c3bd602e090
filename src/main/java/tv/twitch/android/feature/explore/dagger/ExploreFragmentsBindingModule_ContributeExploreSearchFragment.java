/*
 * Registers the subcomponent factory for ExploreSearchFragment in a class-keyed map of injector
 * factories, so a lookup by the fragment's class finds the factory that builds the subcomponent
 * which injects it.
 */
package tv.twitch.android.feature.explore.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.explore.search.ExploreSearchFragment;
import tv.twitch.android.search.dagger.SearchCommonModule;

/**
 * Listing the subcomponent here makes it a child of whichever component installs this module.
 */
@Module(subcomponents = ExploreFragmentsBindingModule_ContributeExploreSearchFragment.ExploreSearchFragmentSubcomponent.class)
public abstract class ExploreFragmentsBindingModule_ContributeExploreSearchFragment {
  private ExploreFragmentsBindingModule_ContributeExploreSearchFragment() {
  }

  /**
   * The map key is the fragment class, so only one factory per class may enter the map.
   */
  @Binds
  @IntoMap
  @ClassKey(ExploreSearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ExploreSearchFragmentSubcomponent.Factory factory);

  /**
   * Dagger-Android subcomponent that injects ExploreSearchFragment; it only extends AndroidInjector
   * and adds no members.
   */
  @Subcomponent(modules = {ExploreSearchFragmentModule.class, SearchCommonModule.class})
  public interface ExploreSearchFragmentSubcomponent extends AndroidInjector<ExploreSearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ExploreSearchFragment> {
    }
  }
}

/*
 * Dagger Android wiring for SearchFragment: the module declares a subcomponent and binds its
 * factory into the class-keyed injector-factory map under SearchFragment's class. The subcomponent
 * installs SearchFragmentModule, SearchCommonModule and ViewerModeMenuModule, so their bindings
 * are visible only inside the subcomponent built for each SearchFragment, alongside whatever the
 * enclosing component provides.
 */
package tv.twitch.android.search.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.creator.main.menu.ViewerModeMenuModule;
import tv.twitch.android.search.SearchFragment;

@Module(subcomponents = SearchFragmentsBindingModule_ContributeSearchFragment.SearchFragmentSubcomponent.class)
public abstract class SearchFragmentsBindingModule_ContributeSearchFragment {
  /**
   * Private constructor on an abstract class; Dagger reads only its annotations.
   */
  private SearchFragmentsBindingModule_ContributeSearchFragment() {
  }

  /**
   * The map key is the exact class, so a subclass of SearchFragment would need its own entry to be
   * found.
   */
  @Binds
  @IntoMap
  @ClassKey(SearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SearchFragmentSubcomponent.Factory factory);

  /**
   * Dagger Android subcomponent that injects SearchFragment instances.
   */
  @Subcomponent(modules = {
      SearchFragmentModule.class,
      SearchCommonModule.class,
      ViewerModeMenuModule.class
  })
  public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    // Dagger implements this factory; create takes the fragment and returns the subcomponent that
    // fills its fields.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchFragment> {
    }
  }
}

/*
 * Dagger Android wiring for SearchFollowBottomSheetFragment: the module declares a subcomponent
 * that installs SearchFollowBottomSheetFragmentModule and binds that subcomponent's factory into
 * the class-keyed injector-factory map. At injection time a lookup by the fragment's class finds
 * this factory, which builds a subcomponent from the fragment instance and fills its injected
 * fields.
 */
package tv.twitch.android.search.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.search.bottomsheet.SearchFollowBottomSheetFragment;

@Module(subcomponents = SearchFragmentsBindingModule_ContributeSearchFollowBottomSheetFragment.SearchFollowBottomSheetFragmentSubcomponent.class)
public abstract class SearchFragmentsBindingModule_ContributeSearchFollowBottomSheetFragment {
  /**
   * Private constructor on an abstract class: nothing instantiates it, and only its Dagger
   * annotations are read.
   */
  private SearchFragmentsBindingModule_ContributeSearchFollowBottomSheetFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(SearchFollowBottomSheetFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SearchFollowBottomSheetFragmentSubcomponent.Factory factory);

  /**
   * Dagger Android subcomponent that injects SearchFollowBottomSheetFragment instances.
   */
  @Subcomponent(modules = SearchFollowBottomSheetFragmentModule.class)
  public interface SearchFollowBottomSheetFragmentSubcomponent extends AndroidInjector<SearchFollowBottomSheetFragment> {
    /**
     * Dagger implements this factory; its create call receives the fragment instance and returns
     * the subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchFollowBottomSheetFragment> {
    }
  }
}

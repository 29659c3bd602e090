/*
 * Adds FreeformTagsSearchFragment to the Dagger Android injector map. The module names its
 * subcomponent as a child and binds the subcomponent's factory under the fragment's class.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.tags.freeform.FreeformTagsSearchFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeFreeformTagsSearchFragment.FreeformTagsSearchFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeFreeformTagsSearchFragment {
  private MainActivityFragmentsBindingModule_ContributeFreeformTagsSearchFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(FreeformTagsSearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FreeformTagsSearchFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for FreeformTagsSearchFragment, the free-form tag search that the tags
   * router opens from a stream's info.
   */
  @Subcomponent
  public interface FreeformTagsSearchFragmentSubcomponent extends AndroidInjector<FreeformTagsSearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FreeformTagsSearchFragment> {
    }
  }
}

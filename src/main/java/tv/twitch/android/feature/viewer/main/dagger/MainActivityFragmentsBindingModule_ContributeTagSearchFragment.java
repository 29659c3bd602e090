/*
 * Adds TagSearchFragment to dagger.android injection by declaring a child subcomponent and binding
 * its factory into the installing component's injector map, keyed by the fragment's class.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.tags.dagger.TagSearchFragmentModule;
import tv.twitch.android.shared.tags.search.TagSearchFragment;

/**
 * As a child, the subcomponent resolves TagSearchFragmentModule's dependencies partly from the
 * installing component.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeTagSearchFragment.TagSearchFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeTagSearchFragment {
  /**
   * The constructor is private because the class is never constructed.
   */
  private MainActivityFragmentsBindingModule_ContributeTagSearchFragment() {
  }

  /**
   * If two bindings enter this same class key into the map, the Dagger build fails.
   */
  @Binds
  @IntoMap
  @ClassKey(TagSearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TagSearchFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for TagSearchFragment, the tag filter that the browse and category screens
   * open.
   */
  @Subcomponent(modules = TagSearchFragmentModule.class)
  public interface TagSearchFragmentSubcomponent extends AndroidInjector<TagSearchFragment> {
    /**
     * Each create builds a separate subcomponent around the passed fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TagSearchFragment> {
    }
  }
}

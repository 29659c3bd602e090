/*
 * Adds CreatorStoriesFragment to the dagger-android injector map, pointing at a child subcomponent
 * that injects it with CreatorStoriesFragmentModule layered over the parent graph.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.creator.stories.CreatorStoriesFragment;
import tv.twitch.android.feature.creator.stories.dagger.CreatorStoriesFragmentModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCreatorBriefsCreatorFragment.CreatorStoriesFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCreatorBriefsCreatorFragment {
  private MainActivityFragmentsBindingModule_ContributeCreatorBriefsCreatorFragment() {
  }

  /**
   * The entry is keyed by CreatorStoriesFragment, not by this module's name, so lookup depends
   * only on the class of the fragment being injected.
   */
  @Binds
  @IntoMap
  @ClassKey(CreatorStoriesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreatorStoriesFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects CreatorStoriesFragment under the CreatorBriefsCreator binding name.
   */
  @Subcomponent(modules = CreatorStoriesFragmentModule.class)
  public interface CreatorStoriesFragmentSubcomponent extends AndroidInjector<CreatorStoriesFragment> {
    /**
     * Each create call builds a new subcomponent bound to the given fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreatorStoriesFragment> {
    }
  }
}

/*
 * Maps StoriesTheatreFragment to a factory for a child subcomponent that injects it using
 * StoriesTheatreCreatorPagerModule and the parent graph.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.stories.theatre.StoriesTheatreFragment;
import tv.twitch.android.feature.stories.theatre.creatorpager.dagger.StoriesTheatreCreatorPagerModule;

/**
 * Listing the subcomponent here makes the installing component its parent.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCreatorBriefsTheatreFragment.StoriesTheatreFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCreatorBriefsTheatreFragment {
  private MainActivityFragmentsBindingModule_ContributeCreatorBriefsTheatreFragment() {
  }

  /**
   * Lookup is by the exact class StoriesTheatreFragment, and a repeated key in the same map fails
   * compilation.
   */
  @Binds
  @IntoMap
  @ClassKey(StoriesTheatreFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StoriesTheatreFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects StoriesTheatreFragment under the CreatorBriefsTheatre binding name.
   */
  @Subcomponent(modules = StoriesTheatreCreatorPagerModule.class)
  public interface StoriesTheatreFragmentSubcomponent extends AndroidInjector<StoriesTheatreFragment> {
    /**
     * create binds the fragment, so StoriesTheatreCreatorPagerModule may depend on it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StoriesTheatreFragment> {
    }
  }
}

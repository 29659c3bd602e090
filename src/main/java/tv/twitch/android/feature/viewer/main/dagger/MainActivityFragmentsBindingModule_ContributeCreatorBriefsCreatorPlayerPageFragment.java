/*
 * Registers StoriesTheatreStoryPagerFragment for dagger-android injection. Its factory builds a
 * fragment-scoped child subcomponent that combines the story pager, overlay, bottom banner,
 * options menu and player modules with the parent graph. The bindings of all five modules are
 * therefore resolved together in one subcomponent per injected fragment.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import tv.twitch.android.shared.player.presenters.dagger.PlayerModule;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.stories.theatre.storypager.StoriesTheatreStoryPagerFragment;
import tv.twitch.android.feature.stories.theatre.storypager.dagger.StoriesTheatreStoryPagerModule;
import tv.twitch.android.shared.creator.briefs.creator.info.banner.dagger.CreatorBriefsBottomBannerModule;
import tv.twitch.android.shared.creator.briefs.player.options.menu.dagger.CreatorBriefsPlayerOptionsMenuModule;
import tv.twitch.android.shared.creator.briefs.player.overlay.dagger.CreatorBriefsPlayerOverlayModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCreatorBriefsCreatorPlayerPageFragment.StoriesTheatreStoryPagerFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCreatorBriefsCreatorPlayerPageFragment {
  private MainActivityFragmentsBindingModule_ContributeCreatorBriefsCreatorPlayerPageFragment() {
  }

  /**
   * The exact fragment class is the key, so a subclass finds no factory, and a duplicate key fails
   * the build.
   */
  @Binds
  @IntoMap
  @ClassKey(StoriesTheatreStoryPagerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StoriesTheatreStoryPagerFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects StoriesTheatreStoryPagerFragment under the
   * CreatorBriefsCreatorPlayerPage binding name.
   */
  @FragmentScoped
  @Subcomponent(modules = {
      StoriesTheatreStoryPagerModule.class,
      CreatorBriefsPlayerOverlayModule.class,
      CreatorBriefsBottomBannerModule.class,
      CreatorBriefsPlayerOptionsMenuModule.class,
      PlayerModule.class
  })
  public interface StoriesTheatreStoryPagerFragmentSubcomponent extends AndroidInjector<StoriesTheatreStoryPagerFragment> {
    // Each create call makes a new subcomponent, so any binding in the listed modules marked
    // @FragmentScoped is created once per injected fragment and is not shared between fragments.
    // The scope annotation must stay on the subcomponent for such bindings to compile.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StoriesTheatreStoryPagerFragment> {
    }
  }
}

/*
 * Wires BrowseFragment into dagger-android. The parent's dispatching injector finds this factory
 * under BrowseFragment.class, creates a fragment-scoped subcomponent from the browse, viewer-mode
 * menu, stream and game list, video-play and player modules, and injects the fragment's members
 * from it.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.browse.BrowseFragment;
import tv.twitch.android.feature.browse.dagger.BrowseArgumentsModule;
import tv.twitch.android.feature.browse.dagger.BrowseFragmentModule;
import tv.twitch.android.feature.creator.main.menu.ViewerModeMenuModule;
import tv.twitch.android.shared.games.list.dagger.GamesListModule;
import tv.twitch.android.shared.player.presenters.dagger.PlayerModule;
import tv.twitch.android.shared.streams.list.dagger.StreamsListModule;
import tv.twitch.android.shared.streams.list.dagger.VideoPlayArgsModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeBrowseFragment.BrowseFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeBrowseFragment {
  private MainActivityFragmentsBindingModule_ContributeBrowseFragment() {
  }

  /**
   * Example: injecting a BrowseFragment looks up BrowseFragment.class, gets this factory, calls
   * create with the fragment, then calls inject on the result.
   */
  @Binds
  @IntoMap
  @ClassKey(BrowseFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BrowseFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects BrowseFragment when it attaches through AndroidInjection.
   */
  @FragmentScoped
  @Subcomponent(modules = {
      BrowseFragmentModule.class,
      BrowseArgumentsModule.class,
      ViewerModeMenuModule.class,
      StreamsListModule.class,
      VideoPlayArgsModule.class,
      GamesListModule.class,
      PlayerModule.class
  })
  public interface BrowseFragmentSubcomponent extends AndroidInjector<BrowseFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BrowseFragment> {
    }
  }
}

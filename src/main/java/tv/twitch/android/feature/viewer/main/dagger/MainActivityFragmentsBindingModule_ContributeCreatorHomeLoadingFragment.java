/*
 * Registers CreatorHomeLoadingFragment for dagger-android injection. The child subcomponent its
 * factory builds combines the loading fragment module, both creator home fragment modules, the
 * actions, hero, shortcuts and tips feed panel modules, and the player module. The whole creator
 * home graph is therefore resolved from one subcomponent per injected fragment, on top of the
 * parent component's bindings.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.creator.home.homeloading.CreatorHomeLoadingFragment;
import tv.twitch.android.shared.creator.home.homeloading.CreatorHomeLoadingFragmentModule;
import tv.twitch.android.shared.creator.home.CreatorHomeFragmentModule;
import tv.twitch.android.shared.creator.home.homev2.CreatorHomeFragmentModuleV2;
import tv.twitch.android.shared.creator.home.feed.actions.panel.CreatorHomeFeedActionsPanelModule;
import tv.twitch.android.shared.creator.home.feed.hero.panel.CreatorHomeFeedHeroPanelModule;
import tv.twitch.android.shared.creator.home.feed.shortcuts.panel.CreatorHomeFeedShortcutsPanelModule;
import tv.twitch.android.shared.creator.home.feed.tips.panel.CreatorHomeFeedTipsPanelModule;
import tv.twitch.android.shared.player.presenters.dagger.PlayerModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCreatorHomeLoadingFragment.CreatorHomeLoadingFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCreatorHomeLoadingFragment {
  private MainActivityFragmentsBindingModule_ContributeCreatorHomeLoadingFragment() {
  }

  /**
   * The key is the loading fragment's exact class, and a duplicate entry fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(CreatorHomeLoadingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreatorHomeLoadingFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills CreatorHomeLoadingFragment's injected fields.
   */
  @Subcomponent(
      modules = {
        CreatorHomeLoadingFragmentModule.class,
        CreatorHomeFragmentModule.class,
        CreatorHomeFragmentModuleV2.class,
        CreatorHomeFeedActionsPanelModule.class,
        CreatorHomeFeedHeroPanelModule.class,
        CreatorHomeFeedShortcutsPanelModule.class,
        CreatorHomeFeedTipsPanelModule.class,
        PlayerModule.class
      })
  public interface CreatorHomeLoadingFragmentSubcomponent extends AndroidInjector<CreatorHomeLoadingFragment> {
    // Unlike the fragment-scoped injectors, this subcomponent has no scope annotation, so its
    // modules must bind only unscoped objects. Each create call binds the fragment and starts a
    // fresh graph.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreatorHomeLoadingFragment> {
    }
  }
}

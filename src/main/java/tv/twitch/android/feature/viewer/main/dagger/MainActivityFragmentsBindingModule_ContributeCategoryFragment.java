/*
 * Provides the dagger-android injector for CategoryFragment. It is a fragment-scoped subcomponent
 * that combines the category module with the stream list, video-play arguments, clips feed
 * arguments and player modules, and the parent reaches it through a class-keyed factory entry in
 * its map.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.category.CategoryFragment;
import tv.twitch.android.feature.category.dagger.CategoryFragmentModule;
import tv.twitch.android.shared.clips.list.ClipsFeedArgumentsModule;
import tv.twitch.android.shared.player.presenters.dagger.PlayerModule;
import tv.twitch.android.shared.streams.list.dagger.StreamsListModule;
import tv.twitch.android.shared.streams.list.dagger.VideoPlayArgsModule;

/**
 * Adding or removing a module on the subcomponent changes what CategoryFragment can inject, and a
 * type bound in two of the listed modules fails the build as a duplicate.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCategoryFragment.CategoryFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCategoryFragment {
  private MainActivityFragmentsBindingModule_ContributeCategoryFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(CategoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CategoryFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects CategoryFragment when it attaches through AndroidInjection.
   */
  @FragmentScoped
  @Subcomponent(modules = {
      CategoryFragmentModule.class,
      StreamsListModule.class,
      VideoPlayArgsModule.class,
      ClipsFeedArgumentsModule.class,
      PlayerModule.class
  })
  public interface CategoryFragmentSubcomponent extends AndroidInjector<CategoryFragment> {
    // The fragment instance passed to create is itself a binding, so the modules listed above can
    // depend on it.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CategoryFragment> {
    }
  }
}

/*
 * Registers CreatorContentFragment for dagger-android injection through a fragment-scoped child
 * subcomponent. That subcomponent combines the fragment's own module with the content clips, clips
 * list and sort popup menu modules, which the CreatorContentClipsFragment injector also installs
 * in a separate subcomponent.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.creator.content.clips.CreatorContentClipsModule;
import tv.twitch.android.feature.creator.content.fragment.CreatorContentFragment;
import tv.twitch.android.feature.creator.content.fragment.CreatorContentFragmentModule;
import tv.twitch.android.shared.creator.clips.list.dagger.CreatorClipsListModule;
import tv.twitch.android.shared.creator.clips.list.dagger.CreatorClipsSortPopupMenuModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCreatorContentFragment.CreatorContentFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCreatorContentFragment {
  private MainActivityFragmentsBindingModule_ContributeCreatorContentFragment() {
  }

  /**
   * The key is the exact class CreatorContentFragment, and a duplicate entry under it fails the
   * build.
   */
  @Binds
  @IntoMap
  @ClassKey(CreatorContentFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreatorContentFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects CreatorContentFragment when it attaches through AndroidInjection.
   */
  @FragmentScoped
  @Subcomponent(modules = {CreatorContentFragmentModule.class, CreatorContentClipsModule.class, CreatorClipsListModule.class, CreatorClipsSortPopupMenuModule.class})
  public interface CreatorContentFragmentSubcomponent extends AndroidInjector<CreatorContentFragment> {
    // create binds the fragment, and each call yields a new scope, so there is one of each
    // @FragmentScoped object per fragment.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreatorContentFragment> {
    }
  }
}

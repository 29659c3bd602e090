/*
 * Registers CreatorContentClipsFragment in the dagger-android injector map. Its factory builds a
 * fragment-scoped child subcomponent that combines the content clips fragment, content clips,
 * clips list and sort popup menu modules, so their bindings are resolved together for each
 * injected fragment.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.creator.content.clips.CreatorContentClipsFragment;
import tv.twitch.android.feature.creator.content.clips.CreatorContentClipsFragmentModule;
import tv.twitch.android.feature.creator.content.clips.CreatorContentClipsModule;
import tv.twitch.android.shared.creator.clips.list.dagger.CreatorClipsListModule;
import tv.twitch.android.shared.creator.clips.list.dagger.CreatorClipsSortPopupMenuModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCreatorContentClipsFragment.CreatorContentClipsFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCreatorContentClipsFragment {
  private MainActivityFragmentsBindingModule_ContributeCreatorContentClipsFragment() {
  }

  /**
   * The key is the exact class. CreatorContentFragment installs three of the same modules but has
   * its own entry and subcomponent, so instances from those modules are not shared between the
   * two.
   */
  @Binds
  @IntoMap
  @ClassKey(CreatorContentClipsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreatorContentClipsFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that lets AndroidInjection fill the members of CreatorContentClipsFragment.
   */
  @FragmentScoped
  @Subcomponent(modules = {CreatorContentClipsFragmentModule.class, CreatorContentClipsModule.class, CreatorClipsListModule.class, CreatorClipsSortPopupMenuModule.class})
  public interface CreatorContentClipsFragmentSubcomponent extends AndroidInjector<CreatorContentClipsFragment> {
    // A new subcomponent per create call means @FragmentScoped bindings live only as long as that
    // one fragment's injector.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreatorContentClipsFragment> {
    }
  }
}

/*
 * Registers CreatorContentClipManagerFragment with dagger-android. Its subcomponent combines the
 * fragment's own module with the shared player module and is found through the class-keyed factory
 * map.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import tv.twitch.android.shared.player.presenters.dagger.PlayerModule;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.creator.content.clipmanager.CreatorContentClipManagerFragment;
import tv.twitch.android.feature.creator.content.clipmanager.CreatorContentClipManagerFragmentModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeClipManagerFragment.CreatorContentClipManagerFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeClipManagerFragment {
  private MainActivityFragmentsBindingModule_ContributeClipManagerFragment() {
  }

  /**
   * If this binding is removed, or this module is not installed in the parent component, the class
   * has no map entry, so injecting the fragment throws at runtime instead of failing the build.
   */
  @Binds
  @IntoMap
  @ClassKey(CreatorContentClipManagerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreatorContentClipManagerFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects CreatorContentClipManagerFragment. The method name says ClipManager,
   * but the bound type is this class.
   */
  @Subcomponent(modules = {CreatorContentClipManagerFragmentModule.class, PlayerModule.class})
  public interface CreatorContentClipManagerFragmentSubcomponent extends AndroidInjector<CreatorContentClipManagerFragment> {
    // create receives the fragment and binds it, so the listed modules can use that instance.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreatorContentClipManagerFragment> {
    }
  }
}

/*
 * Wires ClipChooserPanelDialogFragment into dagger.android's injector map. A subcomponent holds
 * the fragment's four modules, and its factory is bound into a map keyed by the fragment class.
 * When the fragment asks to be injected, its class is looked up in that map, the factory creates a
 * subcomponent seeded with the fragment, and that subcomponent fills the fragment's injected
 * members.
 */
package tv.twitch.android.feature.stories.composer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.clip.chooser.panel.ClipChooserPanelDialogFragment;
import tv.twitch.android.shared.clip.chooser.panel.dagger.ClipChooserPanelDialogFragmentModule;
import tv.twitch.android.shared.creator.clips.list.dagger.CreatorClipsListModule;
import tv.twitch.android.shared.creator.clips.pager.dagger.CreatorClipsPagerModule;
import tv.twitch.android.shared.creator.clips.pager.dagger.CreatorClipsPagerSortMenuModule;

@Module(subcomponents = StoriesComposerFragmentBindingModule_ContributeClipChooserPanelDialogFragment.ClipChooserPanelDialogFragmentSubcomponent.class)
public abstract class StoriesComposerFragmentBindingModule_ContributeClipChooserPanelDialogFragment {
  /**
   * Private constructor: the module is only read through its annotations and is never
   * instantiated.
   */
  private StoriesComposerFragmentBindingModule_ContributeClipChooserPanelDialogFragment() {
  }

  /**
   * Binds the subcomponent factory into the map under the fragment's class; a second entry under
   * the same class key in the same component would be a duplicate-key error.
   */
  @Binds
  @IntoMap
  @ClassKey(ClipChooserPanelDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ClipChooserPanelDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects a ClipChooserPanelDialogFragment; its Factory takes the fragment
   * instance as the seed.
   */
  @FragmentScoped
  @Subcomponent(modules = {
      ClipChooserPanelDialogFragmentModule.class,
      CreatorClipsPagerModule.class,
      CreatorClipsPagerSortMenuModule.class,
      CreatorClipsListModule.class
  })
  public interface ClipChooserPanelDialogFragmentSubcomponent extends AndroidInjector<ClipChooserPanelDialogFragment> {
    // The factory's create takes the dialog fragment itself, which becomes a binding inside the
    // subcomponent.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ClipChooserPanelDialogFragment> {
    }
  }
}

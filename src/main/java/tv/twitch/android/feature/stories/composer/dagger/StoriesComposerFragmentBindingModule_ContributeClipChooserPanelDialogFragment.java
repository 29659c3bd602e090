package tv.twitch.android.feature.stories.composer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.clip.chooser.panel.ClipChooserPanelDialogFragment;
import tv.twitch.android.shared.clip.chooser.panel.dagger.ClipChooserPanelDialogFragmentModule;

@Module(subcomponents = StoriesComposerFragmentBindingModule_ContributeClipChooserPanelDialogFragment.ClipChooserPanelDialogFragmentSubcomponent.class)
public abstract class StoriesComposerFragmentBindingModule_ContributeClipChooserPanelDialogFragment {
  private StoriesComposerFragmentBindingModule_ContributeClipChooserPanelDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(ClipChooserPanelDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ClipChooserPanelDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects a ClipChooserPanelDialogFragment; its Factory takes the fragment
   * instance as the seed.
   */
  @Subcomponent(modules = ClipChooserPanelDialogFragmentModule.class)
  public interface ClipChooserPanelDialogFragmentSubcomponent extends AndroidInjector<ClipChooserPanelDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ClipChooserPanelDialogFragment> {
    }
  }
}

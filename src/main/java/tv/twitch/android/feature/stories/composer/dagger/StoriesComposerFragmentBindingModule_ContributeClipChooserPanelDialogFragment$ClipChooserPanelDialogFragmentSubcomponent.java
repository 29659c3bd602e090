package tv.twitch.android.feature.stories.composer.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import tv.twitch.android.shared.clip.chooser.panel.ClipChooserPanelDialogFragment;

/**
 * Subcomponent that injects a ClipChooserPanelDialogFragment; its Factory takes the fragment
 * instance as the seed.
 */
@Subcomponent
public interface StoriesComposerFragmentBindingModule_ContributeClipChooserPanelDialogFragment$ClipChooserPanelDialogFragmentSubcomponent extends AndroidInjector<ClipChooserPanelDialogFragment> {
   @Subcomponent.Factory
   public interface Factory extends AndroidInjector.Factory<ClipChooserPanelDialogFragment> {
   }
}

package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.creator.create.options.picker.CreatorCreateOptionsPickerDialogFragment;

/**
 * Subcomponent that injects CreatorCreateOptionsPickerDialogFragment. The binding name repeats the
 * word Options.
 */
public interface MainActivityFragmentsBindingModule_ContributeCreatorCreateOptionsOptionsPickerDialogFragment$CreatorCreateOptionsPickerDialogFragmentSubcomponent extends AndroidInjector<CreatorCreateOptionsPickerDialogFragment> {
}

package tv.twitch.android.shared.mature.content.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.mature.content.disclosure.MatureContentDisclosureBottomSheetFragment;

/**
 * Subcomponent used to inject the disclosure bottom sheet fragment by Android injection.
 */
public interface MatureContentDisclosureFragmentBindingModule_ContributeMatureContentDisclosureBottomSheetFragment$MatureContentDisclosureBottomSheetFragmentSubcomponent extends AndroidInjector<MatureContentDisclosureBottomSheetFragment> {
}

package tv.twitch.android.shared.bits.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.bits.meow.BitsPurchaseDialogFragment;

/**
 * Subcomponent that performs member injection into the purchase dialog fragment.
 */
public interface BitsPurchaseDialogFragmentBindingModule_ContributeBitsPurchaseDialogFragment$BitsPurchaseDialogFragmentSubcomponent extends AndroidInjector<BitsPurchaseDialogFragment> {
}

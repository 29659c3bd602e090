package tv.twitch.android.shared.subscriptions.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.subscriptions.gift.meow.single_gifting.MeowStandardGiftSubscriptionDialogFragment;

/**
 * Injector subcomponent that dagger-android uses to inject a
 * MeowStandardGiftSubscriptionDialogFragment instance; it adds no members of its own.
 */
public interface MeowStandardGiftSubscriptionDialogFragmentBindingModule_ContributeMeowStandardGiftSubscriptionDialogFragment$MeowStandardGiftSubscriptionDialogFragmentSubcomponent extends AndroidInjector<MeowStandardGiftSubscriptionDialogFragment> {
}

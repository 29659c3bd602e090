package tv.twitch.android.shared.commerce.notices.subscriptions.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease.PriceIncreaseNoticeBottomSheetFragment;

/**
 * Dagger-Android subcomponent that injects the bottom sheet fragment's members; its generated
 * factory is what the binding module registers for this fragment type.
 */
public interface PriceIncreaseNoticeBottomSheetFragmentBindingModule_ContributePriceIncreaseNoticeBottomSheetFragment$PriceIncreaseNoticeBottomSheetFragmentSubcomponent extends AndroidInjector<PriceIncreaseNoticeBottomSheetFragment> {
}

/*
 * Writes the given presenter straight into the fragment's presenter field without a null check, so
 * a later call replaces an earlier one.
 */
package tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease;

public final class PriceIncreaseNoticeBottomSheetFragment_MembersInjector {
    public static void injectPresenter(PriceIncreaseNoticeBottomSheetFragment priceIncreaseNoticeBottomSheetFragment, PriceIncreaseNoticePresenter priceIncreaseNoticePresenter) {
        priceIncreaseNoticeBottomSheetFragment.presenter = priceIncreaseNoticePresenter;
    }
}

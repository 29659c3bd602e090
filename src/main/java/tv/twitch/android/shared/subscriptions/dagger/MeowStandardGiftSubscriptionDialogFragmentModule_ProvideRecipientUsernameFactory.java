/*
 * Derives the recipient username String from a Bundle by giving the Bundle provider's current
 * value to the module's provideRecipientUsername. Both get() and direct callers go through the
 * static provideRecipientUsername, which holds the null check. Nothing is kept between calls.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MeowStandardGiftSubscriptionDialogFragmentModule_ProvideRecipientUsernameFactory implements Factory<String> {
    private final MeowStandardGiftSubscriptionDialogFragmentModule module;
    /**
     * Queried once per get(); the factory holds the provider, not the Bundle itself.
     */
    private final Provider<Bundle> bundleProvider;

    public MeowStandardGiftSubscriptionDialogFragmentModule_ProvideRecipientUsernameFactory(MeowStandardGiftSubscriptionDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public String get() {
        return provideRecipientUsername(module, bundleProvider.get());
    }

    public static MeowStandardGiftSubscriptionDialogFragmentModule_ProvideRecipientUsernameFactory create(MeowStandardGiftSubscriptionDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new MeowStandardGiftSubscriptionDialogFragmentModule_ProvideRecipientUsernameFactory(module, bundleProvider);
    }

    public static String provideRecipientUsername(MeowStandardGiftSubscriptionDialogFragmentModule meowStandardGiftSubscriptionDialogFragmentModule, Bundle bundle) {
        // Throws a NullPointerException via checkNotNullFromProvides if the module yields null.
        return Preconditions.checkNotNullFromProvides(meowStandardGiftSubscriptionDialogFragmentModule.provideRecipientUsername(bundle));
    }
}

/*
 * Turns the Bundle from its provider into the recipient display name by passing it to the module's
 * provideRecipientDisplayName. The Bundle provider is queried on each get(), so every call sees
 * whatever that provider returns at that moment. The resulting string is not stored here.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MeowStandardGiftSubscriptionDialogFragmentModule_ProvideRecipientDisplayNameFactory implements Factory<String> {
    private final MeowStandardGiftSubscriptionDialogFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public MeowStandardGiftSubscriptionDialogFragmentModule_ProvideRecipientDisplayNameFactory(MeowStandardGiftSubscriptionDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public String get() {
        // The Bundle is fetched first and then handed to the module, so a failure in the Bundle
        // provider stops the call before the module runs.
        return provideRecipientDisplayName(module, bundleProvider.get());
    }

    public static MeowStandardGiftSubscriptionDialogFragmentModule_ProvideRecipientDisplayNameFactory create(MeowStandardGiftSubscriptionDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new MeowStandardGiftSubscriptionDialogFragmentModule_ProvideRecipientDisplayNameFactory(module, bundleProvider);
    }

    public static String provideRecipientDisplayName(MeowStandardGiftSubscriptionDialogFragmentModule meowStandardGiftSubscriptionDialogFragmentModule, Bundle bundle) {
        // A null from the module surfaces as a NullPointerException from checkNotNullFromProvides
        // rather than as a null String.
        return Preconditions.checkNotNullFromProvides(meowStandardGiftSubscriptionDialogFragmentModule.provideRecipientDisplayName(bundle));
    }
}

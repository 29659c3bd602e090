/*
 * Produces the recipient display name for the standard gift dialog by reading a Bundle from its
 * provider and passing it to the module's provideRecipientDisplayName. Every get() repeats both
 * steps, because the factory keeps no cached String.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StandardGiftSubscriptionDialogFragmentModule_ProvideRecipientDisplayNameFactory implements Factory<String> {
    private final StandardGiftSubscriptionDialogFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public StandardGiftSubscriptionDialogFragmentModule_ProvideRecipientDisplayNameFactory(StandardGiftSubscriptionDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public String get() {
        // The Bundle is resolved before the module is called, so the module always receives the
        // provider's current value.
        return provideRecipientDisplayName(module, bundleProvider.get());
    }

    public static StandardGiftSubscriptionDialogFragmentModule_ProvideRecipientDisplayNameFactory create(StandardGiftSubscriptionDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new StandardGiftSubscriptionDialogFragmentModule_ProvideRecipientDisplayNameFactory(module, bundleProvider);
    }

    public static String provideRecipientDisplayName(StandardGiftSubscriptionDialogFragmentModule standardGiftSubscriptionDialogFragmentModule, Bundle bundle) {
        // The module's result must be non-null; otherwise checkNotNullFromProvides throws a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(standardGiftSubscriptionDialogFragmentModule.provideRecipientDisplayName(bundle));
    }
}

/*
 * Yields the recipient username for the standard gift dialog. get() pulls a Bundle from its
 * provider and lets the module's provideRecipientUsername extract the String, with a null check in
 * between. Nothing is memoized, so repeated get() calls repeat the lookup.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StandardGiftSubscriptionDialogFragmentModule_ProvideRecipientUsernameFactory implements Factory<String> {
    private final StandardGiftSubscriptionDialogFragmentModule module;
    /**
     * Held as a provider so the Bundle is obtained at get() time rather than at construction.
     */
    private final Provider<Bundle> bundleProvider;

    public StandardGiftSubscriptionDialogFragmentModule_ProvideRecipientUsernameFactory(StandardGiftSubscriptionDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public String get() {
        return provideRecipientUsername(module, bundleProvider.get());
    }

    public static StandardGiftSubscriptionDialogFragmentModule_ProvideRecipientUsernameFactory create(StandardGiftSubscriptionDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new StandardGiftSubscriptionDialogFragmentModule_ProvideRecipientUsernameFactory(module, bundleProvider);
    }

    public static String provideRecipientUsername(StandardGiftSubscriptionDialogFragmentModule standardGiftSubscriptionDialogFragmentModule, Bundle bundle) {
        // Throws a NullPointerException via checkNotNullFromProvides if the module returns null.
        return Preconditions.checkNotNullFromProvides(standardGiftSubscriptionDialogFragmentModule.provideRecipientUsername(bundle));
    }
}

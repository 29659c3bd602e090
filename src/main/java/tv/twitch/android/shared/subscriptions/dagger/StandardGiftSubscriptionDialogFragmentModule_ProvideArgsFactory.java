/*
 * Obtains the argument Bundle for the standard gift dialog by handing the fragment from its
 * provider to the module's provideArgs, then enforcing a non-null result. Construction only stores
 * the module and the provider. The fragment is requested when get() runs, and again on each later
 * call, because no result is kept.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.subscriptions.gift.StandardGiftSubscriptionDialogFragment;

public final class StandardGiftSubscriptionDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final StandardGiftSubscriptionDialogFragmentModule module;
    /**
     * The fragment is resolved lazily through this provider, once per get().
     */
    private final Provider<StandardGiftSubscriptionDialogFragment> standardGiftSubscriptionDialogFragmentProvider;

    public StandardGiftSubscriptionDialogFragmentModule_ProvideArgsFactory(StandardGiftSubscriptionDialogFragmentModule module, Provider<StandardGiftSubscriptionDialogFragment> standardGiftSubscriptionDialogFragmentProvider) {
        this.module = module;
        this.standardGiftSubscriptionDialogFragmentProvider = standardGiftSubscriptionDialogFragmentProvider;
    }

    @Override
    public Bundle get() {
        return provideArgs(module, standardGiftSubscriptionDialogFragmentProvider.get());
    }

    /**
     * Static construction path matching the public constructor.
     */
    public static StandardGiftSubscriptionDialogFragmentModule_ProvideArgsFactory create(StandardGiftSubscriptionDialogFragmentModule module, Provider<StandardGiftSubscriptionDialogFragment> standardGiftSubscriptionDialogFragmentProvider) {
        return new StandardGiftSubscriptionDialogFragmentModule_ProvideArgsFactory(module, standardGiftSubscriptionDialogFragmentProvider);
    }

    public static Bundle provideArgs(StandardGiftSubscriptionDialogFragmentModule standardGiftSubscriptionDialogFragmentModule, StandardGiftSubscriptionDialogFragment standardGiftSubscriptionDialogFragment) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException
        // instead of letting null reach the injected field.
        return Preconditions.checkNotNullFromProvides(standardGiftSubscriptionDialogFragmentModule.provideArgs(standardGiftSubscriptionDialogFragment));
    }
}

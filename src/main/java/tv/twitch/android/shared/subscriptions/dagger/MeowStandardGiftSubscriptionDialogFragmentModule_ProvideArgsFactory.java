/*
 * Supplies the argument Bundle for the Meow standard gift dialog by passing the fragment from its
 * provider to the module's provideArgs and rejecting a null result. get() routes through the
 * static provideArgs, so injection through this factory and direct static calls share one path.
 * The factory keeps only the module and the provider, so each get() fetches the fragment again and
 * asks the module anew.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.subscriptions.gift.meow.single_gifting.MeowStandardGiftSubscriptionDialogFragment;

public final class MeowStandardGiftSubscriptionDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final MeowStandardGiftSubscriptionDialogFragmentModule module;
    /**
     * Read only inside get(), not at construction, so the fragment need not be available when this
     * factory is built.
     */
    private final Provider<MeowStandardGiftSubscriptionDialogFragment> meowStandardGiftSubscriptionDialogFragmentProvider;

    public MeowStandardGiftSubscriptionDialogFragmentModule_ProvideArgsFactory(MeowStandardGiftSubscriptionDialogFragmentModule module, Provider<MeowStandardGiftSubscriptionDialogFragment> meowStandardGiftSubscriptionDialogFragmentProvider) {
        this.module = module;
        this.meowStandardGiftSubscriptionDialogFragmentProvider = meowStandardGiftSubscriptionDialogFragmentProvider;
    }

    @Override
    public Bundle get() {
        return provideArgs(module, meowStandardGiftSubscriptionDialogFragmentProvider.get());
    }

    /**
     * Static construction path, equivalent to calling the constructor with the same two arguments.
     */
    public static MeowStandardGiftSubscriptionDialogFragmentModule_ProvideArgsFactory create(MeowStandardGiftSubscriptionDialogFragmentModule module, Provider<MeowStandardGiftSubscriptionDialogFragment> meowStandardGiftSubscriptionDialogFragmentProvider) {
        return new MeowStandardGiftSubscriptionDialogFragmentModule_ProvideArgsFactory(module, meowStandardGiftSubscriptionDialogFragmentProvider);
    }

    public static Bundle provideArgs(MeowStandardGiftSubscriptionDialogFragmentModule meowStandardGiftSubscriptionDialogFragmentModule, MeowStandardGiftSubscriptionDialogFragment meowStandardGiftSubscriptionDialogFragment) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // get() never hands back a null Bundle.
        return Preconditions.checkNotNullFromProvides(meowStandardGiftSubscriptionDialogFragmentModule.provideArgs(meowStandardGiftSubscriptionDialogFragment));
    }
}

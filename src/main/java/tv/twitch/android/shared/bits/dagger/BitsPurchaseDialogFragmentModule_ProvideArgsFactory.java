/*
 * Supplies the arguments Bundle for the bits purchase dialog. It gets the dialog fragment from a
 * Provider and asks the module to extract that fragment's arguments. The fragment must therefore
 * be available from the graph before this Bundle can be provided.
 */
package tv.twitch.android.shared.bits.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.bits.meow.BitsPurchaseDialogFragment;

public final class BitsPurchaseDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final BitsPurchaseDialogFragmentModule module;
    private final Provider<BitsPurchaseDialogFragment> purchaseDialogFragmentProvider;

    public BitsPurchaseDialogFragmentModule_ProvideArgsFactory(BitsPurchaseDialogFragmentModule module, Provider<BitsPurchaseDialogFragment> purchaseDialogFragmentProvider) {
        this.module = module;
        this.purchaseDialogFragmentProvider = purchaseDialogFragmentProvider;
    }

    /**
     * The fragment is resolved at call time, so the Bundle always comes from whichever fragment
     * instance the Provider returns then.
     */
    public Bundle get() {
        return provideArgs(this.module, this.purchaseDialogFragmentProvider.get());
    }

    /**
     * If the module returns null, checkNotNullFromProvides throws instead of injecting a missing
     * Bundle.
     */
    public static Bundle provideArgs(BitsPurchaseDialogFragmentModule module, BitsPurchaseDialogFragment fragment) {
        return Preconditions.checkNotNullFromProvides(module.provideArgs(fragment));
    }
}

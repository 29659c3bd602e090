/*
 * Exposes the timeout dialog fragment as a DialogDismissDelegate. get() resolves
 * ModStrikeTimeoutDialogFragment from its provider and passes it to the module's
 * provideModStrikeTimeoutFragment, whose return value becomes the delegate. The static method does
 * the same conversion for callers that already hold both objects. create() only calls the
 * constructor, so every path ends in the single module call.
 */
package tv.twitch.android.shared.moderation.strikestatus.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.moderation.strikestatus.ModStrikeTimeoutDialogFragment;

public final class ModStrikeTimeoutDialogFragmentModule_ProvideModStrikeTimeoutFragmentFactory implements Factory<DialogDismissDelegate> {
    private final ModStrikeTimeoutDialogFragmentModule module;
    private final Provider<ModStrikeTimeoutDialogFragment> modStrikeTimeoutFragmentProvider;

    public ModStrikeTimeoutDialogFragmentModule_ProvideModStrikeTimeoutFragmentFactory(ModStrikeTimeoutDialogFragmentModule module, Provider<ModStrikeTimeoutDialogFragment> modStrikeTimeoutFragmentProvider) {
        this.module = module;
        this.modStrikeTimeoutFragmentProvider = modStrikeTimeoutFragmentProvider;
    }

    @Override
    public DialogDismissDelegate get() {
        // Each call asks the provider again; whether the same fragment comes back depends on that
        // provider, not on this class.
        return provideModStrikeTimeoutFragment(this.module, this.modStrikeTimeoutFragmentProvider.get());
    }

    public static ModStrikeTimeoutDialogFragmentModule_ProvideModStrikeTimeoutFragmentFactory create(ModStrikeTimeoutDialogFragmentModule module, Provider<ModStrikeTimeoutDialogFragment> modStrikeTimeoutFragmentProvider) {
        return new ModStrikeTimeoutDialogFragmentModule_ProvideModStrikeTimeoutFragmentFactory(module, modStrikeTimeoutFragmentProvider);
    }

    public static DialogDismissDelegate provideModStrikeTimeoutFragment(ModStrikeTimeoutDialogFragmentModule instance, ModStrikeTimeoutDialogFragment modStrikeTimeoutFragment) {
        // checkNotNullFromProvides throws when the module returns null, so a delegate handed out
        // here is never null.
        return Preconditions.checkNotNullFromProvides(instance.provideModStrikeTimeoutFragment(modStrikeTimeoutFragment));
    }
}

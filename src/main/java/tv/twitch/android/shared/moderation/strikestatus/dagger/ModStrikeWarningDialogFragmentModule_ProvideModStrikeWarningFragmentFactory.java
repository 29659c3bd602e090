/*
 * Exposes the warning dialog fragment as a DialogDismissDelegate. get() fetches
 * ModStrikeWarningDialogFragment from its provider and hands it to the module's
 * provideModStrikeWarningFragment; the value that method returns is the delegate. The static
 * method performs the same conversion for callers that already have both objects, and create() is
 * only a constructor call, so every route goes through that one module method.
 */
package tv.twitch.android.shared.moderation.strikestatus.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.moderation.strikestatus.ModStrikeWarningDialogFragment;

public final class ModStrikeWarningDialogFragmentModule_ProvideModStrikeWarningFragmentFactory implements Factory<DialogDismissDelegate> {
    private final ModStrikeWarningDialogFragmentModule module;
    private final Provider<ModStrikeWarningDialogFragment> modStrikeWarningFragmentProvider;

    public ModStrikeWarningDialogFragmentModule_ProvideModStrikeWarningFragmentFactory(ModStrikeWarningDialogFragmentModule module, Provider<ModStrikeWarningDialogFragment> modStrikeWarningFragmentProvider) {
        this.module = module;
        this.modStrikeWarningFragmentProvider = modStrikeWarningFragmentProvider;
    }

    @Override
    public DialogDismissDelegate get() {
        // The provider is asked again on each call; whether it returns the same fragment depends
        // on the provider, not on this factory.
        return provideModStrikeWarningFragment(this.module, this.modStrikeWarningFragmentProvider.get());
    }

    public static ModStrikeWarningDialogFragmentModule_ProvideModStrikeWarningFragmentFactory create(ModStrikeWarningDialogFragmentModule module, Provider<ModStrikeWarningDialogFragment> modStrikeWarningFragmentProvider) {
        return new ModStrikeWarningDialogFragmentModule_ProvideModStrikeWarningFragmentFactory(module, modStrikeWarningFragmentProvider);
    }

    public static DialogDismissDelegate provideModStrikeWarningFragment(ModStrikeWarningDialogFragmentModule instance, ModStrikeWarningDialogFragment modStrikeWarningFragment) {
        // checkNotNullFromProvides throws if the module returns null, so no null delegate is
        // handed out.
        return Preconditions.checkNotNullFromProvides(instance.provideModStrikeWarningFragment(modStrikeWarningFragment));
    }
}

/*
 * Supplies ModStrikeStatusParams for the warning dialog. It resolves
 * ModStrikeWarningDialogFragment from its provider and passes it to
 * ModStrikeWarningDialogFragmentModule.provideArgumentsBundle. get() and the static
 * provideArgumentsBundle run the same call, so code holding the module and the fragment can skip
 * creating a factory.
 */
package tv.twitch.android.shared.moderation.strikestatus.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.moderation.strikestatus.ModStrikeWarningDialogFragment;
import tv.twitch.android.shared.moderation.strikestatus.models.ModStrikeStatusParams;

public final class ModStrikeWarningDialogFragmentModule_ProvideArgumentsBundleFactory implements Factory<ModStrikeStatusParams> {
    private final ModStrikeWarningDialogFragmentModule module;
    private final Provider<ModStrikeWarningDialogFragment> fragmentProvider;

    public ModStrikeWarningDialogFragmentModule_ProvideArgumentsBundleFactory(ModStrikeWarningDialogFragmentModule module, Provider<ModStrikeWarningDialogFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public ModStrikeStatusParams get() {
        // The provider is consulted on every get(), and nothing is cached between calls.
        return provideArgumentsBundle(this.module, this.fragmentProvider.get());
    }

    public static ModStrikeWarningDialogFragmentModule_ProvideArgumentsBundleFactory create(ModStrikeWarningDialogFragmentModule module, Provider<ModStrikeWarningDialogFragment> fragmentProvider) {
        return new ModStrikeWarningDialogFragmentModule_ProvideArgumentsBundleFactory(module, fragmentProvider);
    }

    public static ModStrikeStatusParams provideArgumentsBundle(ModStrikeWarningDialogFragmentModule instance, ModStrikeWarningDialogFragment fragment) {
        // A null from the module method is turned into an exception here instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(instance.provideArgumentsBundle(fragment));
    }
}

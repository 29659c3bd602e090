/*
 * Supplies ModStrikeStatusParams by resolving the timeout dialog fragment from its provider and
 * passing it to ModStrikeTimeoutDialogFragmentModule.provideArgumentsBundle. The instance get()
 * and the static provideArgumentsBundle share that one path. Code that already holds the module
 * and the fragment can call the static form without building a factory.
 */
package tv.twitch.android.shared.moderation.strikestatus.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.moderation.strikestatus.ModStrikeTimeoutDialogFragment;
import tv.twitch.android.shared.moderation.strikestatus.models.ModStrikeStatusParams;

public final class ModStrikeTimeoutDialogFragmentModule_ProvideArgumentsBundleFactory implements Factory<ModStrikeStatusParams> {
    private final ModStrikeTimeoutDialogFragmentModule module;
    private final Provider<ModStrikeTimeoutDialogFragment> fragmentProvider;

    public ModStrikeTimeoutDialogFragmentModule_ProvideArgumentsBundleFactory(ModStrikeTimeoutDialogFragmentModule module, Provider<ModStrikeTimeoutDialogFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public ModStrikeStatusParams get() {
        // The fragment provider is queried on every get(), and this class keeps no cached result.
        return provideArgumentsBundle(this.module, this.fragmentProvider.get());
    }

    public static ModStrikeTimeoutDialogFragmentModule_ProvideArgumentsBundleFactory create(ModStrikeTimeoutDialogFragmentModule module, Provider<ModStrikeTimeoutDialogFragment> fragmentProvider) {
        return new ModStrikeTimeoutDialogFragmentModule_ProvideArgumentsBundleFactory(module, fragmentProvider);
    }

    public static ModStrikeStatusParams provideArgumentsBundle(ModStrikeTimeoutDialogFragmentModule instance, ModStrikeTimeoutDialogFragment fragment) {
        // A null from the module method is rejected here with an exception instead of being handed
        // to whatever injects the params.
        return Preconditions.checkNotNullFromProvides(instance.provideArgumentsBundle(fragment));
    }
}

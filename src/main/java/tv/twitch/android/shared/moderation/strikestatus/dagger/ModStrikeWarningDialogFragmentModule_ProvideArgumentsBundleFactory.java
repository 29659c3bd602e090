package tv.twitch.android.shared.moderation.strikestatus.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.moderation.strikestatus.ModStrikeWarningDialogFragment;
import tv.twitch.android.shared.moderation.strikestatus.models.ModStrikeStatusParams;

public final class ModStrikeWarningDialogFragmentModule_ProvideArgumentsBundleFactory implements Factory<ModStrikeStatusParams> {
    /**
     * Rejects a null result from the module method, so the module must always return params.
     */
    public static ModStrikeStatusParams provideArgumentsBundle(ModStrikeWarningDialogFragmentModule instance, ModStrikeWarningDialogFragment fragment) {
        return Preconditions.checkNotNullFromProvides(instance.provideArgumentsBundle(fragment));
    }
}

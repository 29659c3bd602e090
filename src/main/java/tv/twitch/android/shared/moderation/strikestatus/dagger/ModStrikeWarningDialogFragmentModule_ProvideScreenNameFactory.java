/*
 * Provides the warning dialog's screen name by calling
 * ModStrikeWarningDialogFragmentModule.provideScreenName with no other inputs, so get() and the
 * static method both return exactly that module's value.
 */
package tv.twitch.android.shared.moderation.strikestatus.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModStrikeWarningDialogFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final ModStrikeWarningDialogFragmentModule module;

    public ModStrikeWarningDialogFragmentModule_ProvideScreenNameFactory(ModStrikeWarningDialogFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideScreenName(this.module);
    }

    public static ModStrikeWarningDialogFragmentModule_ProvideScreenNameFactory create(ModStrikeWarningDialogFragmentModule module) {
        return new ModStrikeWarningDialogFragmentModule_ProvideScreenNameFactory(module);
    }

    public static String provideScreenName(ModStrikeWarningDialogFragmentModule instance) {
        // A null name is rejected here with an exception rather than injected.
        return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
    }
}

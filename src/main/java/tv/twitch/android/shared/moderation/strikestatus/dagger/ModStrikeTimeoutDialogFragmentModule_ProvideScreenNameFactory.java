/*
 * Provides the timeout dialog's screen name by delegating to
 * ModStrikeTimeoutDialogFragmentModule.provideScreenName with no other inputs, so get() and the
 * static method return whatever that module yields.
 */
package tv.twitch.android.shared.moderation.strikestatus.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModStrikeTimeoutDialogFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final ModStrikeTimeoutDialogFragmentModule module;

    public ModStrikeTimeoutDialogFragmentModule_ProvideScreenNameFactory(ModStrikeTimeoutDialogFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideScreenName(this.module);
    }

    public static ModStrikeTimeoutDialogFragmentModule_ProvideScreenNameFactory create(ModStrikeTimeoutDialogFragmentModule module) {
        return new ModStrikeTimeoutDialogFragmentModule_ProvideScreenNameFactory(module);
    }

    public static String provideScreenName(ModStrikeTimeoutDialogFragmentModule instance) {
        // A null name becomes an exception here rather than being injected.
        return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
    }
}

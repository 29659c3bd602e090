package tv.twitch.android.shared.moderation.strikestatus.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModStrikeWarningDialogFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    /**
     * The module's screen name must not be null, because Dagger checks the value on every
     * provision.
     */
    public static String provideScreenName(ModStrikeWarningDialogFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
    }
}

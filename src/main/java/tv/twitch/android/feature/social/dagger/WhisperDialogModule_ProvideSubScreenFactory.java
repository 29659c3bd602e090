package tv.twitch.android.feature.social.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WhisperDialogModule_ProvideSubScreenFactory implements Factory<String> {
    /**
     * The module's sub-screen value must be non-null, or this throws.
     */
    public static String provideSubScreen(WhisperDialogModule whisperDialogModule) {
        return Preconditions.checkNotNullFromProvides(whisperDialogModule.provideSubScreen());
    }
}

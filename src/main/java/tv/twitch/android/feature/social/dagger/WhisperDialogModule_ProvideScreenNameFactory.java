package tv.twitch.android.feature.social.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WhisperDialogModule_ProvideScreenNameFactory implements Factory<String> {
    /**
     * The module's screen name must be non-null, or this throws.
     */
    public static String provideScreenName(WhisperDialogModule whisperDialogModule) {
        return Preconditions.checkNotNullFromProvides(whisperDialogModule.provideScreenName());
    }
}

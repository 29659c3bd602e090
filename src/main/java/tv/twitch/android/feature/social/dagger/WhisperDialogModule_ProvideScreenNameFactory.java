/*
 * Dagger factory for the whisper dialog's screen name String; get() calls the module each time
 * without caching the value.
 */
package tv.twitch.android.feature.social.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WhisperDialogModule_ProvideScreenNameFactory implements Factory<String> {
    private final WhisperDialogModule module;

    public WhisperDialogModule_ProvideScreenNameFactory(WhisperDialogModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideScreenName(this.module);
    }

    public static WhisperDialogModule_ProvideScreenNameFactory create(WhisperDialogModule module) {
        return new WhisperDialogModule_ProvideScreenNameFactory(module);
    }

    public static String provideScreenName(WhisperDialogModule whisperDialogModule) {
        // A null return from the module makes checkNotNullFromProvides throw here.
        return Preconditions.checkNotNullFromProvides(whisperDialogModule.provideScreenName());
    }
}

/*
 * Dagger factory for the whisper dialog's sub-screen String; each get() asks the module again.
 */
package tv.twitch.android.feature.social.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WhisperDialogModule_ProvideSubScreenFactory implements Factory<String> {
    private final WhisperDialogModule module;

    public WhisperDialogModule_ProvideSubScreenFactory(WhisperDialogModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideSubScreen(this.module);
    }

    public static WhisperDialogModule_ProvideSubScreenFactory create(WhisperDialogModule module) {
        return new WhisperDialogModule_ProvideSubScreenFactory(module);
    }

    public static String provideSubScreen(WhisperDialogModule whisperDialogModule) {
        // A null from the module makes checkNotNullFromProvides throw.
        return Preconditions.checkNotNullFromProvides(whisperDialogModule.provideSubScreen());
    }
}

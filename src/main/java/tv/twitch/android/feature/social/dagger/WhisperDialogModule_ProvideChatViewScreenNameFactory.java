/*
 * Dagger factory that provides the module's chat view screen name as a String, either through
 * get() or through the static provide method.
 */
package tv.twitch.android.feature.social.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WhisperDialogModule_ProvideChatViewScreenNameFactory implements Factory<String> {
    private final WhisperDialogModule module;

    public WhisperDialogModule_ProvideChatViewScreenNameFactory(WhisperDialogModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideChatViewScreenName(this.module);
    }

    public static WhisperDialogModule_ProvideChatViewScreenNameFactory create(WhisperDialogModule module) {
        return new WhisperDialogModule_ProvideChatViewScreenNameFactory(module);
    }

    public static String provideChatViewScreenName(WhisperDialogModule whisperDialogModule) {
        // checkNotNullFromProvides throws if the module returns null instead of passing null on to
        // the injected class.
        return Preconditions.checkNotNullFromProvides(whisperDialogModule.provideChatViewScreenName());
    }
}

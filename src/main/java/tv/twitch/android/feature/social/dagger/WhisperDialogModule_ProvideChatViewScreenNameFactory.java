package tv.twitch.android.feature.social.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WhisperDialogModule_ProvideChatViewScreenNameFactory implements Factory<String> {
    /**
     * A null screen name from the module fails here rather than being injected.
     */
    public static String provideChatViewScreenName(WhisperDialogModule whisperDialogModule) {
        return Preconditions.checkNotNullFromProvides(whisperDialogModule.provideChatViewScreenName());
    }
}

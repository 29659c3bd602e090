package tv.twitch.android.shared.chat.emotecard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Derives the analytics screen name from the emote card fragment.
 */
public final class EmoteCardDialogFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    public static String provideScreenName(EmoteCardDialogFragmentModule instance, EmoteCardDialogFragment emoteCardDialogFragment) {
        // A null name throws rather than being injected.
        return Preconditions.checkNotNullFromProvides(instance.provideScreenName(emoteCardDialogFragment));
    }
}

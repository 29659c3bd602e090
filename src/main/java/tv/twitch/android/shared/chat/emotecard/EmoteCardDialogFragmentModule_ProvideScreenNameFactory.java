/*
 * Gets the screen name String from an EmoteCardDialogFragment: get() takes the fragment from its
 * provider and passes it to the module's provideScreenName.
 */
package tv.twitch.android.shared.chat.emotecard;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmoteCardDialogFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final EmoteCardDialogFragmentModule module;
    /**
     * Resolved only inside get(), so the fragment must be available by the time the name is
     * requested.
     */
    private final Provider<EmoteCardDialogFragment> emoteCardDialogFragmentProvider;

    public EmoteCardDialogFragmentModule_ProvideScreenNameFactory(EmoteCardDialogFragmentModule module, Provider<EmoteCardDialogFragment> emoteCardDialogFragmentProvider) {
        this.module = module;
        this.emoteCardDialogFragmentProvider = emoteCardDialogFragmentProvider;
    }

    @Override
    public String get() {
        return provideScreenName(this.module, this.emoteCardDialogFragmentProvider.get());
    }

    public static EmoteCardDialogFragmentModule_ProvideScreenNameFactory create(EmoteCardDialogFragmentModule module, Provider<EmoteCardDialogFragment> emoteCardDialogFragmentProvider) {
        return new EmoteCardDialogFragmentModule_ProvideScreenNameFactory(module, emoteCardDialogFragmentProvider);
    }

    public static String provideScreenName(EmoteCardDialogFragmentModule instance, EmoteCardDialogFragment emoteCardDialogFragment) {
        // If the module returns null for the fragment, NullPointerException is thrown instead.
        return Preconditions.checkNotNullFromProvides(instance.provideScreenName(emoteCardDialogFragment));
    }
}

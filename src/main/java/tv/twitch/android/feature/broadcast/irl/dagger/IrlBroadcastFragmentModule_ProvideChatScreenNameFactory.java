/*
 * Supplies the chat screen name String, which the module derives from another String. get()
 * resolves the input String provider, then the module maps that input to the screen name. The
 * result is null-checked before it is returned. Nothing is stored, so each get() repeats both
 * steps.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IrlBroadcastFragmentModule_ProvideChatScreenNameFactory implements Factory<String> {
    private final IrlBroadcastFragmentModule module;
    /**
     * An unqualified Provider of String, so which string it yields is decided by the binding that
     * supplies it, not by this class.
     */
    private final Provider<String> strProvider;

    public IrlBroadcastFragmentModule_ProvideChatScreenNameFactory(IrlBroadcastFragmentModule module, Provider<String> strProvider) {
        this.module = module;
        this.strProvider = strProvider;
    }

    @Override
    public String get() {
        return provideChatScreenName(this.module, this.strProvider.get());
    }

    public static IrlBroadcastFragmentModule_ProvideChatScreenNameFactory create(IrlBroadcastFragmentModule module, Provider<String> strProvider) {
        return new IrlBroadcastFragmentModule_ProvideChatScreenNameFactory(module, strProvider);
    }

    public static String provideChatScreenName(IrlBroadcastFragmentModule module, String str) {
        String provideChatScreenName = module.provideChatScreenName(str);
        // If the module returns null, a NullPointerException is thrown here.
        Preconditions.checkNotNullFromProvides(provideChatScreenName);
        return provideChatScreenName;
    }
}

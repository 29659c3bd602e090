/*
 * Supplies the ChatHeaderMode that live theatre uses, taking it from the module's
 * providesChatHeaderMode with no other dependencies. create only stores the module.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.chatheader.ChatHeaderMode;

public final class LiveTheatreFragmentModule_ProvidesChatHeaderModeFactory implements Factory<ChatHeaderMode> {
    private final LiveTheatreFragmentModule module;

    public LiveTheatreFragmentModule_ProvidesChatHeaderModeFactory(LiveTheatreFragmentModule module) {
        this.module = module;
    }

    @Override
    public ChatHeaderMode get() {
        // The module is called again on every get, and the value is not cached in this class.
        return providesChatHeaderMode(module);
    }

    public static LiveTheatreFragmentModule_ProvidesChatHeaderModeFactory create(LiveTheatreFragmentModule module) {
        return new LiveTheatreFragmentModule_ProvidesChatHeaderModeFactory(module);
    }

    public static ChatHeaderMode providesChatHeaderMode(LiveTheatreFragmentModule instance) {
        // A null ChatHeaderMode from the module throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.providesChatHeaderMode());
    }
}

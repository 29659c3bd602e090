/*
 * Exposes the module's DataProvider of ChatWidthExperience by calling
 * module.provideChatWidthExperienceObserver() on each get(). A null return throws a
 * NullPointerException. No instance is cached here, so each call receives whatever the module
 * returns.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.chat.ChatWidthExperience;

public final class EmptyChatDataProviderModule_ProvideChatWidthExperienceObserverFactory implements Factory<DataProvider<ChatWidthExperience>> {
    /**
     * Stored as given and first dereferenced in get(), where a null module would throw.
     */
    private final EmptyChatDataProviderModule module;

    public EmptyChatDataProviderModule_ProvideChatWidthExperienceObserverFactory(EmptyChatDataProviderModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public DataProvider<ChatWidthExperience> get() {
        return provideChatWidthExperienceObserver(this.module);
    }

    public static EmptyChatDataProviderModule_ProvideChatWidthExperienceObserverFactory create(EmptyChatDataProviderModule module) {
        return new EmptyChatDataProviderModule_ProvideChatWidthExperienceObserverFactory(module);
    }

    /**
     * Static variant that skips the factory instance but keeps the null check.
     */
    public static DataProvider<ChatWidthExperience> provideChatWidthExperienceObserver(EmptyChatDataProviderModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideChatWidthExperienceObserver());
    }
}

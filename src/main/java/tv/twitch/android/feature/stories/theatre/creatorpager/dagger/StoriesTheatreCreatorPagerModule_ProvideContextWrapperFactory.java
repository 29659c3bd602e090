/*
 * Dagger factory that builds a ContextWrapper by passing a FragmentActivity from its provider to
 * the module. The activity is resolved anew on every get, and nothing is stored between calls. A
 * null result from the module becomes a NullPointerException through checkNotNullFromProvides, so
 * consumers never receive a null wrapper.
 */
package tv.twitch.android.feature.stories.theatre.creatorpager.dagger;

import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesTheatreCreatorPagerModule_ProvideContextWrapperFactory implements Factory<ContextWrapper> {
    private final StoriesTheatreCreatorPagerModule module;
    private final Provider<FragmentActivity> fragmentActivityProvider;

    public StoriesTheatreCreatorPagerModule_ProvideContextWrapperFactory(StoriesTheatreCreatorPagerModule module, Provider<FragmentActivity> fragmentActivityProvider) {
        this.module = module;
        this.fragmentActivityProvider = fragmentActivityProvider;
    }

    @Override
    public ContextWrapper get() {
        // The activity provider runs first; if it throws, the module method is never reached.
        return provideContextWrapper(this.module, this.fragmentActivityProvider.get());
    }

    public static StoriesTheatreCreatorPagerModule_ProvideContextWrapperFactory create(StoriesTheatreCreatorPagerModule module, Provider<FragmentActivity> fragmentActivityProvider) {
        return new StoriesTheatreCreatorPagerModule_ProvideContextWrapperFactory(module, fragmentActivityProvider);
    }

    /**
     * Takes the activity directly, so callers that already hold one can skip the provider.
     */
    public static ContextWrapper provideContextWrapper(StoriesTheatreCreatorPagerModule instance, FragmentActivity fragmentActivity) {
        return Preconditions.checkNotNullFromProvides(instance.provideContextWrapper(fragmentActivity));
    }
}

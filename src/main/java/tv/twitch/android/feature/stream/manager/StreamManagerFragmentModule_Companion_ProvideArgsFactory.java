/*
 * Gets the argument Bundle for the stream manager screen from its fragment. get() takes a
 * StreamManagerFragment from its provider and passes it to the companion's provideArgs. The
 * provider is asked again on every get().
 */
package tv.twitch.android.feature.stream.manager;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StreamManagerFragmentModule_Companion_ProvideArgsFactory implements Factory<Bundle> {
    private final Provider<StreamManagerFragment> fragmentProvider;

    public StreamManagerFragmentModule_Companion_ProvideArgsFactory(Provider<StreamManagerFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    /**
     * A null Bundle from the companion raises a NullPointerException instead of being returned.
     */
    public static Bundle provideArgs(StreamManagerFragment fragment) {
        Bundle provideArgs = StreamManagerFragmentModule.Companion.provideArgs(fragment);
        Preconditions.checkNotNullFromProvides(provideArgs);
        return provideArgs;
    }

    @Override
    public Bundle get() {
        return provideArgs(this.fragmentProvider.get());
    }
}

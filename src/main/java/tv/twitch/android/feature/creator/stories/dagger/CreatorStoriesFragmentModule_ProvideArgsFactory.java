package tv.twitch.android.feature.creator.stories.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.creator.stories.CreatorStoriesFragment;

/**
 * Exposes the module's provideArgs result as a Bundle for injection.
 */
public final class CreatorStoriesFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(CreatorStoriesFragmentModule creatorStoriesFragmentModule, CreatorStoriesFragment creatorStoriesFragment) {
        // Fails at injection time if the module returns null, rather than handing a null Bundle to
        // dependents.
        return Preconditions.checkNotNullFromProvides(creatorStoriesFragmentModule.provideArgs(creatorStoriesFragment));
    }
}

package tv.twitch.android.feature.stories.theatre.creatorpager.dagger;

import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ContextWrapper from the hosting activity; a null module result fails at provision
 * time.
 */
public final class StoriesTheatreCreatorPagerModule_ProvideContextWrapperFactory implements Factory<ContextWrapper> {
    public static ContextWrapper provideContextWrapper(StoriesTheatreCreatorPagerModule instance, FragmentActivity fragmentActivity) {
        return Preconditions.checkNotNullFromProvides(instance.provideContextWrapper(fragmentActivity));
    }
}

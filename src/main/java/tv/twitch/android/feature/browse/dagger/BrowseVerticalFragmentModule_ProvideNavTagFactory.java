package tv.twitch.android.feature.browse.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.NavTag;

public final class BrowseVerticalFragmentModule_ProvideNavTagFactory implements Factory<NavTag> {
    /**
     * Combines the page name and the args into a NavTag; a null NavTag throws.
     */
    public static NavTag provideNavTag(BrowseVerticalFragmentModule browseVerticalFragmentModule, String pageName, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(browseVerticalFragmentModule.provideNavTag(pageName, bundle));
    }
}

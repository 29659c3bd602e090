package tv.twitch.android.feature.browse.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseVerticalFragmentModule_ProvideVerticalIdFactory implements Factory<String> {
    /**
     * Id read from the args Bundle; a null value throws when provided.
     */
    public static String provideVerticalId(BrowseVerticalFragmentModule browseVerticalFragmentModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(browseVerticalFragmentModule.provideVerticalId(bundle));
    }
}

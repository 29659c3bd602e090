package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentFilteringFragmentModule_ProvidePageNameFactory implements Factory<String> {
    public static String providePageName(ContentFilteringFragmentModule contentFilteringFragmentModule) {
        // A null page name from the module fails here at provision, not at its later use.
        return Preconditions.checkNotNullFromProvides(contentFilteringFragmentModule.providePageName());
    }
}

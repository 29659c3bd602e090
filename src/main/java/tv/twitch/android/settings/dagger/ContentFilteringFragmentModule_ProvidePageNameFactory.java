/*
 * Supplies the page-name String held by the content filtering module. get simply delegates to the
 * static providePageName with the module given at construction.
 */
package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentFilteringFragmentModule_ProvidePageNameFactory implements Factory<String> {
  private final ContentFilteringFragmentModule module;

  public ContentFilteringFragmentModule_ProvidePageNameFactory(ContentFilteringFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePageName(module);
  }

  public static ContentFilteringFragmentModule_ProvidePageNameFactory create(ContentFilteringFragmentModule module) {
    return new ContentFilteringFragmentModule_ProvidePageNameFactory(module);
  }

    public static String providePageName(ContentFilteringFragmentModule contentFilteringFragmentModule) {
        // A null return from the module is turned into a NullPointerException here, so callers
        // receive a non-null String.
        return Preconditions.checkNotNullFromProvides(contentFilteringFragmentModule.providePageName());
    }
}

/*
 * Supplies the page-name String by asking the held module. Both get and the static providePageName
 * take the same path, and create is only a shorthand for the constructor.
 */
package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryRecommendationsSettingsFragmentModule_ProvidePageNameFactory implements Factory<String> {
  private final CategoryRecommendationsSettingsFragmentModule module;

  public CategoryRecommendationsSettingsFragmentModule_ProvidePageNameFactory(CategoryRecommendationsSettingsFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePageName(module);
  }

  public static CategoryRecommendationsSettingsFragmentModule_ProvidePageNameFactory create(CategoryRecommendationsSettingsFragmentModule module) {
    return new CategoryRecommendationsSettingsFragmentModule_ProvidePageNameFactory(module);
  }

    public static String providePageName(CategoryRecommendationsSettingsFragmentModule categoryRecommendationsSettingsFragmentModule) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
        // an injected page name is never null.
        return Preconditions.checkNotNullFromProvides(categoryRecommendationsSettingsFragmentModule.providePageName());
    }
}

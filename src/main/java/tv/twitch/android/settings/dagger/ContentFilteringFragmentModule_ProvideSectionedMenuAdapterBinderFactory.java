/*
 * Builds a SectionedMenuAdapterBinder through ContentFilteringFragmentModule from the current
 * FragmentActivity. get looks up the activity through its provider and hands it to the static
 * provideSectionedMenuAdapterBinder, which calls the module and rejects a null result.
 */
package tv.twitch.android.settings.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.ui.menus.core.SectionedMenuAdapterBinder;

public final class ContentFilteringFragmentModule_ProvideSectionedMenuAdapterBinderFactory implements Factory<SectionedMenuAdapterBinder> {
  private final ContentFilteringFragmentModule module;
  private final Provider<FragmentActivity> activityProvider;

  public ContentFilteringFragmentModule_ProvideSectionedMenuAdapterBinderFactory(ContentFilteringFragmentModule module, Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  /**
   * The activity is fetched at request time, not when the factory is built, so the factory can
   * exist before the activity does. Whether repeated calls see the same activity depends on that
   * provider's scope.
   */
  @Override
  public SectionedMenuAdapterBinder get() {
    return provideSectionedMenuAdapterBinder(module, activityProvider.get());
  }

  public static ContentFilteringFragmentModule_ProvideSectionedMenuAdapterBinderFactory create(ContentFilteringFragmentModule module, Provider<FragmentActivity> activityProvider) {
    return new ContentFilteringFragmentModule_ProvideSectionedMenuAdapterBinderFactory(module, activityProvider);
  }

    public static SectionedMenuAdapterBinder provideSectionedMenuAdapterBinder(ContentFilteringFragmentModule instance, FragmentActivity activity) {
        return Preconditions.checkNotNullFromProvides(instance.provideSectionedMenuAdapterBinder(activity));
    }
}

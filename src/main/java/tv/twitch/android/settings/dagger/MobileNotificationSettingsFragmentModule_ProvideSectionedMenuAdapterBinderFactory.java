/*
 * Builds the SectionedMenuAdapterBinder for MobileNotificationSettingsFragmentModule. Each get
 * call fetches the FragmentActivity from its provider, then the static
 * provideSectionedMenuAdapterBinder passes it to the module and checks the result for null. This
 * mirrors the content-filtering factory but goes through a different module, so each screen's
 * binder comes from its own module method.
 */
package tv.twitch.android.settings.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.ui.menus.core.SectionedMenuAdapterBinder;

public final class MobileNotificationSettingsFragmentModule_ProvideSectionedMenuAdapterBinderFactory implements Factory<SectionedMenuAdapterBinder> {
  private final MobileNotificationSettingsFragmentModule module;
  private final Provider<FragmentActivity> activityProvider;

  public MobileNotificationSettingsFragmentModule_ProvideSectionedMenuAdapterBinderFactory(MobileNotificationSettingsFragmentModule module, Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SectionedMenuAdapterBinder get() {
    // Calling the provider here, not in the constructor, delays the activity lookup until a binder
    // is actually requested.
    return provideSectionedMenuAdapterBinder(module, activityProvider.get());
  }

  public static MobileNotificationSettingsFragmentModule_ProvideSectionedMenuAdapterBinderFactory create(MobileNotificationSettingsFragmentModule module, Provider<FragmentActivity> activityProvider) {
    return new MobileNotificationSettingsFragmentModule_ProvideSectionedMenuAdapterBinderFactory(module, activityProvider);
  }

    public static SectionedMenuAdapterBinder provideSectionedMenuAdapterBinder(MobileNotificationSettingsFragmentModule instance, FragmentActivity activity) {
        return Preconditions.checkNotNullFromProvides(instance.provideSectionedMenuAdapterBinder(activity));
    }
}

package tv.twitch.android.settings.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.ui.menus.core.SectionedMenuAdapterBinder;

public final class MobileNotificationSettingsFragmentModule_ProvideSectionedMenuAdapterBinderFactory implements Factory<SectionedMenuAdapterBinder> {
    /**
     * Builds the binder from the given activity; Preconditions.checkNotNullFromProvides throws if
     * the module returns null.
     */
    public static SectionedMenuAdapterBinder provideSectionedMenuAdapterBinder(MobileNotificationSettingsFragmentModule instance, FragmentActivity activity) {
        return Preconditions.checkNotNullFromProvides(instance.provideSectionedMenuAdapterBinder(activity));
    }
}

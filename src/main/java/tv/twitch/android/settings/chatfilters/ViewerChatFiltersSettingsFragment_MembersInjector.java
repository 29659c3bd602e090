/*
 * Assigns the supplied presenter to ViewerChatFiltersSettingsFragment's presenter field when the
 * fragment's dependencies are injected.
 */
package tv.twitch.android.settings.chatfilters;

public final class ViewerChatFiltersSettingsFragment_MembersInjector {
    public static void injectPresenter(ViewerChatFiltersSettingsFragment instance, ViewerChatFiltersSettingsPresenter presenter) {
        instance.presenter = presenter;
    }
}

/*
 * Static setter that a dependency injector calls to put the raid settings presenter into the
 * fragment's presenter field.
 */
package tv.twitch.android.feature.creator.raid.settings;

public final class CreatorRaidSettingsFragment_MembersInjector {
    public static void injectPresenter(CreatorRaidSettingsFragment creatorRaidSettingsFragment, CreatorRaidSettingsPresenter creatorRaidSettingsPresenter) {
        creatorRaidSettingsFragment.presenter = creatorRaidSettingsPresenter;
    }
}

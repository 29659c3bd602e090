/*
 * Sets the entity-information fragment's presenter field to the supplied Kftc presenter by plain
 * assignment, replacing any previous value.
 */
package tv.twitch.android.settings.entityinformation;

public final class KftcEntityInformationFragment_MembersInjector {
    public static void injectPresenter(KftcEntityInformationFragment kftcEntityInformationFragment, KftcEntityInformationPresenter kftcEntityInformationPresenter) {
        kftcEntityInformationFragment.presenter = kftcEntityInformationPresenter;
    }
}

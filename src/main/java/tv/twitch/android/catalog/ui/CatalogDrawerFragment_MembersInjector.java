/*
 * Holds one static helper that writes the given CatalogDrawerPresenter into the drawer fragment's
 * presenter field.
 */
package tv.twitch.android.catalog.ui;

public final class CatalogDrawerFragment_MembersInjector {
    public static void injectPresenter(CatalogDrawerFragment catalogDrawerFragment, CatalogDrawerPresenter catalogDrawerPresenter) {
        catalogDrawerFragment.presenter = catalogDrawerPresenter;
    }
}

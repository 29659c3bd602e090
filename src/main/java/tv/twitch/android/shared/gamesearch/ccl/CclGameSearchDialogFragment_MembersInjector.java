/*
 * Assigns a supplied CclGameSearchPresenter to the presenter field of a
 * CclGameSearchDialogFragment, so dependency injection can hand the fragment its presenter.
 */
package tv.twitch.android.shared.gamesearch.ccl;

public final class CclGameSearchDialogFragment_MembersInjector {
    public static void injectPresenter(CclGameSearchDialogFragment cclGameSearchDialogFragment, CclGameSearchPresenter cclGameSearchPresenter) {
        cclGameSearchDialogFragment.presenter = cclGameSearchPresenter;
    }
}

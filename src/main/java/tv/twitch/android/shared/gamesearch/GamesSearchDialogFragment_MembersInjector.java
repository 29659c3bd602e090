/*
 * Assigns a supplied GameSearchPresenter to the presenter field of a GamesSearchDialogFragment, so
 * dependency injection can hand the fragment its presenter.
 */
package tv.twitch.android.shared.gamesearch;

public final class GamesSearchDialogFragment_MembersInjector {
    public static void injectPresenter(GamesSearchDialogFragment gamesSearchDialogFragment, GameSearchPresenter gameSearchPresenter) {
        gamesSearchDialogFragment.presenter = gameSearchPresenter;
    }
}

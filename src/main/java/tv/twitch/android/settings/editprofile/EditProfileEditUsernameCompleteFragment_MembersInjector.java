/*
 * Hands the username-change completion fragment its presenter by assigning the field directly,
 * keeping no state of its own and doing no checking.
 */
package tv.twitch.android.settings.editprofile;

public final class EditProfileEditUsernameCompleteFragment_MembersInjector {
    public static void injectPresenter(EditProfileEditUsernameCompleteFragment editProfileEditUsernameCompleteFragment, EditProfileEditUsernameCompletePresenter editProfileEditUsernameCompletePresenter) {
        editProfileEditUsernameCompleteFragment.presenter = editProfileEditUsernameCompletePresenter;
    }
}

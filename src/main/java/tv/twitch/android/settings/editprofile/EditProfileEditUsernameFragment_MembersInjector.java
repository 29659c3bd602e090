/*
 * Assigns the given presenter to the username-editing fragment's presenter field, and no
 * validation is done, so null passes through.
 */
package tv.twitch.android.settings.editprofile;

public final class EditProfileEditUsernameFragment_MembersInjector {
    public static void injectPresenter(EditProfileEditUsernameFragment editProfileEditUsernameFragment, EditProfileEditUsernamePresenter editProfileEditUsernamePresenter) {
        editProfileEditUsernameFragment.presenter = editProfileEditUsernamePresenter;
    }
}

/*
 * Writes the passed presenter into the display-name editing fragment's presenter field, and
 * calling it again simply replaces the earlier presenter.
 */
package tv.twitch.android.settings.editprofile;

public final class EditProfileEditDisplayNameFragment_MembersInjector {
    public static void injectPresenter(EditProfileEditDisplayNameFragment editProfileEditDisplayNameFragment, EditProfileEditDisplayNamePresenter editProfileEditDisplayNamePresenter) {
        editProfileEditDisplayNameFragment.presenter = editProfileEditDisplayNamePresenter;
    }
}

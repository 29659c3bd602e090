/*
 * Sets the profile-editing fragment's presenter field to the supplied presenter with a single
 * assignment.
 */
package tv.twitch.android.settings.editprofile;

public final class EditProfileFragment_MembersInjector {
    public static void injectPresenter(EditProfileFragment editProfileFragment, EditProfilePresenter editProfilePresenter) {
        editProfileFragment.presenter = editProfilePresenter;
    }
}

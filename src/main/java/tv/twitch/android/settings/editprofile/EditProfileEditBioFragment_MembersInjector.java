/*
 * Sets the bio-editing fragment's presenter field to the passed presenter by plain assignment,
 * overwriting any earlier value.
 */
package tv.twitch.android.settings.editprofile;

public final class EditProfileEditBioFragment_MembersInjector {
    public static void injectPresenter(EditProfileEditBioFragment editProfileEditBioFragment, EditProfileEditBioPresenter editProfileEditBioPresenter) {
        editProfileEditBioFragment.presenter = editProfileEditBioPresenter;
    }
}

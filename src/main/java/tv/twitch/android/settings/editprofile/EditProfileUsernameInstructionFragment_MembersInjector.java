/*
 * Gives the username instruction fragment its presenter by writing the field directly, and because
 * the helper holds no state, repeated calls just overwrite the field.
 */
package tv.twitch.android.settings.editprofile;

public final class EditProfileUsernameInstructionFragment_MembersInjector {
    public static void injectPresenter(EditProfileUsernameInstructionFragment editProfileUsernameInstructionFragment, EditProfileUsernameInstructionPresenter editProfileUsernameInstructionPresenter) {
        editProfileUsernameInstructionFragment.presenter = editProfileUsernameInstructionPresenter;
    }
}

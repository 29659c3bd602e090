/*
 * Sets the presenter field of the given ProfileInfoFragment to the passed presenter, replacing any
 * earlier value.
 */
package tv.twitch.android.feature.profile.about;

public final class ProfileInfoFragment_MembersInjector {
    public static void injectPresenter(ProfileInfoFragment profileInfoFragment, ProfileInfoPresenter presenter) {
        profileInfoFragment.presenter = presenter;
    }
}

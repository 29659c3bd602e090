/*
 * Assigns the given presenter into the social-links list fragment's presenter field without any
 * checks.
 */
package tv.twitch.android.settings.editprofile;

public final class EditSocialLinksFragment_MembersInjector {
    public static void injectPresenter(EditSocialLinksFragment editSocialLinksFragment, EditSocialLinksPresenter editSocialLinksPresenter) {
        editSocialLinksFragment.presenter = editSocialLinksPresenter;
    }
}

/*
 * Fills two fields of the social-link details fragment, its presenter and its edit request, each
 * through its own static setter that does one assignment. Neither setter reads the other's field,
 * so they may run in either order.
 */
package tv.twitch.android.settings.editprofile;

public final class EditSocialLinkDetailsFragment_MembersInjector {
    public static void injectPresenter(EditSocialLinkDetailsFragment editSocialLinkDetailsFragment, EditSocialLinkDetailsPresenter editSocialLinkDetailsPresenter) {
        editSocialLinkDetailsFragment.presenter = editSocialLinkDetailsPresenter;
    }

    public static void injectEditLinkRequest(EditSocialLinkDetailsFragment editSocialLinkDetailsFragment, EditLinkRequest editLinkRequest) {
        editSocialLinkDetailsFragment.editLinkRequest = editLinkRequest;
    }
}

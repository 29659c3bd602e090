package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.settings.editprofile.EditLinkRequest;
import tv.twitch.android.settings.editprofile.EditSocialLinkDetailsFragment;

public final class EditSocialLinkDetailsFragmentModule_ProvideEditLinkRequestFactory implements Factory<EditLinkRequest> {
    /**
     * Gets the edit link request from the details fragment instance;
     * Preconditions.checkNotNullFromProvides throws if the module returns null.
     */
    public static EditLinkRequest provideEditLinkRequest(EditSocialLinkDetailsFragmentModule instance, EditSocialLinkDetailsFragment editSocialLinkDetailsFragment) {
        return Preconditions.checkNotNullFromProvides(instance.provideEditLinkRequest(editSocialLinkDetailsFragment));
    }
}

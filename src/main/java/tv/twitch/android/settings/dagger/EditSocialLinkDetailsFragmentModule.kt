/*
 * Makes the edit-link request passed in the social link details fragment's arguments injectable,
 * failing when it is absent.
 */
package tv.twitch.android.settings.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.settings.editprofile.EditLinkRequest
import tv.twitch.android.settings.editprofile.EditSocialLinkDetailsFragment

@Module
class EditSocialLinkDetailsFragmentModule {

    @Provides
    fun provideEditLinkRequest(fragment: EditSocialLinkDetailsFragment): EditLinkRequest {
        // The as? cast turns a missing key or a value of another type into null, which then throws
        // IllegalArgumentException.
        return fragment.arguments?.get("EditLinkRequest") as? EditLinkRequest
            ?: throw IllegalArgumentException("Expecting non-null EditLinkRequest in order to show edit social link details screen.")
    }

}

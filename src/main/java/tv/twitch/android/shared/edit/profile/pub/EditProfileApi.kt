package tv.twitch.android.shared.edit.profile.pub

import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import tv.twitch.android.models.profile.HeroPreset
import tv.twitch.android.shared.edit.profile.data.CanChangeUsernameResponse
import tv.twitch.android.shared.edit.profile.data.ChangeUsernameResponse
import tv.twitch.android.shared.edit.profile.data.GetUserProfileResponse
import tv.twitch.android.shared.edit.profile.data.PreferredLanguageTagAndDisplayNameResponse
import tv.twitch.android.shared.edit.profile.data.UpdateUserDescriptionResponse
import tv.twitch.android.shared.edit.profile.data.UpdateUserDisplayNameResponse
import tv.twitch.android.shared.edit.profile.data.UrlAndRequestBody
import tv.twitch.android.shared.edit.profile.data.UrlResponseAndRequestBody

/**
 * Contract for the edit-profile screens; every call returns a nullable Rx source, so callers must
 * handle both a null source and a null emitted value.
 */
interface EditProfileApi {
    /**
     * Looks up by user name, while the update calls below take a String user id and the image
     * calls an Int one.
     */
    fun getUserProfile(userName: String): Single<GetUserProfileResponse>

    fun checkUsernameAvailable(username: String): Single<Boolean>

    // Update user description
    fun updateDescription(
        userId: String,
        description: String
    ): Single<UpdateUserDescriptionResponse>

    // Update user display name
    fun updateDisplayName(
        userId: String,
        displayName: String
    ): Single<UpdateUserDisplayNameResponse>

    // Update hero preset
    fun updateHeroPreset(
        userId: String,
        selectedHero: HeroPreset
    ): Single<HeroPreset>

    // Uploading and changing profile photos
    /**
     * Get profile image url and request body
     * @param userId: The user id
     * @param file: The file to upload
     * @return A single of the UrlResponseAndRequestBody
     */
    fun getProfileImageUrlAndRequestBody(
        userId: Int,
        file: File
    ): Single<UrlResponseAndRequestBody>

    /**
     * Get banner image url and request body
     * @param userId: The user id
     * @param file: The file to upload
     * @return A single of the UrlResponseAndRequestBody
     */
    fun getBannerImageUrlAndRequestBody(
        userId: Int,
        file: File
    ): Single<UrlResponseAndRequestBody>

    /**
     * Upload profile or banner image
     * @param urlAndRequestBody: The url and request body to upload
     * @return A completable
     */
    fun uploadPhoto(urlAndRequestBody: UrlAndRequestBody): Completable

    /**
     * Get preferred language tag and display name
     * @param userName: The user name
     * @return A single of the PreferredLanguageTagAndDisplayNameResponse
     */
    fun getPreferredLanguageTagAndDisplayName(userName: String): Single<PreferredLanguageTagAndDisplayNameResponse>

    /**
     * Check if user display name can be changed
     * @return A single of the CanChangeUsernameResponse
     */
    fun canChangeUsername(): Single<CanChangeUsernameResponse>

    /**
     * Change user display name
     * @param userName: The user's new username
     * @param displayName: The user's new display name
     * @return A single of the ChangeUsernameResponse
     */
    fun changeUsername(userName: String, displayName: String): Single<ChangeUsernameResponse>
}

/*
 * Wraps the profile-editing network calls behind EditProfileApi: GraphQL queries and mutations go
 * through gqlService, and image bytes go out by HTTP PUT through profileUploadService. Each query
 * or mutation hands its raw data to a parser or an inline lambda that builds the response type.
 * Image uploads take two steps. First, getProfileImageUrlAndRequestBody or
 * getBannerImageUrlAndRequestBody fetches an upload URL and reads the file in parallel. Then the
 * caller passes the URL and body, as a UrlAndRequestBody, to uploadPhoto. No mutable state is kept
 * between calls.
 */
package tv.twitch.android.shared.edit.profile.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Completable
import io.reactivex.Single
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url
import tv.twitch.android.models.profile.HeroPreset
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.edit.profile.data.CanChangeUsernameResponse
import tv.twitch.android.shared.edit.profile.data.ChangeUsernameResponse
import tv.twitch.android.shared.edit.profile.data.CreateImageUploadURLResponse
import tv.twitch.android.shared.edit.profile.data.GetUserProfileResponse
import tv.twitch.android.shared.edit.profile.data.PreferredLanguageTagAndDisplayNameResponse
import tv.twitch.android.shared.edit.profile.data.UpdateUserDescriptionResponse
import tv.twitch.android.shared.edit.profile.data.UpdateUserDisplayNameResponse
import tv.twitch.android.shared.edit.profile.data.UrlAndRequestBody
import tv.twitch.android.shared.edit.profile.data.UrlResponseAndRequestBody
import tv.twitch.android.shared.edit.profile.pub.EditProfileApi
import tv.twitch.android.util.NullableUtils
import tv.twitch.gql.ChangeUsernameMutation
import tv.twitch.gql.CreateProfileBannerImageUploadURLMutation
import tv.twitch.gql.CreateProfileImageUploadURLMutation
import tv.twitch.gql.GetUserProfileQuery
import tv.twitch.gql.IsUsernameAvailableQuery
import tv.twitch.gql.PreferredLanguageTagAndDisplayNameQuery
import tv.twitch.gql.UpdateHeroPresetMutation
import tv.twitch.gql.UpdateUserDescriptionMutation
import tv.twitch.gql.UpdateUserDisplayNameMutation
import tv.twitch.gql.UserLoginRenameStatusQuery
import tv.twitch.gql.type.CreateProfileBannerImageUploadURLInput
import tv.twitch.gql.type.CreateProfileImageUploadURLInput
import tv.twitch.gql.type.UpdateChannelHomePreferencesInput
import tv.twitch.gql.type.UserImageUploadFormat

/**
 * Every dependency is injected, and each parser turns one GraphQL result type into the matching
 * response model.
 */
class EditProfileApiImpl @Inject constructor(private val gqlService: GraphQlService, private val profileUploadService: ProfileUploadService, private val changeUsernameResponseParser: ChangeUsernameResponseParser, private val updateUserDescriptionResponseParser: UpdateUserDescriptionResponseParser, private val updateUserDisplayNameResponseParser: UpdateUserDisplayNameResponseParser, private val canChangeUsernameResponseParser: CanChangeUsernameResponseParser, private val createImageUploadURLResponseParser: CreateImageUploadURLResponseParser, private val userProfileResponseParser: UserProfileResponseParser) : EditProfileApi {

    interface ProfileUploadService {
        @PUT
        fun uploadProfileImage(@Url uploadUrl: String, @Body requestBody: RequestBody): Completable
    }

    /**
     * Parsing the rename status is left wholly to canChangeUsernameResponseParser.
     */
    override fun canChangeUsername(): Single<CanChangeUsernameResponse> {
        return gqlService.singleForQuery(UserLoginRenameStatusQuery(), canChangeUsernameResponseParser::parseCanChangeUsernameResponse, true)
    }

    override fun changeUsername(userId: String, newUsername: String): Single<ChangeUsernameResponse> {
        return gqlService.singleForMutation(ChangeUsernameMutation(userId, newUsername), changeUsernameResponseParser::parseChangeUsernameResponse)
    }

    /**
     * The query's isUsernameAvailable field is passed through unchanged as the emitted Boolean.
     */
    override fun checkUsernameAvailable(username: String): Single<Boolean> {
        return gqlService.singleForQuery(IsUsernameAvailableQuery(username), { data ->
            data.isUsernameAvailable
        }, true)
    }

    /**
     * zipWith runs the upload-URL mutation and the file read together. It emits one
     * UrlResponseAndRequestBody only when both succeed, and it fails if either fails.
     */
    override fun getBannerImageUrlAndRequestBody(userId: Int, file: File): Single<UrlResponseAndRequestBody> {
        return getProfileBannerImageUploadUrl(userId, file.extension).zipWith(readFileIntoRequestBody(file)) { uploadImageUrlResponse, fileRequestBody ->
            UrlResponseAndRequestBody(uploadImageUrlResponse, fileRequestBody)
        }
    }

    override fun getPreferredLanguageTagAndDisplayName(userId: String): Single<PreferredLanguageTagAndDisplayNameResponse> {
        // Both fields are read through safe calls, so a missing user or settings object passes
        // null into NullableUtils.ifNotNull. When both are present, the language tag is converted
        // with fromGql.
        return gqlService.singleForQuery(PreferredLanguageTagAndDisplayNameQuery(userId), { data ->
            NullableUtils.ifNotNull(data?.user?.displayName, data?.user?.settings?.preferredLanguageTag) { displayName, preferredLanguageTag ->
                PreferredLanguageTagAndDisplayNameResponse(preferredLanguageTag.fromGql(), displayName)
            }
        }, true)
    }

    /**
     * Same pairing as the banner path, but it asks for a profile-image upload URL.
     */
    override fun getProfileImageUrlAndRequestBody(userId: Int, file: File): Single<UrlResponseAndRequestBody> {
        return getProfileImageUploadUrl(userId, file.extension).zipWith(readFileIntoRequestBody(file)) { uploadImageUrlResponse, fileRequestBody ->
            UrlResponseAndRequestBody(uploadImageUrlResponse, fileRequestBody)
        }
    }

    override fun getUserProfile(userId: String): Single<GetUserProfileResponse> {
        return gqlService.singleForQuery(GetUserProfileQuery(userId), { data ->
            userProfileResponseParser.parseUserProfileResponse(data)
        }, true)
    }

    override fun updateDescription(userId: String, newDescription: String): Single<UpdateUserDescriptionResponse> {
        return gqlService.singleForMutation(UpdateUserDescriptionMutation(userId, newDescription), updateUserDescriptionResponseParser::parseUpdateUserDescriptionResponse)
    }

    override fun updateDisplayName(userId: String, newDisplayName: String): Single<UpdateUserDisplayNameResponse> {
        return gqlService.singleForMutation(UpdateUserDisplayNameMutation(userId, newDisplayName), updateUserDisplayNameResponseParser::parseUpdateUserDisplayNameResponse)
    }

    /**
     * Only CustomBannerImage maps to PRESET_2, and every other preset is sent as PRESET_1.
     */
    override fun updateHeroPreset(userId: String, heroPreset: HeroPreset): Single<HeroPreset> {
        val updatedGqlHeroPreset = when (heroPreset) {
            HeroPreset.CustomBannerImage -> tv.twitch.gql.type.HeroPreset.PRESET_2
            else -> tv.twitch.gql.type.HeroPreset.PRESET_1
        }

        // updatedGqlHeroPreset is never null, so the Optional is always present and the field is
        // always sent.
        val input = UpdateChannelHomePreferencesInput(
                channelID = userId,
                heroPreset = Optional.Companion.presentIfNotNull(updatedGqlHeroPreset)
        )
        val mutation = UpdateHeroPresetMutation(input)
        // The result is the preset the server reports back, not the one requested. PRESET_2
        // becomes CustomBannerImage, while PRESET_1, null or any other value becomes
        // CreatorColour.
        return gqlService.singleForMutation(mutation, { data ->
            when (data.updateChannelHomePreferences?.channel?.home?.preferences?.heroPreset) {
                tv.twitch.gql.type.HeroPreset.PRESET_1 -> HeroPreset.CreatorColour
                tv.twitch.gql.type.HeroPreset.PRESET_2 -> HeroPreset.CustomBannerImage
                else -> HeroPreset.CreatorColour
            }
        })
    }

    /**
     * Expects a URL and body obtained from one of the get…UrlAndRequestBody methods, and completes
     * when the PUT finishes.
     */
    override fun uploadPhoto(urlAndRequestBody: UrlAndRequestBody): Completable {
        return profileUploadService.uploadProfileImage(urlAndRequestBody.uploadUrl, urlAndRequestBody.requestBody)
    }

    /**
     * The extension is upper-cased with Locale.ROOT, so "png" always becomes "PNG" whatever the
     * device locale, before it is looked up as an upload format. The Int user ID is sent as a
     * string.
     */
    fun getProfileBannerImageUploadUrl(userId: Int, fileExtension: String): Single<CreateImageUploadURLResponse> {
        val mutation = CreateProfileBannerImageUploadURLMutation(
                CreateProfileBannerImageUploadURLInput(
                        format = UserImageUploadFormat.Companion.safeValueOf(fileExtension.uppercase(Locale.ROOT)),
                        userID = userId.toString()
                )
        )

        return gqlService.singleForMutation(
                mutation,
                createImageUploadURLResponseParser::parseCreateProfileBannerImageUploadURLResponse
        )
    }

    /**
     * Identical to the banner version except for the mutation and the parser method used.
     */
    fun getProfileImageUploadUrl(userId: Int, fileExtension: String): Single<CreateImageUploadURLResponse> {
        val mutation = CreateProfileImageUploadURLMutation(
                CreateProfileImageUploadURLInput(
                        format = UserImageUploadFormat.Companion.safeValueOf(fileExtension.uppercase(Locale.ROOT)),
                        userID = userId.toString()
                )
        )

        return gqlService.singleForMutation(
                mutation,
                createImageUploadURLResponseParser::parseCreateProfileImageUploadURLResponse
        )
    }

    /**
     * Single.create defers the read until subscription and loads the whole file into memory as one
     * byte array. Any IOException from opening, reading or closing goes to the emitter instead of
     * being thrown.
     */
    fun readFileIntoRequestBody(file: File): Single<RequestBody> {
        return Single.create { emitter ->
            try {
                // The stream is closed in the finally block whether or not reading succeeds.
                val fileInputStream = DataInputStream(FileInputStream(file))
                // The buffer is sized from available(), and readFully blocks until exactly that
                // many bytes are read or throws EOFException, which is an IOException.
                val fileByteBuffer = try {
                    ByteArray(fileInputStream.available()).also { buffer ->
                        fileInputStream.readFully(buffer)
                    }
                } finally {
                    fileInputStream.close()
                }
                // The bytes are sent with the generic binary media type, whatever the file
                // extension.
                emitter.onSuccess(fileByteBuffer.toRequestBody("application/octet-stream".toMediaTypeOrNull()))
            } catch (e: IOException) {
                // tryOnError does not rethrow if the subscriber has already disposed.
                emitter.tryOnError(e)
            }
        }
    }
}

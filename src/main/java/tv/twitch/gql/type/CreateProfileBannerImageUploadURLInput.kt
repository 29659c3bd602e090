package tv.twitch.gql.type

/**
 * CreateProfileBannerImageUploadURLInput contains the information to generate a new upload URL for a
 * profile banner image.
 */
data class CreateProfileBannerImageUploadURLInput(
  /**
   * The format of the image.
   */
  val format: UserImageUploadFormat,
  /**
   * The user for whom to generate the upload URL.
   */
  val userID: String,
)

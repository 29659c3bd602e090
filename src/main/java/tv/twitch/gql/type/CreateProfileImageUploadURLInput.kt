package tv.twitch.gql.type

/**
 * CreateProfileImageUploadURLInput contains the information to generate a new upload URL for a
 * profile image.
 */
data class CreateProfileImageUploadURLInput(
  /**
   * The format of the image.
   */
  val format: UserImageUploadFormat,
  /**
   * The user for whom to generate the upload URL.
   */
  val userID: String,
)

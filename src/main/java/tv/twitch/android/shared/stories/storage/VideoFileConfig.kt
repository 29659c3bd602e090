package tv.twitch.android.shared.stories.storage

import java.io.File
import java.util.UUID

/**
 * A sealed class representing different video file extensions supported by the application.
 *
 * Subclasses should represent specific file extensions like `.mp4`.
 */
sealed class VideoFileConfig(private val extension: String) {
  /**
   * The extension includes its leading dot because both file name builders append it directly.
   */
  object MP4 : VideoFileConfig(".mp4")

  /**
   * Creates a temporary file with the specified directory for storing the video file.
   *
   * @param filePrefix The prefix to use for the file name.
   * @param directory The directory where the file will be saved.
   * @return A temporary `File` object.
   */
  fun createTempFile(filePrefix: String = "twitch_story_", directory: File): File {
    /**
     * File.createTempFile needs a prefix of at least three characters; the file is created empty
     * on disk before this returns.
     */
    return File.createTempFile(filePrefix, extension, directory)
  }

  /**
   * Generates a random file name with the format "twitch_story_UUID.EXT" where UUID represents a randomly generated UUID.
   *
   * Example:
   * fileUUID = "twitch_story_6a34059c-c214-40dd-9a9b-18f2d1465183.mp4"
   *
   * @return A string containing the generated file name.
   */
  fun generateFileName(filePrefix: String = "twitch_story_"): String = filePrefix + UUID.randomUUID() + extension
}

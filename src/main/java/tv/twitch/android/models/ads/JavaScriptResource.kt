package tv.twitch.android.models.ads

/**
 * Model representing a JavaScriptResource object.
 */
data class JavaScriptResource(
    val apiFramework: String,
    val browserOptional: Boolean,
    val uri: String,
)

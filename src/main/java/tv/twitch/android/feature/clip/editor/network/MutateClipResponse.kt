/*
 * Lists the outcomes of a clip edit, each with its GraphQL string form; SUCCESS has none.
 */
package tv.twitch.android.feature.clip.editor.network

enum class MutateClipResponse(val gqlStringRepresentation: String?) {
    SUCCESS(null),
    INVALID_TITLE("INVALID_TITLE"),
    EMPTY_TITLE("EMPTY_TITLE"),
    PUBLISH_ERROR("PUBLISH_ERROR"),
    LOAD_ERROR("LOAD_ERROR")
}

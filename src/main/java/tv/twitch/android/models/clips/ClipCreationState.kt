package tv.twitch.android.models.clips

/**
 * Where a clip's asset is in its creation; states the server adds later read as UNKNOWN.
 * Parcels store the name.
 */
enum class ClipCreationState {
    CREATED,
    CREATING,
    FAILED,
    UNKNOWN
}

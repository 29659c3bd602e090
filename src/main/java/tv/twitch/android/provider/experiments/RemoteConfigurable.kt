package tv.twitch.android.provider.experiments

/** A value the server configures remotely (an experiment or a setting), found by its id. */
interface RemoteConfigurable {
    val id: String
    val displayName: String
    val description: String
}

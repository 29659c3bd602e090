/*
 * Lists known broadcast SDK failures with user-facing descriptions, identified by uid, code and
 * value, and looks up the entry matching a BroadcastSolutionError.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.models

enum class CommonBroadcastException(val uid: Int, val code: Int, val value: Int, val description: String) {
    NetworkTooFarBehind(
        -1,
        20401,
        9,
        "The broadcast has ended because the network got too far behind. Check that you have a stable connection or reduce the broadcast bitrate."
    ),
    PreviousStreamDisconnectedImproperly(
        -1,
        0,
        5,
        "Could not start the stream. This can happen when the previous stream did not disconnect properly. Wait a couple seconds and then try again."
    ),
    BitrateTooHigh(
        103, 0, 105, "Send buffer exhausted. Try lowering bitrate."
    ),
    EOF(207, 0, -1, "EOF"),
    FailedToRecoverStream(
        405, 0, 107, "Attempted to recv after receiving shutdown from peer"
    ),
}

/**
 * Entries are checked in declaration order. A uid of -1 is shared, so code and value must also
 * match: uid -1, code 0, value 5 gives PreviousStreamDisconnectedImproperly. Any other uid matches
 * on uid alone, so 103 gives BitrateTooHigh. A null uid, or no match, returns null.
 */
fun BroadcastSolutionError.toCommonException(): CommonBroadcastException? {
    return CommonBroadcastException.values().firstOrNull { exception ->
        // Check identifier based on uid or both code and value
        if (uid != null && uid == -1) {
            exception.uid == uid &&
                code != null && exception.code == code &&
                value != null && exception.value == value
        } else if (uid != null) {
            exception.uid == uid
        } else {
            false
        }
    }
}

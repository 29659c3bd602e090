/*
 * Lists camera choices, each carrying the string used for tracking; oppositeCamera swaps front and
 * back, while None maps to itself.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.scenes

public enum class SelectedCamera(
    public val trackingString: String
) {
    None(trackingString = "off"),
    FrontCamera(trackingString = "front"),
    BackCamera(trackingString = "back");

    public val oppositeCamera: SelectedCamera
        get() = when (this) {
            None -> None
            FrontCamera -> BackCamera
            BackCamera -> FrontCamera
        }
}

/*
 * Each duration stores its length in seconds: STANDARD is 30 and SHORT is 10.
 */
package tv.twitch.android.shared.gueststar

enum class UnpinDuration(val seconds: Long) {
    STANDARD(30), SHORT(10);
}

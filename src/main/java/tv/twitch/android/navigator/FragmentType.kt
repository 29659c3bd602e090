/*
 * Selects whether conditional navigation inspects the current landing or full-screen fragment.
 */
package tv.twitch.android.navigator

enum class FragmentType {
    Embedded,
    FullScreen
}

package tv.twitch.android.navigator

/**
 * Sealed, so a when over it needs no else branch and gains a compile error if a variant is added.
 */
sealed class BottomNavDestinationType {

    /** Represents that we want to show Creator bottom navigation */
    data object Creator : BottomNavDestinationType()

    /** Represents that we want to show Viewer bottom navigation */
    data object Viewer : BottomNavDestinationType()
}

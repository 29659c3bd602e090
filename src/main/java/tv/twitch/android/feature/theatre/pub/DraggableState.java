/*
 * Lists the two values, EXPANDED and COLLAPSED, returned by DraggableStateProvider.
 */
package tv.twitch.android.feature.theatre.pub;

public enum DraggableState {
    EXPANDED,
    COLLAPSED
}

/*
 * Single-method interface that reports the current DraggableState, either EXPANDED or COLLAPSED.
 */
package tv.twitch.android.feature.theatre.pub;

public interface DraggableStateProvider {

    DraggableState getDraggableState();
}

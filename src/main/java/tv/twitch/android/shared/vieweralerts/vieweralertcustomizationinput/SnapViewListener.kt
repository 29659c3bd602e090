package tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput

import androidx.recyclerview.widget.RecyclerView

/**
 * Listener that gets notified when a view becomes the snapped one.
 *
 * Note: Only one View can be snapped at a time.
 */
interface SnapViewListener {
    /**
     * @param view The current snapped View
     * @param position The adapter position of this View
     */
    fun onViewActivated(view: RecyclerView.ViewHolder, position: Int)

    /**
     * Only views that were previously snapped will get this callback.
     */
    fun onViewDeactivated(view: RecyclerView.ViewHolder)
}

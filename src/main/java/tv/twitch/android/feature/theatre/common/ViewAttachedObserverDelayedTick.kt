package tv.twitch.android.feature.theatre.common

// Maps each timer tick to the attached view.
internal class ViewAttachedObserverDelayedTick(private val view: PlayerCoordinatorViewDelegate) : Function1<Long, PlayerCoordinatorViewDelegate> {
    /**
     * The tick value is ignored; only the view is emitted.
     */
    override fun invoke(tick: Long): PlayerCoordinatorViewDelegate {
        return view
    }
}

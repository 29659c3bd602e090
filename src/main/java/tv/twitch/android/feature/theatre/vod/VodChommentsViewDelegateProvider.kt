/*
 * Builds a ChommentsViewDelegate only when invoked, so creating the chomments view is put off
 * until the holder of this Function0 calls it.
 */
package tv.twitch.android.feature.theatre.vod

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.feature.theatre.chomments.ChommentsViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

internal class VodChommentsViewDelegateProvider(
    val activity: FragmentActivity,
    val presenter: VodPresenter,
    val transitionHelper: TransitionHelper
) : Function0<ChommentsViewDelegate> {
    /**
     * The fetcher is read from the presenter's chommentsPresenter at call time, not at
     * construction, and the factory is given no parent root.
     */
    override fun invoke(): ChommentsViewDelegate = ChommentsViewDelegate.createChommentsViewDelegate(
        activity,
        presenter.chommentsPresenter.chommentsFetcher,
        inflater = LayoutInflater.from(activity),
        parentRoot = null,
        transitionHelper = transitionHelper
    )
}

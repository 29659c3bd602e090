/*
 * Creates stream-card rows for a RecyclerView, supplying the shared Activity, TransitionHelper and
 * autoplay overlay presenter provider so callers pass only the view model and listeners.
 * createAutoPlayView builds a bare view holder from an inflated layout, while the two item methods
 * build adapter items that carry their own data.
 */
package tv.twitch.android.shared.streams.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.ui.cards.live.StreamAutoPlayOverlayPresenter
import tv.twitch.android.shared.ui.cards.live.StreamCardRecyclerItem
import tv.twitch.android.shared.ui.cards.live.StreamClickedListener
import tv.twitch.android.shared.ui.cards.live.StreamMoreOptionsClickListener
import tv.twitch.android.shared.ui.cards.live.StreamRecyclerItem
import tv.twitch.android.shared.ui.cards.live.StreamRecyclerItemViewModel
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

/**
 * Stream card recycler item factory.
 *
 * Use this to create new [StreamRecyclerItem], used in a recycler view adapter, with a [StreamRecyclerItemViewModel]
 */
class StreamRecyclerItemFactory @Inject constructor(
    private val activity: Activity,
    private val streamAutoPlayOverlayPresenterProvider: Provider<StreamAutoPlayOverlayPresenter>,
    private val transitionHelper: TransitionHelper
) {

    /**
     * autoPlay defaults to true and is handed unchanged to the view holder.
     */
    fun createAutoPlayView(
        container: ViewGroup,
        autoPlay: Boolean = true
    ): AbstractTwitchRecyclerViewHolder {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // container still supplies its layout params; the holder gets one presenter from the
        // provider on this call.
        return StreamRecyclerItem.ViewHolder(
            LayoutInflater.from(activity).inflate(StreamRecyclerItem.LAYOUT_ID, container, false),
            transitionHelper,
            streamAutoPlayOverlayPresenterProvider.get(),
            autoPlay
        )
    }

    /**
     * Unlike createAutoPlayView, this passes the provider itself rather than a presenter, so the
     * item, not this factory, decides when to request one.
     */
    fun createStreamCardRecyclerItem(
        itemViewModel: StreamRecyclerItemViewModel,
        eventDispatcher: EventDispatcher<StreamCardRecyclerItem.StreamCardItemEvent>
    ) =
        StreamCardRecyclerItem(
            itemViewModel,
            activity,
            eventDispatcher,
            transitionHelper,
            streamAutoPlayOverlayPresenterProvider
        )

    /**
     * Both listeners are optional and autoPlay defaults to true, as in createAutoPlayView.
     */
    fun createStreamRecyclerItem(
        model: StreamRecyclerItemViewModel,
        listener: StreamClickedListener? = null,
        moreOptionsClickListener: StreamMoreOptionsClickListener? = null,
        autoPlay: Boolean = true
    ) =
        StreamRecyclerItem(
            activity,
            model,
            listener,
            moreOptionsClickListener,
            streamAutoPlayOverlayPresenterProvider,
            transitionHelper,
            autoPlay
        )
}

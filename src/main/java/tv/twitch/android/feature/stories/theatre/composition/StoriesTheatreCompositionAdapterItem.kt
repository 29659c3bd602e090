/*
 * Recycler item for one creator brief, whose view holder gets its presenter from the shared
 * provider by adapter position. Binding fetches or creates that position's presenter, registers it
 * for lifecycle events and binds the story. Attaching to the window attaches the view delegate,
 * detaching notifies the presenter, and recycling makes the provider destroy the position's
 * presenter.
 */
package tv.twitch.android.feature.stories.theatre.composition

import android.view.View

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.feature.stories.theatre.R
import tv.twitch.android.feature.stories.theatre.databinding.StoriesTheatreCompositionBinding
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class StoriesTheatreCompositionAdapterItem(
    private val model: CreatorBrief,
    private val presenterProvider: StoriesTheatreCompositionPresenterProvider,
    private val transitionHelper: TransitionHelper
) : RecyclerAdapterItem {
    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view ->
            CreatorBriefsTheatreCompositionViewHolder(
                view,
                transitionHelper,
                presenterProvider
            )
        }
    }

    override fun getViewHolderResId(): Int {
        return R.layout.stories_theatre_composition
    }

    class CreatorBriefsTheatreCompositionViewHolder(
        itemView: View,
        transitionHelper: TransitionHelper,
        private val presenterProvider: StoriesTheatreCompositionPresenterProvider
    ) : AbstractTwitchRecyclerViewHolder(itemView) {
        /**
         * Built once per view holder from the binding of itemView, so every story later bound to
         * this holder reuses it.
         */
        private val viewDelegate: StoriesTheatreCompositionViewDelegate = with(
            StoriesTheatreCompositionBinding.bind(
                itemView
            )
        ) {
            StoriesTheatreCompositionViewDelegate(
                this,
                presenterProvider.animatedEmotesUrlUtil,
                transitionHelper
            )
        }
        /**
         * Null until the first bind, so attach and detach calls before then do nothing.
         */
        private var presenter: StoriesTheatreCompositionPresenter? = null

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            item.to(StoriesTheatreCompositionAdapterItem::class.java)?.also {
                // The presenter is keyed by position, so rebinding this position with another id
                // reuses its presenter; binding a pending story id activates it here.
                val presenter = presenterProvider.getPresenterForPosition(
                    bindingAdapterPosition,
                    it.model.id
                )
                registerForLifecycleEvents(presenter)
                presenter.bindStory(it.model)
                this.presenter = presenter
            }
        }

        override fun onRecycled() {
            // The provider destroys and removes the presenter stored for this position, so the
            // next bind there creates a fresh one.
            presenterProvider.onPositionRecycled(bindingAdapterPosition)
            super.onRecycled()
        }

        override fun onViewAttachedToWindow() {
            presenter?.attach(viewDelegate)
        }

        override fun onViewDetachedFromWindow() {
            presenter?.onViewDetached()
        }
    }
}

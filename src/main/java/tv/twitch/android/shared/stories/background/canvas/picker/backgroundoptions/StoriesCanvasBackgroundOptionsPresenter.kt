/*
 * Drives a grid picker of background options for a story composition. Sections from the sections
 * provider are appended to the adapter binder. Each item click is paired with the latest
 * composition type, tracked, then pushed back through the updater as a modified copy. The view
 * comes from the view factory: show inflates it, and attach hands the binder's adapter to the
 * delegate.
 */
package tv.twitch.android.shared.stories.background.canvas.picker.backgroundoptions

import javax.inject.Inject

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.stories.background.canvas.picker.StoriesBackgroundOptionsSectionsProvider
import tv.twitch.android.shared.stories.background.canvas.picker.backgroundoptions.adapter.StoriesCanvasBackgroundOptionsAdapterBinder

class StoriesCanvasBackgroundOptionsPresenter @Inject constructor(
    private val adapterBinder: StoriesCanvasBackgroundOptionsAdapterBinder,
    private val backgroundOptionsSectionsProvider: StoriesBackgroundOptionsSectionsProvider,
    private val compositionTypeUpdater: DataUpdater<CreatorBriefCompositionType>,
    private val compositionTypeProvider: DataProvider<CreatorBriefCompositionType>,
    private val tracker: StoriesCanvasBackgroundOptionsTracker,
    private val viewFactory: StoriesCanvasBackgroundOptionsViewDelegateFactory,
) : RxPresenter<PresenterState, StoriesCanvasBackgroundOptionsViewDelegate>() {

    /**
     * Both subscriptions start at construction, so sections and clicks are handled before show or
     * attach is ever called.
     */
    init {
        registerWithContainer(viewFactory)
        observeBackgroundOptionsSections()
        observeBackgroundOptionSelections()
    }

    private fun observeBackgroundOptionSelections() {
        // withLatestFrom drops any click that arrives before the composition provider has emitted
        // once; after that, each click uses the most recent composition type. Tracking runs for
        // every paired click, including Camera and Clip, which then change nothing.
        adapterBinder.observeItemClicks()
            .withLatestFrom(compositionTypeProvider.dataObserver()) { selectedBackground, compositionType -> selectedBackground to compositionType }
            .doOnNext { (selectedBackground, _) ->
                tracker.trackBackgroundColorSelected(selectedBackground.trackingId)
            }
            .directSubscribe { (selectedBackground, compositionType) ->
                when (compositionType) {
                    is CreatorBriefCompositionType.Camera,
                    is CreatorBriefCompositionType.Clip,
                    -> {
                        // Camera and Clip have no background to update
                    }
                    is CreatorBriefCompositionType.Reshare -> compositionTypeUpdater.pushUpdate(
                        compositionType.copy(background = selectedBackground),
                    )
                    is CreatorBriefCompositionType.Text -> compositionTypeUpdater.pushUpdate(
                        compositionType.copy(background = selectedBackground, hasSelectedBackground = true),
                    )
                }
            }
    }

    private fun observeBackgroundOptionsSections() {
        backgroundOptionsSectionsProvider.dataObserver().directSubscribe {
            // Each emission's sections are added in order, and nothing here clears earlier ones,
            // so repeated emissions append rather than replace.
            it.forEach(adapterBinder::addSection)
        }
    }

    /**
     * Inflates the view.
     */
    fun show() {
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: StoriesCanvasBackgroundOptionsViewDelegate) {
        super.attach(viewDelegate)

        // The adapter is set on every attach, so a re-created view receives the same adapter
        // instance the binder already holds.
        viewDelegate.setAdapter(adapterBinder.twitchAdapter)
    }
}

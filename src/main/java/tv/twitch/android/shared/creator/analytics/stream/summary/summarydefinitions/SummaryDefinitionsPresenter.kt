/*
 * Drives a bottom sheet that lists stream summary metric definitions. show() refills the adapter
 * binder, inflates the view through the factory and records an impression, and hide() detaches it
 * again. Whenever a view is attached, it receives the binder's adapter, and a done tap from the
 * view closes the sheet. registerBottomSheet ties the bottom sheet to the factory and adds or
 * removes its content view in the extra view container as the presenter becomes active or
 * inactive.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.summarydefinitions

import javax.inject.Inject
import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.analytics.stream.summary.tracker.CreatorAnalyticsStreamSummaryTracker
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory

class SummaryDefinitionsPresenter @Inject constructor(
    private val adapterBinder: SummaryDefinitionsAdapterBinder,
    private val extraViewContainer: ExtraViewContainer,
    private val viewDelegateFactory: SummaryDefinitionsViewDelegateFactory,
    private val tracker: CreatorAnalyticsStreamSummaryTracker,
) : RxPresenter<SummaryDefinitionsPresenter.State, SummaryDefinitionsViewDelegate>() {

    /**
     * The state is a data-free singleton, so rendering passes no content; the rows come through
     * the adapter instead.
     */
    object State : PresenterState, ViewDelegateState

    init {
        registerViewFactory(viewDelegateFactory)
        renderViewOnStateChange()

        // DoneClicked is the only event the view delegate pushes, so any view event closes the
        // sheet.
        directSubscribe(viewEventObserver()) {
            hide()
        }
        // This runs on every view change, so a newly created view delegate is wired to the same
        // adapter binder.
        directSubscribe(viewObserver()) { viewDelegate ->
            viewDelegate.ifPresent {
                it.setAdapter(adapterBinder)
            }
        }
    }

    fun show() {
        // Binding comes before inflating, so the adapter already holds the rows when the new view
        // is given it.
        adapterBinder.bindDefinitions()
        viewDelegateFactory.inflate()
        tracker.trackInsightsPanelImpression("summary_definitions", "data_displayed")
    }

    fun hide() {
        viewDelegateFactory.detach()
    }

    fun registerBottomSheet(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate) {
        // The content view appears in the extra view container only while the presenter is active.
        directSubscribe(onActiveObserver()) { active ->
            if (active) extraViewContainer.addExtraView(bottomSheetViewDelegate.contentView)
            else extraViewContainer.removeExtraView(bottomSheetViewDelegate.contentView)
        }
        registerBottomSheetWithViewDelegateFactory(
            viewDelegateFactory,
            bottomSheetViewDelegate,
            true
        )
    }
}

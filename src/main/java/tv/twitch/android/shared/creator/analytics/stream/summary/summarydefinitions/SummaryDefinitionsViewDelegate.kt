/*
 * Builds the definitions sheet view from a generated layout binding. A content list delegate is
 * placed into the binding's list container, and the done button is turned into a DoneClicked event
 * for the presenter. The presenter supplies the adapter through setAdapter, and render does
 * nothing because the state carries no data.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.summarydefinitions

import android.content.Context
import android.view.LayoutInflater
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.creator.analytics.stream.summary.databinding.StreamSummaryDefinitionsListBinding
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

/**
 * Both defaults are built from the same context, and the list delegate's default uses the
 * binding's list container, so the binding must be created first.
 */
class SummaryDefinitionsViewDelegate constructor(
    context: Context,
    viewBinding: StreamSummaryDefinitionsListBinding = StreamSummaryDefinitionsListBinding.inflate(
        LayoutInflater.from(context)
    ),
    private val definitionsListViewDelegate: ContentListViewDelegate =
        ContentListViewDelegate.createCustom(
            LayoutInflater.from(context),
            viewBinding.summaryDefinitionsList,
            ListViewDelegateConfig.rowsWithCustomDivider(null),
            NoContentConfig.createDefaultConfig(context)
        )
) : RxViewDelegate<SummaryDefinitionsPresenter.State, SummaryDefinitionsViewDelegate.DoneClicked>(
    viewBinding.root
) {

    init {
        definitionsListViewDelegate.setGridViewId(R.id.summary_definitions_recycler)
        // This moves the list delegate's view into the binding's list container so it shows inside
        // this layout.
        definitionsListViewDelegate.removeFromParentAndAddTo(viewBinding.summaryDefinitionsList)

        viewBinding.streamSummaryDefinitionsHeader.doneButton.setOnClickListener {
            pushEvent(DoneClicked)
        }
    }

    /**
     * Left empty because the single state object has nothing to draw.
     */
    override fun render(state: SummaryDefinitionsPresenter.State) { }

    fun setAdapter(adapterBinder: SummaryDefinitionsAdapterBinder) {
        // This unwraps the binder's adapter wrapper, because the list delegate takes the inner
        // adapter.
        definitionsListViewDelegate.setAdapter(adapterBinder.adapter().adapter)
    }

    object DoneClicked : ViewDelegateEvent
}

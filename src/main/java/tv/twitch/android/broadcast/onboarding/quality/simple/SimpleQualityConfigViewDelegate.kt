/*
 * Renders the simple stream-quality screen as a column of option rows, a section title and a Next
 * button, and reports taps as presenter events. Each `render` first adds rows for options not yet
 * shown, then restyles every row from the new state, then updates the title and Next button. Rows
 * are cached in `optionToViewMap`, so an option gets one row however many states arrive. Every
 * option, the title and Next are greyed out until an ingest test result exists and the network
 * test is past its not-started and in-progress stages.
 */
package tv.twitch.android.broadcast.onboarding.quality.simple

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import okhttp3.internal.toImmutableMap

import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.broadcast.ingest.model.IngestTestState

class SimpleQualityConfigViewDelegate(
    view: View
) : RxViewDelegate<SimpleQualityConfigPresenter.State, SimpleQualityConfigPresenter.Event>(
    view.context, view
) {
    val networkTestOptionContainer: ViewDelegateContainer = findView<ViewGroup>(R.id.network_test_option_container).toContainer()
    private val optionsSectionTitle = findView<TextView>(R.id.options_section_title)
    private val buttonsLayout = findView<LinearLayout>(R.id.simple_quality_button_container)
    private val nextButton = findView<TextView>(R.id.simple_quality_next_button)

    /**
     * One row per option; the whole map is swapped for a new read-only copy instead of being
     * changed in place.
     */
    private var optionToViewMap: Map<SimpleQualityOption, SimpleQualityOptionViewDelegate> = emptyMap()

    private fun addNewOptionsToView(newState: SimpleQualityConfigPresenter.State) {
        // Only options missing from the map get a row, and no shown code removes rows, so an
        // option absent from a later state keeps its row.
        newState.options
            ?.filter { !optionToViewMap.containsKey(it.simpleOption) }
            ?.takeIf { it.isNotEmpty() }
            ?.let { newOptions ->
                val newMap = optionToViewMap.toMutableMap()
                newOptions.forEach { buttonViewModel ->
                    val optionViewDelegate = SimpleQualityOptionViewDelegate(context, buttonViewModel)
                    // The presenter decides what a tap means; this only reports which option was
                    // tapped.
                    optionViewDelegate.buttonBackground.setOnClickListener {
                        pushEvent(SimpleQualityConfigPresenter.Event.OptionSelected(buttonViewModel.simpleOption))
                    }
                    buttonsLayout.addView(optionViewDelegate.contentView)
                    newMap[buttonViewModel.simpleOption] = optionViewDelegate
                }
                optionToViewMap = newMap.toImmutableMap()
            }
    }

    /**
     * Same dimming rule as the option rows apply to themselves when disabled.
     */
    private fun alphaForState(state: SimpleQualityConfigPresenter.State) = if (simpleOptionsDisabled(state)) {
        0.5f
    } else {
        1.0f
    }

    /**
     * Order sets precedence: disabled beats selected, and a warning replaces the suggested flag,
     * e.g. selected, warning "w", suggested true gives SelectedWithWarning("w").
     */
    private fun createStateForOptionDelegate(
        isSelected: Boolean,
        warning: String?,
        isDisabled: Boolean,
        isSuggested: Boolean
    ): SimpleQualityOptionViewDelegate.State =
        when {
            isDisabled -> SimpleQualityOptionViewDelegate.State.Disabled
            isSelected -> warning
                ?.let { SimpleQualityOptionViewDelegate.State.SelectedWithWarning(it) }
                ?: SimpleQualityOptionViewDelegate.State.Selected(isSuggested)
            else -> SimpleQualityOptionViewDelegate.State.NotSelected(isSuggested)
        }

    private fun renderGlobalItems(newState: SimpleQualityConfigPresenter.State) {
        optionsSectionTitle.alpha = alphaForState(newState)
        nextButton.isEnabled = !simpleOptionsDisabled(newState)
        // The click listener is attached only once some selection exists; whether the button
        // responds still depends on `isEnabled` above.
        newState.selection?.let {
            nextButton.setOnClickListener { pushEvent(SimpleQualityConfigPresenter.Event.NextClicked) }
        }
    }

    private fun renderOptionStates(newState: SimpleQualityConfigPresenter.State) = optionToViewMap.forEach { (option, viewDelegate) ->
        val isSelected = option == newState.selection
        // Only the selected row ever shows the warning message.
        val warning = if (isSelected) newState.warningMessage else null
        val isDisabled = simpleOptionsDisabled(newState)
        val isSuggested = option == newState.suggestedOption
        viewDelegate.render(
            createStateForOptionDelegate(
                isSelected,
                warning,
                isDisabled,
                isSuggested
            )
        )
    }

    /**
     * Example: a test result is present but the state is IngestTestInProgress, so the options stay
     * disabled.
     */
    private fun simpleOptionsDisabled(state: SimpleQualityConfigPresenter.State) = with(state) {
        ingestTestResult == null ||
                networkTestState == IngestTestState.IngestTestNotStarted ||
                networkTestState == IngestTestState.IngestTestInProgress
    }

    /**
     * Rows must be added before `renderOptionStates`, or newly added rows would miss their first
     * styling.
     */
    override fun render(state: SimpleQualityConfigPresenter.State) {
        addNewOptionsToView(state)
        renderOptionStates(state)
        renderGlobalItems(state)
    }

    companion object
}

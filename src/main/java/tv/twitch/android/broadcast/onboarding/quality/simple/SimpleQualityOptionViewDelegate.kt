/*
 * Draws one quality-option row inflated from its own layout. The `init` block fills in the fixed
 * title, icon and a description that includes a resolution summary for that option, and `render`
 * then switches only the styling between four states: selected, not selected, selected with a
 * warning, and disabled. Taps are not handled here; the owning view delegate puts a listener on
 * `buttonBackground`.
 */
package tv.twitch.android.broadcast.onboarding.quality.simple

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as CoreStringsR

class SimpleQualityOptionViewDelegate(
    context: Context,
    viewModel: SimpleQualityButtonViewModel
) : RxViewDelegate<SimpleQualityOptionViewDelegate.State, ViewDelegateEvent>(
    context, View.inflate(context, R.layout.view_simple_quality_config_option, null)
) {
    /**
     * Public so the parent can attach the click listener to the button area.
     */
    val buttonBackground: View = findView(R.id.simple_quality_option_button_content)
    private val title = findView<TextView>(R.id.simple_quality_option_title)
    private val icon = findView<ImageView>(R.id.simple_quality_option_icon)
    private val description = findView<TextView>(R.id.simple_quality_option_description)
    private val suggestedLabel = findView<TextView>(R.id.simple_quality_option_suggested_pill)
    private val warningLabel = findView<TextView>(R.id.simple_quality_option_warning)

    private fun alphaForState(state: State) = if (state == State.Disabled) {
        0.5f
    } else {
        1.0f
    }

    /**
     * Called once from `init`; `resolution` fills the format argument of each option's description
     * string.
     */
    private fun bindForOption(option: SimpleQualityOption, resolution: String) = when (option) {
        SimpleQualityOption.CUSTOM -> {
            title.setText(CoreStringsR.string.simple_option_custom)
            description.text = context.getString(CoreStringsR.string.simple_option_custom_desc, resolution)
            icon.setImageResource(R.drawable.ic_quality_custom)
        }
        SimpleQualityOption.MAX_QUALITY -> {
            title.setText(CoreStringsR.string.simple_option_max)
            description.text = context.getString(CoreStringsR.string.simple_option_max_desc, resolution)
            icon.setImageResource(R.drawable.ic_quality_max)
        }
        SimpleQualityOption.BALANCED -> {
            title.setText(CoreStringsR.string.simple_option_balanced)
            description.text = context.getString(CoreStringsR.string.simple_option_balanced_desc, resolution)
            icon.setImageResource(R.drawable.ic_quality_balanced)
        }
        SimpleQualityOption.MAX_PERFORMANCE -> {
            title.setText(CoreStringsR.string.simple_option_performance)
            description.text = context.getString(CoreStringsR.string.simple_option_performance_desc, resolution)
            icon.setImageResource(R.drawable.ic_quality_performance)
        }
    }

    /**
     * Disabled looks like an unselected row without the suggested pill; dimming and blocking
     * clicks are done in `render`.
     */
    private fun renderDisabledState() = renderNonSelectedState(false)

    /**
     * Resets every styled view, including hiding the warning, so a row that was earlier selected
     * or warned shows no leftovers.
     */
    private fun renderNonSelectedState(isSuggested: Boolean) {
        suggestedLabel.visibilityForBoolean(isSuggested)
        val textColor = ContextCompat.getColor(context, CoreResourcesR.color.text_base)

        buttonBackground.setBackgroundResource(CoreResourcesR.drawable.secondary_button_bg)
        title.setTextColor(textColor)
        description.setTextColor(textColor)
        ImageViewCompat.setImageTintList(
            icon,
            ColorStateList.valueOf(textColor)
        )
        warningLabel.visibilityForBoolean(false)
    }

    /**
     * Same views as the unselected style, using primary-button colors and background so the chosen
     * row stands out.
     */
    private fun renderSelectedState(isSuggested: Boolean) {
        suggestedLabel.visibilityForBoolean(isSuggested)
        val textColor = ContextCompat.getColor(context, CoreResourcesR.color.primary_button_text_colors)

        buttonBackground.setBackgroundResource(CoreResourcesR.drawable.primary_button_bg)
        title.setTextColor(textColor)
        description.setTextColor(textColor)
        ImageViewCompat.setImageTintList(
            icon,
            ColorStateList.valueOf(textColor)
        )
        warningLabel.visibilityForBoolean(false)
    }

    /**
     * The warning style always hides the suggested pill and uses black text and icon tint on the
     * warning background.
     */
    private fun renderWarningState(warningText: CharSequence) {
        suggestedLabel.visibilityForBoolean(false)
        val textColor = ContextCompat.getColor(context, tv.twitch.android.core.ui.kit.resources.R.color.black)

        buttonBackground.setBackgroundResource(R.drawable.bg_warning_button)
        title.setTextColor(textColor)
        description.setTextColor(textColor)
        ImageViewCompat.setImageTintList(
            icon,
            ColorStateList.valueOf(textColor)
        )
        warningLabel.setTextAndVisibilityIfValid(warningText)
    }

    /**
     * Each branch restyles every view it touches, so any state can follow any other.
     */
    override fun render(state: State) {
        when {
            state == State.Disabled -> renderDisabledState()
            state is State.Selected -> renderSelectedState(state.isSuggested)
            state is State.NotSelected -> renderNonSelectedState(state.isSuggested)
            state is State.SelectedWithWarning -> renderWarningState(state.warning)
        }
        // Applied after the branch for all states, e.g. Disabled gives alpha 0.5 and a background
        // that does not take clicks, while the other three give 1.0 and clickable.
        contentView.alpha = alphaForState(state)
        buttonBackground.isClickable = state != State.Disabled
    }

    /**
     * Runs after the view fields above are initialized, because Kotlin runs property initializers
     * and `init` blocks in declaration order. CUSTOM gets the detailed summary, and the presets
     * get the short one.
     */
    init {
        val resolution = when (viewModel.simpleOption) {
            SimpleQualityOption.CUSTOM -> viewModel.streamQualityParams.toDetailedSummaryString(
                context
            )
            else -> viewModel.streamQualityParams.toSummaryString(context)
        }
        bindForOption(viewModel.simpleOption, resolution)
    }

    /**
     * The four looks a row can take; `SelectedWithWarning` carries the text shown in the warning
     * label.
     */
    sealed class State : ViewDelegateState {
        data class Selected(val isSuggested: Boolean) : State()
        data class NotSelected(val isSuggested: Boolean) : State()
        object Disabled : State()
        data class SelectedWithWarning(val warning: CharSequence) : State()
    }
}

/*
 * Builds the expanded "hype train approaching" panel from its view binding and draws presenter
 * state into it. It also lets a caller attach an emote-reward adapter to a horizontal list. The
 * countdown progress bar is shared by two parts. progressViewDelegate wraps it, and render() swaps
 * its drawable on each Active state. setEmoteRewardAdapter builds its list independently of
 * render, so the two can be called in any order. A None state leaves whatever was last drawn in
 * place.
 */
package tv.twitch.android.shared.hypetrain.approaching.expanded

import android.content.Context
import android.view.LayoutInflater
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.adapters.decoration.SectionedHorizontalLinearLayoutMarginDecoration
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.resources.R
import tv.twitch.android.feature.hypetrain.R as HypeTrainR
import tv.twitch.android.feature.hypetrain.databinding.HypeTrainApproachingExpandedLayoutBinding
import tv.twitch.android.shared.hypetrain.approaching.HypeTrainApproachingProgressViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import androidx.core.content.ContextCompat

class HypeTrainApproachingExpandedViewDelegate private constructor(
    private val viewBinding: HypeTrainApproachingExpandedLayoutBinding,
) : RxViewDelegate<HypeTrainApproachingExpandedPresenter.State, HypeTrainApproachingExpandedPresenter.Event.View>(viewBinding.root) {
    /**
     * Wraps the same countdownProgress view whose progressDrawable render() replaces, so both
     * touch one bar.
     */
    val progressViewDelegate = HypeTrainApproachingProgressViewDelegate(viewBinding.countdownProgress)

    /**
     * Inflates the layout with no parent view, so the root gets attached by whoever hosts this
     * delegate.
     */
    constructor(context: Context)
        : this(HypeTrainApproachingExpandedLayoutBinding.inflate(LayoutInflater.from(context)))

    /**
     * Every call inflates a fresh list delegate from the custom recycler layout and places it
     * inside levelEmoteRewardsListContainer, then binds the given adapter to it.
     */
    fun setEmoteRewardAdapter(adapter: TwitchAdapter) {
        val inflater = LayoutInflater.from(context)
        // Spacing between reward items comes from the shared default_margin_double dimension,
        // converted to whole pixels.
        val decoration = SectionedHorizontalLinearLayoutMarginDecoration(
            context.resources.getDimensionPixelSize(R.dimen.default_margin_double)
        )
        // A single-column span strategy keeps the rewards as one horizontal row, laid out by the
        // sectioned horizontal decoration.
        val config = ListViewDelegateConfig.custom(decoration, SpanCountStrategy.singleColumn, 0)
        ContentListViewDelegate.createCustom(
            inflater,
            viewBinding.levelEmoteRewardsListContainer,
            config,
            customRecyclerIdConfig = ContentListViewDelegate.CustomRecyclerIdConfig(
                HypeTrainR.layout.hype_train_emote_rewards_list_layout,
                HypeTrainR.id.hype_train_emotes_recycler
            )
        ).apply {
            // createCustom receives the container, but this step is what detaches the list's view
            // from any current parent and attaches it to the container.
            removeFromParentAndAddTo(viewBinding.levelEmoteRewardsListContainer)
            setAdapter(adapter)
        }
    }

    override fun render(state: HypeTrainApproachingExpandedPresenter.State) {
        when (state) {
            is HypeTrainApproachingExpandedPresenter.State.Active -> {
                // The title and explanation texts are resource wrappers, resolved against this
                // view's context on each render.
                viewBinding.question.text = state.titleRes.getString(context)
                viewBinding.explanationFirst.text = state.explanationFirstStringRes.getString(context)
                viewBinding.explanationSecond.text = state.explanationSecondStringRes.getString(context)

                // A golden Kappa train gets its own progress drawable, and every other train uses
                // the default approaching drawable.
                val drawableRes = if (state.approaching.isGoldenKappaTrain) {
                    HypeTrainR.drawable.hype_train_progress_golden
                } else {
                    HypeTrainR.drawable.hype_train_approaching_progress_drawable
                }
                // A new drawable instance is loaded on every Active render, so the bar never keeps
                // the other variant's look.
                viewBinding.countdownProgress.progressDrawable =
                    ContextCompat.getDrawable(context, drawableRes)
            }
            // Leaves the previously rendered text and drawable unchanged.
            HypeTrainApproachingExpandedPresenter.State.None -> {
                // no-op
            }
        }
    }
}

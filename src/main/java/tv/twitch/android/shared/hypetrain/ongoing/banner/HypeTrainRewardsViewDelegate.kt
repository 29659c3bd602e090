/*
 * Shows the hype train rewards banner. render hides the root view for the Hidden state. For the
 * Visible state it restyles the banner and, when the state asks to start the animation, runs a
 * timed sequence: it fills up to three emote images, shows the completed text, fades that text out
 * after a long delay to reveal the emote group, and restarts the countdown bar. When the countdown
 * completes, CountdownCompleted is pushed to subscribers. Factory inflates the layout with no
 * parent, so the caller must attach the returned view itself.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.hypetrain.R
import tv.twitch.android.shared.ui.elements.AnimationUtil
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.progress.CountdownProgressBarWidget
import tv.twitch.android.util.EmoteUrlUtil

class HypeTrainRewardsViewDelegate private constructor(
    view: View
) : RxViewDelegate<HypeTrainRewardsPresenter.State, HypeTrainRewardsViewDelegate.Event>(view) {

    private val countdownProgress: CountdownProgressBarWidget = findView(R.id.countdown)
    private val rewardsLayout: ConstraintLayout = findView(R.id.rewards_banner_layout)
    private val rewardText: TextView = findView(R.id.completed_text)
    private val emoteGroup: Group = findView(R.id.emote_group)
    /**
     * Exactly three slots, matched by index to the reward emote ids in prepareUiForAnimationStart.
     */
    private val emoteImageViews = listOf(
        findView<NetworkImageWidget>(R.id.emote_1),
        findView<NetworkImageWidget>(R.id.emote_2),
        findView<NetworkImageWidget>(R.id.emote_3)
    )

    /**
     * Hidden only hides the root and does not cancel a pending fade or a running countdown, so
     * these continue in the background.
     */
    override fun render(state: HypeTrainRewardsPresenter.State) {
        when (state) {
            HypeTrainRewardsPresenter.State.Hidden -> {
                contentView.visibility = View.GONE
            }
            is HypeTrainRewardsPresenter.State.Visible -> {
                renderVisibleState(state)
                contentView.visibility = View.VISIBLE
            }
        }
    }

    private fun renderVisibleState(state: HypeTrainRewardsPresenter.State.Visible) {
        // Style is reapplied on every Visible render, but the animation sequence restarts only
        // when shouldStartAnimation is true, so repeated Visible states without that flag leave
        // the current fade and countdown running.
        applyHypeTrainStyle(state)
        if (state.shouldStartAnimation) {
            prepareUiForAnimationStart(state)
            scheduleDelayedFadeOutRewardsText()
            animateCountdownProgress()
        }
    }

    private fun applyHypeTrainStyle(state: HypeTrainRewardsPresenter.State.Visible) {
        val style = state.hypeTrainStyle
        rewardText.apply {
            text = context.getString(state.completedTextRes)
            setTextColor(ContextCompat.getColor(context, style.sharedConfig.textColorForExpiredCompleted))
            typeface = ResourcesCompat.getFont(context, style.sharedConfig.textFontRes)
        }
        countdownProgress.progressDrawable =
            ContextCompat.getDrawable(context, style.sharedConfig.progressBackgroundRes)
        contentView.background =
            ContextCompat.getDrawable(context, style.sharedConfig.backgroundRes)
    }

    private fun prepareUiForAnimationStart(state: HypeTrainRewardsPresenter.State.Visible) {
        // Only as many emotes as there are ids get a URL; with fewer than three ids the extra
        // image views are cleared.
        emoteImageViews.forEachIndexed { index, emoteImageView ->
            state.viewTransition.rewardEmoteIds.getOrNull(index)?.let {
                emoteImageView.setImageURL(EmoteUrlUtil.getEmoteUrl(context, it))
            } ?: emoteImageView.setImageURL(null)
        }
        // Resets to the text-first phase so each run starts with the text shown and the emotes
        // hidden, even if an earlier run had already swapped them.
        rewardText.visibility = View.VISIBLE
        emoteGroup.visibility = View.GONE
    }

    private fun scheduleDelayedFadeOutRewardsText() {
        // Started from the onPreDraw block on the content view, so timing counts from that
        // callback: a 14900 ms delay plus a 100 ms fade puts the swap to emotes at 15000 ms.
        with(AnimationUtil) { contentView.onPreDraw {
            rewardText.animate()
                .alpha(0f)
                .withEndAction {
                    rewardText.visibility = View.GONE
                    // Restores full opacity after hiding, so the next run's VISIBLE text is not
                    // left transparent.
                    rewardText.alpha = 1f
                    // The emote fade-in is chained in the end action, so it begins only after the
                    // text fade has finished.
                    emoteGroup.animate()
                        .withStartAction {
                            // Made visible at alpha 0 in the start action so the group fades in
                            // over 100 ms instead of appearing at once.
                            emoteGroup.visibility = View.VISIBLE
                            emoteGroup.alpha = 0f
                        }
                        .alpha(1f)
                        .setDuration(100)
                        .start()
                }
                .setDuration(100)
                .setStartDelay(14900L)
                .start()
        } }
    }

    private fun animateCountdownProgress() {
        // Cancels any earlier countdown before starting a new one, so a restarted animation does
        // not overlap the previous run.
        countdownProgress.cancel()
        countdownProgress.start(
            20000,
            500,
            true,
            false,
            object : CountdownProgressBarWidget.Listener {
                override fun onCanceled() {
                    // no op
                }

                override fun onComplete() {
                    // Tells subscribers the countdown is over, then cancels the widget once its
                    // run has ended.
                    pushEvent(Event.CountdownCompleted)
                    countdownProgress.cancel()
                }
            }
        )
    }

    class Factory @Inject constructor(
        private val activity: FragmentActivity
    ) : ViewDelegateFactory<HypeTrainRewardsViewDelegate>() {

        override fun createViewDelegate(): HypeTrainRewardsViewDelegate {
            // Inflated with a null root and attachToRoot false, so the XML root's layout params
            // take effect only once a caller adds the view to a parent.
            val rootView = LayoutInflater.from(activity).inflate(R.layout.hype_train_rewards_layout, null, false)
            return HypeTrainRewardsViewDelegate(rootView)
        }
    }

    /**
     * Sole event of this delegate, pushed from the countdown listener's onComplete.
     */
    sealed class Event : ViewDelegateEvent {
        object CountdownCompleted : Event()
    }

    companion object
}

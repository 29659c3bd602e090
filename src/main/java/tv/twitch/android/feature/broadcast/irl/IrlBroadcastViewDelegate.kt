/*
 * Lays out the IRL broadcast screen from a portrait or landscape constraint set, chosen when it is
 * created and again on every configuration change. It turns the presenter's State into the
 * visibility of the overflow dismiss area, the dismiss button, the feedback form and the stream
 * info preview. Taps on the dismiss area and dismiss button are pushed out as View events. The
 * containers it exposes are where other presenters attach their own views.
 */
package tv.twitch.android.feature.broadcast.irl

import androidx.constraintlayout.widget.ConstraintSet
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.broadcast.irl.R
import tv.twitch.android.feature.broadcast.irl.activityfeed.IrlActivityFeedViewDelegate
import tv.twitch.android.feature.broadcast.irl.databinding.IrlBroadcastLayoutBinding
import tv.twitch.android.shared.broadcast.feedback.form.BroadcastFeedbackFormViewDelegate
import tv.twitch.android.shared.broadcast.ui.IrlBroadcastPreviewViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

/**
 * Binds together the various views that represent an IRL broadcast. Delegates out to other view
 * delegate classes that handle additional responsibilities for each view.
 */
class IrlBroadcastViewDelegate(
    private val binding: IrlBroadcastLayoutBinding,
    private val experience: Experience,
    private val transitionHelper: TransitionHelper
) : RxViewDelegate<IrlBroadcastPresenter.State, IrlBroadcastPresenter.Event.View>(binding.root) {

    internal val activityFeedViewDelegate = IrlActivityFeedViewDelegate(context, binding.activityFeedContainer)
    internal val actionOverflowMenuContainer = binding.actionOverflowMenuContainer.toContainer()
    internal val broadcastButtonContainer = binding.broadcastButtonContainer.toContainer()
    internal val chatViewDelegateContainer = binding.chatContainer.toContainer()
    internal val controlsViewDelegateContainer = binding.controlsContainer.toContainer()
    internal val previewViewDelegate = IrlBroadcastPreviewViewDelegate(context, null, binding.irlPreviewContainer)
    internal val streamInfoPreviewContainer = binding.streamInfoPreviewContainer.toContainer()
    internal val streamStatsViewDelegate = binding.streamStatsContainer.toContainer()

    internal val broadcastFeedbackFormViewDelegate = BroadcastFeedbackFormViewDelegate(
        context,
        binding.broadcastFeedbackLayout,
        transitionHelper,
    )

    /**
     * Each set is cloned once from its layout resource. The same visibility-ignore list is added
     * to both, so switching orientation keeps whatever visibility render last set.
     */
    private val portraitConstraintSet: ConstraintSet = ConstraintSet()
        .apply { clone(context, R.layout.irl_broadcast_layout) }
        .apply { applyIgnoredVisibilityViews(this) }

    private val landscapeConstraintSet: ConstraintSet = ConstraintSet()
        .apply { clone(context, R.layout.irl_broadcast_layout_land) }
        .apply { applyIgnoredVisibilityViews(this) }

    init {
        binding.actionOverflowDismissArea.setOnClickListener {
            pushEvent(IrlBroadcastPresenter.Event.View.ActionOverflowMenuDismissed)
        }
        binding.dismissButton.setOnClickListener { pushEvent(IrlBroadcastPresenter.Event.View.DismissClicked) }

        // This runs after both constraint sets are built, because property initializers declared
        // above the init block run first.
        applyOrientationConstraints(experience.isPortraitMode(context))
    }

    /**
     * With VISIBILITY_MODE_IGNORE, applyTo leaves these views' visibility untouched. That covers
     * the four views render toggles plus the activity feed container. Without it, every rotation
     * would reset them to the visibility declared in the layout XML.
     */
    private fun applyIgnoredVisibilityViews(set: ConstraintSet) {
        set.setVisibilityMode(binding.actionOverflowDismissArea.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
        set.setVisibilityMode(binding.activityFeedContainer.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
        set.setVisibilityMode(binding.dismissButton.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
        set.setVisibilityMode(binding.broadcastFeedbackLayout.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
        set.setVisibilityMode(binding.streamInfoPreviewContainer.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
    }

    /**
     * The whole root layout is replaced by the chosen set, and then a delayed transition is begun
     * on the root through transitionHelper.
     */
    private fun applyOrientationConstraints(isPortraitMode: Boolean) {
        if (isPortraitMode) portraitConstraintSet.applyTo(binding.root)
        else landscapeConstraintSet.applyTo(binding.root)

        transitionHelper.beginDelayedTransition(binding.root, null)
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        applyOrientationConstraints(experience.isPortraitMode(context))
    }

    /**
     * The dismiss button shows only while not live. The feedback form and the stream info preview
     * use opposite flags, so exactly one of them is visible at a time.
     */
    override fun render(state: IrlBroadcastPresenter.State) {
        binding.actionOverflowDismissArea.visibilityForBoolean(state.isActionOverflowMenuVisible)
        binding.dismissButton.visibilityForBoolean(!state.isLive)
        binding.broadcastFeedbackLayout.visibilityForBoolean(state.isFeedbackVisible)
        binding.streamInfoPreviewContainer.visibilityForBoolean(!state.isFeedbackVisible)
    }
}

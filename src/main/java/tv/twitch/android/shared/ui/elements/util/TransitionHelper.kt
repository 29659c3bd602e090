/*
 * Starts delayed layout transitions unless experiment flags turn them off. beginDelayedTransition
 * checks those flags first, then attaches the optional listener and every exclusion to the
 * transition, and hands it to TransitionManager on either the container or its root view. When the
 * start throws, the listener is ended and the error is reported. createDefaultTransitionSet builds
 * a set with an optional fade out, a bounds change and an optional fade in, all played together
 * with one interpolator. When logging is on, the caller's file and line are found from the stack
 * and written to the crash reporter.
 */
package tv.twitch.android.shared.ui.elements.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.os.Build
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.TransitionValues
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.resources.R
import tv.twitch.android.provider.experiments.helpers.ApplicationAnimationsExperiment
import tv.twitch.android.shared.ui.elements.R as ElementsR
import tv.twitch.android.util.LogArg

class TransitionHelper @Inject constructor(
    private val transitionExperiment: ApplicationAnimationsExperiment
) {

    /**
     * Names a subtree to keep out of a transition, either as a concrete view group or as a view
     * id; beginDelayedTransition passes both forms to excludeChildren.
     */
    sealed class IgnoredView {
        data class ByView(val viewGroup: ViewGroup) : IgnoredView()
        data class ByViewId(@IdRes val id: Int) : IgnoredView()
    }

    /**
     * Fade whose appear and disappear animators are changed on API 28 only; on every other version
     * the framework animator is returned as is.
     */
    class FixedFade(fadingMode: Int) : Fade(fadingMode) {

        /**
         * On API 28 this turns off overlapping rendering for the view, removes every listener
         * already on the animator, and adds one that sets alpha back to 1 when the animation ends;
         * a null animator still gets the rendering change.
         */
        private fun maybeApplyNegativeTransitionFix(animator: Animator?, view: View) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                view.forceHasOverlappingRendering(false)
                animator?.removeAllListeners()
                animator?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.alpha = 1f
                    }
                })
            }
        }

        override fun onAppear(
            sceneRoot: ViewGroup,
            view: View,
            startValues: TransitionValues?,
            endValues: TransitionValues?
        ): Animator? {
            val animator = super.onAppear(sceneRoot, view, startValues, endValues)
            maybeApplyNegativeTransitionFix(animator, view)
            return animator
        }

        override fun onDisappear(
            sceneRoot: ViewGroup,
            view: View,
            startValues: TransitionValues?,
            endValues: TransitionValues?
        ): Animator? {
            val animator = super.onDisappear(sceneRoot, view, startValues, endValues)
            maybeApplyNegativeTransitionFix(animator, view)
            return animator
        }
    }

    companion object {
        val INTERPOLATOR: TimeInterpolator = FastOutSlowInInterpolator()

        private val THEATRE_ROOT_CONTAINER_ID = R.id.theatre_root_container
    }

    /**
     * Walks from the view up through parents that are Views and returns true as soon as one of
     * them, the view itself included, has the theatre root container id. It returns false once it
     * reaches a parent that is not a View.
     */
    private fun isTheatreLayoutChild(view: View?): Boolean {
        var parent: View? = view

        while (parent != null) {
            if (parent.id == THEATRE_ROOT_CONTAINER_ID) {
                return true
            }
            parent = parent.parent as? View
        }
        return false
    }

    /**
     * Begins a delayed transition on [container], or on its root view unless root animation is disabled.
     */
    @JvmOverloads
    fun beginDelayedTransition(
        container: View,
        @StringRes reportingMessage: Int? = null,
        listener: Transition.TransitionListener? = null,
        transition: Transition = createDefaultTransitionSet(),
        additionalIgnoredViews: List<IgnoredView> = listOf()
    ) {
        // These flag checks come before the ViewGroup check, so a disabled call returns quietly
        // even when the container is not a group.
        if (transitionExperiment.areAllAnimationsDisabled) return
        if (transitionExperiment.isTheatreChildrenAnimationDisabled && isTheatreLayoutChild(container)) return
        // check throws IllegalStateException here, outside the try below, so this failure reaches
        // the caller and is not reported.
        check(container is ViewGroup) { "Expected ViewGroup, got $container" }
        if (transitionExperiment.isAnimationLogEnabled) logAnimation()

        // A default transition is created fresh on each call, but a transition passed in by the
        // caller keeps this listener and the exclusions afterwards, so reusing one adds them
        // again.
        listener?.let { transition.addListener(it) }

        // Passing true excludes the whole subtree under that group or id, not just the group
        // itself.
        additionalIgnoredViews.forEach {
            when (it) {
                is IgnoredView.ByView -> transition.excludeChildren(it.viewGroup, true)
                is IgnoredView.ByViewId -> transition.excludeChildren(it.id, true)
            }
        }

        // Class exclusions match instances of these types and of their subclasses.
        transition.excludeTarget(ListView::class.java, true)
        transition.excludeTarget(RecyclerView::class.java, true)
        transition.excludeTarget(WebView::class.java, true)
        transition.excludeTarget(Toolbar::class.java, true)
        transition.excludeTarget(TabLayout::class.java, true)
        transition.excludeTarget(CollapsingToolbarLayout::class.java, true)
        transition.excludeTarget(SurfaceView::class.java, true)
        transition.excludeTarget(TextureView::class.java, true)

        try {
            // Animates everything in the layout, _except_ the excluded children and list views.
            val root = if (transitionExperiment.isRootAnimationDisabled) container else container.rootView as ViewGroup
            // The current state is captured now and animated toward the state after the next
            // layout pass, so the caller's view changes must come after this call.
            TransitionManager.beginDelayedTransition(root, transition)
        } catch (e: Exception) {
            // Still notify the listener so callers waiting for the end are not left hanging
            listener?.onTransitionEnd(transition)
            // Reported with the given message id, or the default one when none was given.
            CrashReporterUtil.throwDebugAndLogProd(
                e,
                reportingMessage ?: ElementsR.string.transition_manager_internal_crash
            )
        }
    }

    /**
     * Each child gets the same duration, 300 ms by default. With fades disabled, the set holds
     * only ChangeBounds.
     */
    fun createDefaultTransitionSet(duration: Long = 300): TransitionSet =
        TransitionSet().apply {
            // All children start at once, so fading out, moving and fading in overlap rather than
            // run in sequence.
            ordering = TransitionSet.ORDERING_TOGETHER

            if (!transitionExperiment.isFadeAnimationDisabled) {
                addTransition(
                    FixedFade(Fade.OUT).apply {
                        this.duration = duration
                        interpolator = INTERPOLATOR
                    }
                )
            }

            addTransition(
                ChangeBounds().apply {
                    this.duration = duration
                    interpolator = INTERPOLATOR
                }
            )

            if (!transitionExperiment.isFadeAnimationDisabled) {
                addTransition(
                    FixedFade(Fade.IN).apply {
                        this.duration = duration
                        interpolator = INTERPOLATOR
                    }
                )
            }
        }

    /**
     * Returns "file:line" for the first stack frame whose class name contains "tv.twitch" but not
     * this class's simple name, which also skips FixedFade frames, or "unknown" when no frame
     * matches.
     */
    private fun getCallerClassName(): String {
        val stackTrace = Thread.currentThread().stackTrace
        val caller = stackTrace.firstOrNull {
            it.className.contains("tv.twitch") && !it.className.contains(TransitionHelper::class.java.simpleName)
        }

        return caller?.let { "${it.fileName}:${it.lineNumber}" } ?: "unknown"
    }

    private fun logAnimation() {
        val animationCaller = getCallerClassName()

        CrashReporter.log(
            ElementsR.string.transition_helper_animating,
            LogArg.Safe(animationCaller)
        )
        // Overwrites the same key on each call, so only the most recent caller is kept.
        CrashReporter.setString("latest_animation", animationCaller)
    }
}

package tv.twitch.android.shared.ads.tracking

import android.view.View
import android.view.ViewGroup
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.app.core.children
import tv.twitch.android.shared.ads.om.sdk.ObstructionViewHelper
import tv.twitch.android.shared.ads.pub.ObstructingViewsTraverser

class Traverser @Inject constructor() : ObstructingViewsTraverser {

    /**
     * Only include views whose top edge lies above the bottom edge of the target anchor view.
     */
    private fun filterBelow(allRelatedViews: List<View>, targetView: View): List<View> {
        // One buffer is reused for every getLocationOnScreen call; each call overwrites it, so
        // read loc[1] right after the call.
        val loc = IntArray(2)

        targetView.getLocationOnScreen(loc)
        // Bottom edge in screen coordinates, e.g. top 200 plus height 300 gives 500.
        val targetEndY = loc[1] + targetView.height

        return allRelatedViews.filter { otherView ->
            otherView.getLocationOnScreen(loc)
            val otherStartY = loc[1]
            // Strict comparison: a view whose top is exactly at the target's bottom edge is
            // dropped.
            otherStartY < targetEndY
        }
    }

    /**
     * Only include sibling views that are also above the target anchor view in z order.
     */
    private fun filterZOrder(allRelatedViews: List<View>, targetView: View): List<View> {
        // Relies on traversal order matching drawing order; lastIndexOf finds the target's
        // position in the traversal rather than the copy added at index 0 before traversal.
        val targetIndex = allRelatedViews.lastIndexOf(targetView)
        return allRelatedViews.subList(targetIndex, allRelatedViews.size)
    }

    private fun filter(
        allRelatedViews: List<View>,
        targetView: View
    ): List<View> {
        // Z order is applied first because it depends on list positions, which filterBelow would
        // shift.
        return filterZOrder(allRelatedViews, targetView).let {
            filterBelow(it, targetView)
        }
    }

    /**
     * Recursively adds the visible views of the hierarchy to [views],
     * plus any ad obstruction that is not visible.
     */
    private fun traverseAllViews(views: MutableList<View>, rootView: View) {
        // Zero-sized or non-visible views are skipped along with their whole subtree.
        if (rootView.visibility == View.VISIBLE &&
            rootView.height > 0 &&
            rootView.width > 0) {
            views.add(rootView)

            if (rootView is ViewGroup) {
                rootView.children()
                    .forEach { view -> traverseAllViews(views, view) }
            }
        } else if (with(ObstructionViewHelper) { rootView.isAdObstruction() }) {
            views.add(rootView)
        }
    }

    /**
     * Collects the [targetView] and the views of its hierarchy, unfiltered.
     */
    override fun findObstructingViewsSingle(targetView: View): Single<List<View>> {
        // Runs on subscription; the view hierarchy is read on whatever thread subscribes.
        return Single
            .fromCallable {
                val allRelatedViews = mutableListOf<View>()
                val rootView = targetView.rootView

                // The target is added first and appears again once traversal reaches it.
                allRelatedViews.add(targetView)

                if (rootView is ViewGroup) {
                    traverseAllViews(allRelatedViews, rootView)
                }

                allRelatedViews
            }
    }

    fun findObstructingViews(targetView: View): Flowable<Set<View>> {
        return Flowable.create<Set<View>>({ emitter ->
            val allRelatedViews = mutableListOf<View>()
            val rootView = targetView.rootView

            allRelatedViews.add(targetView)

            if (rootView is ViewGroup) {
                traverseAllViews(allRelatedViews, rootView)
            }

            val relatedViews =
                filter(allRelatedViews, targetView)

            /*
            Below ads can be obstructions, and not covered by the filter rules.
             */
            val belowAds = allRelatedViews.filter { with(ObstructionViewHelper) { it.isAdObstruction() } }

            val obstructingViews = relatedViews
                .toSet()
                .plus(
                    belowAds
                )
            emitter.onNext(obstructingViews)
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
    }
}

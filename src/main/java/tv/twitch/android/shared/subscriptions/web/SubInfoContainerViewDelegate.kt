/*
 * Hosts subscription content inside a container view that can slide up from and down toward the
 * bottom. The container starts out showing the default progress loader, and showViewInContainer
 * swaps in a child view delegate. create inflates the layout and immediately shows the given
 * child. The animated flag fixed at construction decides whether the slide animations run or the
 * callbacks fire straight away.
 */
package tv.twitch.android.shared.subscriptions.web

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.ui.elements.AnimationUtil

class SubInfoContainerViewDelegate(
    context: Context,
    root: View,
    private val animated: Boolean
) : BaseViewDelegate(context, root) {

    private val mContainer: ViewGroup = root.findViewById(R.id.sub_content_container)

    init {
        // The loader fills the container until showViewInContainer replaces it.
        resetContent()
    }

    fun animateUp(onFinished: (() -> Unit)? = null) {
        // Without animation the callback runs synchronously, so callers get the same completion
        // signal either way.
        if (animated) {
            // default slide-in duration is used
            AnimationUtil.slideInFromBottom(mContainer) { onFinished?.invoke() }
        } else if (onFinished != null) {
            onFinished()
        }
    }

    fun animateDown(onFinished: (() -> Unit)?) {
        if (animated) {
            AnimationUtil.slideOutDownwards(mContainer, onFinished)
        } else if (onFinished != null) {
            onFinished()
        }
    }

    fun resetContent() {
        // Clearing first keeps a single loader even if resetContent is called repeatedly.
        mContainer.removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.progress_loader_default, mContainer, true)
    }

    fun showViewInContainer(viewDelegate: BaseViewDelegate) {
        mContainer.removeAllViews()
        viewDelegate.removeFromParentAndAddTo(mContainer)
    }

    companion object {
        fun create(
            context: Context,
            animated: Boolean,
            childViewDelegate: BaseViewDelegate
        ): SubInfoContainerViewDelegate {
            val root = LayoutInflater.from(context).inflate(
                R.layout.sub_info_container,
                null,
                false
            )
            val subInfoContainerViewDelegate = SubInfoContainerViewDelegate(context, root, animated)
            subInfoContainerViewDelegate.showViewInContainer(childViewDelegate)
            return subInfoContainerViewDelegate
        }

    }

}

/*
 * Lazily builds two separate container view delegates from the same layout, one for the banner and
 * one for the expanded view, using the injected activity's inflater.
 */
package tv.twitch.android.shared.hypetrain

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.feature.hypetrain.R

class HypeTrainContainerViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
) {
    class ContainerViewDelegate(
        activity: FragmentActivity,
        @LayoutRes private val layoutResId: Int,
    ) : BaseViewDelegate(activity.layoutInflater.inflate(layoutResId, null, false)) {
        /**
         * The layout's root must be a ViewGroup, or this cast throws ClassCastException.
         */
        val viewContainer = ViewDelegateContainer(contentView as ViewGroup)
    }

    val bannerContainerViewDelegate: ContainerViewDelegate by lazy {
        ContainerViewDelegate(activity, R.layout.hype_train_container_layout)
    }

    /**
     * Inflated separately from the banner container, so the two never share a view.
     */
    val expandedContainerViewDelegate: ContainerViewDelegate by lazy {
        ContainerViewDelegate(activity, R.layout.hype_train_container_layout)
    }
}

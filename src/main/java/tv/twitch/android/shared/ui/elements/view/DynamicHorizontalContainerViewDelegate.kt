package tv.twitch.android.shared.ui.elements.view

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.util.Logger

/**
 * This can be used to inflate multiple child views into a horizontal layout, only adding the
 * given element if there's enough space.
 */
class DynamicHorizontalContainerViewDelegate(context: Context, val container: LinearLayout) : BaseViewDelegate(context, container) {

    private var disposable: Disposable = Disposables.empty()
    private var viewTreeObserverListener: ViewTreeObserver.OnPreDrawListener? = null

    private fun addIfEnoughSpace(delegate: BaseViewDelegate, remainingWidth: Int, allowSkipElements: Boolean, doOnAdd: ((View) -> Unit)?): Int {
        val newRemainingWidth = remainingWidth - delegate.contentView.measuredWidth
        // A delegate is added only when its measured width leaves strictly positive space, so an
        // exact fit is rejected; with 100 left and a 40-wide view, 60 remains.
        if (newRemainingWidth > 0) {
            delegate.removeFromParentAndAddTo(container)
            doOnAdd?.invoke(delegate.contentView)
        } else if (allowSkipElements) {
            // Skipping leaves the width unchanged so later, narrower items can still be tried;
            // otherwise the negative result stops the loop in onPreDraw.
            return remainingWidth
        }
        return newRemainingWidth
    }

    private fun maybeAdd(views: List<BaseViewDelegate>, taskId: String, allowSkipElements: Boolean, doOnAdd: ((View) -> Unit)?) {
        // remove previous ViewTreeObserver before setting new one
        viewTreeObserverListener?.let {
            container.viewTreeObserver.removeOnPreDrawListener(it)
        }
        viewTreeObserverListener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first so the fitting pass runs once per bind rather
                // than on every frame.
                container.viewTreeObserver.removeOnPreDrawListener(this)
                // A newer bindElements call replaces the container tag, so a listener left over
                // from an earlier call adds nothing.
                if (container.tag == taskId) {
                    // Measured width is read in onPreDraw because by then the container has been
                    // laid out; before that it may still be zero.
                    var remainingWidth = container.measuredWidth
                    for (delegate in views) {
                        if (remainingWidth > 0) {
                            remainingWidth = addIfEnoughSpace(delegate, remainingWidth, allowSkipElements, doOnAdd)
                        } else {
                            return true
                        }
                    }
                }
                return true
            }
        }
        container.viewTreeObserver.addOnPreDrawListener(viewTreeObserverListener)
        // Invalidating asks for a new draw pass, so the pre-draw listener fires even when nothing
        // else changes.
        container.invalidate()
    }

    /**
     * Transforms the data and inflates it into delegates, then adds each of them to the container view
     * if there is enough space for it.
     *
     * @param allowSkipElements - true to skip over the current item if it doesn't fit, and try
     * to add subsequent items
     * @param doOnAdd - a function to be executed on the content view of each delegate following
     * its successful addition to the container (i.e. an accessibility set up function)
     */
    fun <T, VD: BaseViewDelegate> bindElements(items: List<T>, transformer: (T) -> VD, allowSkipElements: Boolean = true, doOnAdd: ((View) -> Unit)? = null) {
        // Hiding on an empty list and clearing old children happens at once on the calling thread,
        // before the background work starts.
        container.visibilityForBoolean(items.isNotEmpty())
        container.removeAllViews()
        // Disposing cancels a pending earlier bind so its result is not delivered into the
        // container.
        disposable.dispose()

        val taskId = UUID.randomUUID().toString()
        disposable = Observable.fromIterable(items)
                .map {
                    val delegate = transformer(it)
                    // Measuring with unspecified specs gives each view its natural width, which
                    // addIfEnoughSpace then subtracts.
                    delegate.contentView.measure(0, 0)
                    delegate
                }
                .toList()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The tag is set on subscribe, ahead of any result, so only this call's taskId
                    // matches in onPreDraw.
                    container.tag = taskId
                }
                .subscribe({ maybeAdd(it, taskId, allowSkipElements, doOnAdd) }, { Logger.e("Error measuring view", it) })
    }
}

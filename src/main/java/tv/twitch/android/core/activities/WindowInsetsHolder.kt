/*
 * Tracks one root view's window insets and republishes them as a stream. setRootView installs an
 * InsetsObserverListener on the root, waiting for attachment if needed, and each insets dispatch
 * then pushes into insetsObserver. observe maps those insets into visibility and pixel values for
 * one insets type. clearRootView removes the listener, waiting for detachment if the view is still
 * attached.
 */
package tv.twitch.android.core.activities

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.presenter.StateObserver

class WindowInsetsHolder {
    private var rootView: View? = null
    /**
     * Shared with InsetsObserverListener, which writes each dispatched insets into it; observe
     * reads from it.
     */
    internal val insetsObserver = StateObserver<WindowInsetsCompat>()

    fun setRootView(root: View) {
        // A second call while a root is held releases the old root before the new one is
        // registered.
        if (rootView != null) {
            clearRootView()
        }

        if (root.isAttachedToWindow) {
            ViewCompat.setOnApplyWindowInsetsListener(root, InsetsObserverListener(this))
        } else {
            // The listener removes itself on first attach, so the insets listener is installed
            // only once.
            root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    root.removeOnAttachStateChangeListener(this)
                    ViewCompat.setOnApplyWindowInsetsListener(
                        root,
                        InsetsObserverListener(this@WindowInsetsHolder),
                    )
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }

        rootView = root
    }

    fun clearRootView() {
        val root = rootView
        if (root != null) {
            // While the view is attached, the insets listener stays in place until it detaches and
            // is then removed.
            if (root.isAttachedToWindow) {
                root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) = Unit
                    override fun onViewDetachedFromWindow(v: View) {
                        root.removeOnAttachStateChangeListener(this)
                        ViewCompat.setOnApplyWindowInsetsListener(root, null)
                    }
                })
            } else {
                ViewCompat.setOnApplyWindowInsetsListener(root, null)
            }
        }
        // Cleared at once even when listener removal is deferred, so isInsetTypeVisible returns
        // false from here on.
        rootView = null
    }

    fun isInsetTypeVisible(@WindowInsetsCompat.Type.InsetsType type: Int): Boolean {
        // Reads the root's current insets directly rather than the stream; a missing root or
        // missing insets yields false.
        return rootView?.let { view ->
            ViewCompat.getRootWindowInsets(view)?.isVisible(type)
        } == true
    }

    fun observe(
        @WindowInsetsCompat.Type.InsetsType insetsType: Int,
    ): Flowable<WindowInsetsInfo> {
        return insetsObserver.stateObserver().map { insets ->
            val isVisible = insets.isVisible(insetsType)
            val insetValues = insets.getInsets(insetsType)
            WindowInsetsInfo(
                isVisible = isVisible,
                values = Values(
                    left = insetValues.left,
                    top = insetValues.top,
                    right = insetValues.right,
                    bottom = insetValues.bottom,
                ),
            )
        }
    }

    data class WindowInsetsInfo(
        val isVisible: Boolean,
        val values: Values,
    )

    data class Values(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int
    )
}

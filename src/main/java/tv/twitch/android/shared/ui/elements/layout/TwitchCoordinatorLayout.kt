/*
 * Keeps a process-wide registry of the instances now attached to a window. Each instance adds a
 * weak reference to itself on attach and removes it on detach. getLivingList returns only the
 * views those references still hold.
 */
package tv.twitch.android.shared.ui.elements.layout

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import java.lang.ref.WeakReference

class TwitchCoordinatorLayout : CoordinatorLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var thisWeakReference: WeakReference<TwitchCoordinatorLayout>

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new reference is made on each attach. WeakReference compares by identity, so detach
        // must remove this exact object to keep the set limited to attached views.
        thisWeakReference = WeakReference(this)
        livingSet.add(thisWeakReference)
    }

    override fun onDetachedFromWindow() {
        livingSet.remove(thisWeakReference)
        super.onDetachedFromWindow()
    }

    companion object {
        private val livingSet = mutableSetOf<WeakReference<TwitchCoordinatorLayout>>()

        @JvmStatic
        fun getLivingList(): List<TwitchCoordinatorLayout> {
            return mutableListOf<TwitchCoordinatorLayout>().apply {
                livingSet.forEach {
                    val e = it.get()
                    e?.let { add(e) }
                }
            }

        }
    }
}

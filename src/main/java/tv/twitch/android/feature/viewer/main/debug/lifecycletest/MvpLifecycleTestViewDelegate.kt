/*
 * Renders a debug screen as one recycler list: a controls row at the top, followed by one row per
 * tracked lifecycle event. The view delegate inflates the layout and wires a TwitchAdapter with a
 * linear layout manager, and render rebuilds the whole item list from a tracker snapshot on each
 * call. Taps in the controls row read the tag field and the inclusive switch and are forwarded to
 * the listener; while the listener is null, taps do nothing.
 */
package tv.twitch.android.feature.viewer.main.debug.lifecycletest

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.viewer.main.R
import tv.twitch.android.util.ToastUtil

class MvpLifecycleTestViewDelegate(context: Context, container: ViewGroup?) :
    BaseViewDelegate(
        context,
        LayoutInflater.from(context).inflate(R.layout.mvp_lifecycle_test, container, false)
    ) {
    /**
     * Row for one tracked event, showing its tag and the name of its lifecycle event.
     */
    private class TrackedLifecycleEventRecyclerItem(
        private val trackedLifecycleEvent: LifecycleEventTracker.TrackedLifecycleEvent
    ) :
        RecyclerAdapterItem {

        private class TrackedLifecycleEventViewHolder constructor(view: View) :
            AbstractTwitchRecyclerViewHolder(view) {
            val tagTextView: TextView = view.findViewById(R.id.mvp_lifecycle_tag)
            val lifecycleEventTextView: TextView = view.findViewById(R.id.mvp_lifecycle_event)
        }

        override fun getViewHolderResId(): Int = R.layout.mvp_tracked_lifecycle_event_item

        override fun newViewHolderGenerator() = ViewHolderGenerator { view -> TrackedLifecycleEventViewHolder(view) }

        /**
         * The safe cast leaves a holder of any other type untouched instead of throwing.
         */
        override fun bindToViewHolder(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
            (viewHolder as? TrackedLifecycleEventViewHolder)?.let { holder ->
                holder.tagTextView.text = trackedLifecycleEvent.tag
                holder.lifecycleEventTextView.text = trackedLifecycleEvent.lifecycleEvent.name
            }
        }
    }

    interface Listener {
        fun onPushFragmentClicked()
        fun onPushOrRecreateFragmentClicked(fragmentTag: String)
        fun onPopFragmentClicked()
        /**
         * Overload of the tagless pop; the controls row calls this one only when the tag field is
         * not blank.
         */
        fun onPopFragmentClicked(fragmentTag: String, inclusive: Boolean)
    }

    private val adapter = TwitchAdapter()

    private val recyclerView: RecyclerView =
        contentView.findViewById(R.id.mvp_lifecycle_test_recycler_view)

    /**
     * The adapter and layout manager are set once here, so render only has to swap the items.
     */
    init {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    /**
     * Read when a button is tapped, not when the row is bound, so a listener assigned after render
     * still gets the clicks.
     */
    var listener: Listener? = null

    /**
     * Inner so its click handlers can reach the outer listener and context.
     */
    private inner class MyControlsViewHolder constructor(view: View) :
        AbstractTwitchRecyclerViewHolder(view) {
        val tagTextView: TextView = view.findViewById(R.id.mvp_lifecycle_test_tag)

        private val pushFragmentButton: TextView =
            view.findViewById(R.id.mvp_lifecycle_test_push_fragment)
        private val pushOrRecreateFragmentButton: TextView =
            view.findViewById(R.id.mvp_lifecycle_test_push_or_recreate_fragment)

        private val tagEditText: EditText = view.findViewById(R.id.mvp_lifecycle_test_input_tag)
        private val inclusiveSwitchCompat: SwitchCompat =
            view.findViewById(R.id.mvp_lifecycle_test_input_inclusive)

        private val popFragmentButton: TextView =
            view.findViewById(R.id.mvp_lifecycle_test_pop_fragment)

        init {
            pushFragmentButton.setOnClickListener {
                listener?.onPushFragmentClicked()
            }

            pushOrRecreateFragmentButton.setOnClickListener {
                // A blank entry such as "  " shows a toast and returns early, so the listener is
                // never asked to push or recreate without a tag.
                val tag = tagEditText.text.toString().takeIf { it.isNotBlank() } ?: run {
                    ToastUtil.create(this@MvpLifecycleTestViewDelegate.context).showToast(
                        StringsR.string.mvp_lifecycle_test_tag_required_to_push_or_recreate
                    )
                    return@setOnClickListener
                }

                listener?.onPushOrRecreateFragmentClicked(tag)
            }

            // Unlike push-or-recreate, a blank tag is not an error here: it falls back to the
            // tagless pop and the inclusive switch is ignored.
            popFragmentButton.setOnClickListener {
                val tag = tagEditText.text.toString().takeIf { it.isNotBlank() }
                if (tag != null) {
                    listener?.onPopFragmentClicked(tag, inclusiveSwitchCompat.isChecked)
                } else {
                    listener?.onPopFragmentClicked()
                }
            }
        }
    }

    private inner class MyControlsRecyclerItem(private val tag: String?) : RecyclerAdapterItem {
        override fun getViewHolderResId(): Int = R.layout.mvp_lifecycle_my_controls_item
        override fun newViewHolderGenerator() = ViewHolderGenerator { view -> MyControlsViewHolder(view) }
        override fun bindToViewHolder(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
            (viewHolder as? MyControlsViewHolder)?.apply {
                // A null tag leaves this text view empty.
                tagTextView.text = tag
            }
        }
    }

    /**
     * Replaces every item on each call, with the controls row always first, so three tracked
     * events give the adapter four items. The snapshot is taken once per call, so events tracked
     * afterwards only appear on the next render.
     */
    fun render(lifecycleEventTracker: LifecycleEventTracker, tag: String?) {
        adapter.setAdapterItems(sequenceOf<RecyclerAdapterItem>(MyControlsRecyclerItem(tag))
            .plus(lifecycleEventTracker.getTrackedLifecycleEventsSnapshot().asSequence().map {
                TrackedLifecycleEventRecyclerItem(
                    it
                )
            })
            .toList())
    }
}

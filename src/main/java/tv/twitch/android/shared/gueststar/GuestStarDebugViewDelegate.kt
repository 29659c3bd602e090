/*
 * Builds a screen of queue controls whose toggles, number fields, update button, end button and
 * status dropdown each push a typed Event, while render redraws those controls from the
 * presenter's State. Input flows out as Event objects and comes back as State. The only widget
 * value read during render is the queue size text, which is compared with state before the field
 * is rewritten.
 */
package tv.twitch.android.shared.gueststar

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.app.core.setOnSelectedListener
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.gueststar.databinding.GuestStarDebugBinding
import tv.twitch.android.shared.gueststar.pub.models.QueueStatus

class GuestStarDebugViewDelegate private constructor(private val binding: GuestStarDebugBinding) :
    RxViewDelegate<GuestStarDebugPresenter.State, GuestStarDebugViewDelegate.Event>(binding.root) {

    /**
     * Inflates the layout without a parent view, so the binding root becomes the delegate's root
     * view.
     */
    constructor(context: Context) : this(GuestStarDebugBinding.inflate(LayoutInflater.from(context)))

    init {
        binding.guestStarEnd.setOnClickListener { pushEvent(Event.EndClicked) }

        binding.queueUpdateButton.setOnClickListener {
            // The keyboard is hidden before the update event is pushed, so the queue size input is
            // no longer being edited when the update is sent.
            InputMethodManagerWrapper.hideKeyboardImmediate(binding.queueSizeInput)
            pushEvent(Event.PushQueueInfoUpdate)
        }

        binding.followersToggle.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.FollowersEnabled(isChecked))
        }

        binding.subsToggle.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.SubsEnabled(isChecked))
        }

        // The viewersRemoved toggle is reported as IsSelfInQueue, while render sets it from
        // viewersRemovedEnabled.
        binding.viewersRemoved.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.IsSelfInQueue(isChecked))
        }

        binding.queueSizeInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Text that is empty or not a whole number becomes null: "12" gives 12, while ""
                // and "1a" give null. The event fires on every change, including text set by
                // render.
                val updatedSize: Int? = s.toString().toIntOrNull()
                pushEvent(Event.SizeUpdated(updatedSize))
            }
        })

        binding.minSubLengthInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // As with the size field, an unparseable or empty length is pushed as null rather
                // than being skipped.
                val updatedLength: Int? = s.toString().toIntOrNull()
                pushEvent(Event.SubscriberLengthUpdated(updatedLength))
            }
        })
    }

    override fun render(state: GuestStarDebugPresenter.State) {
        binding.followersToggle.isChecked = state.followersEnabled
        binding.subsToggle.also { toggle ->
            toggle.isChecked = state.subsEnabled
            // Visibility is read from the toggle only after it has been set from state, so the
            // minimum length field and label are hidden whenever subs are off.
            binding.minSubLengthInput.visibility = if (toggle.isChecked) View.VISIBLE else View.GONE
            binding.minSubLengthText.visibility = if (toggle.isChecked) View.VISIBLE else View.GONE
        }
        binding.viewersRemoved.isChecked = state.viewersRemovedEnabled
        binding.queueStatusDropdown.run {
            // The adapter is rebuilt on every render, listing QueueStatus names in declaration
            // order, so each list position equals that status's ordinal.
            adapter = ArrayAdapter(
                context,
                R.layout.twitch_spinner_dropdown_item,
                QueueStatus.values().map { it.name }
            )
            setSelection(state.queueStatus.ordinal)
            // The listener is replaced on every render, and a selection made here pushes
            // QueueStatusSelected.
            setOnSelectedListener(object: AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {}
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    val newStatus = QueueStatus.values()[position]
                    pushEvent(Event.QueueStatusSelected(newStatus))
                }
            })
        }
        // A null size clears the field instead of showing text. The field is only rewritten when
        // its value differs from state, so typing is not echoed back into the input.
        val currentSize: Int? = binding.queueSizeInput.text.toString().toIntOrNull()
        if (currentSize != state.size) {
            state.size?.also {
                binding.queueSizeInput.setText(it.toString())
            } ?: binding.queueSizeInput.text.clear()
        }
    }

    /**
     * Nullable Int payloads carry null when the matching text field does not parse as a number.
     */
    sealed class Event : ViewDelegateEvent {
        object EndClicked : Event()

        data class FollowersEnabled(val isEnabled: Boolean) : Event()
        data class SubsEnabled(val isEnabled: Boolean) : Event()
        data class IsSelfInQueue(val isEnabled: Boolean) : Event()

        data class QueueStatusSelected(val queueStatus: QueueStatus) : Event()
        data class SubscriberLengthUpdated(val minSubscriptionLength: Int?) : Event()
        data class SizeUpdated(val size: Int?) : Event()
        object PushQueueInfoUpdate : Event()
    }
}

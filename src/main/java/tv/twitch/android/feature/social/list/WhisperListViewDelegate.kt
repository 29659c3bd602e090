/*
 * Builds the whispers list screen. It inflates the layout binding, places a default content list
 * inside the list container and turns taps on the start-a-whisper button into StartWhisperClick
 * events on the event dispatcher. When there is nothing to show, the list uses an empty-state
 * config with the muted-user drawable and the whispers empty title and button text. render ignores
 * the presenter's state, so any content changes have to go through the public listViewDelegate.
 */
package tv.twitch.android.feature.social.list

import android.content.Context
import android.view.LayoutInflater

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R
import tv.twitch.android.feature.social.databinding.WhisperListLayoutBinding
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class WhisperListViewDelegate(
    context: Context,
    private val binding: WhisperListLayoutBinding = WhisperListLayoutBinding.inflate(LayoutInflater.from(context))
) : RxViewDelegate<WhisperListPresenter.State, WhisperListViewDelegate.Event>(binding.root) {

    val listViewDelegate: ContentListViewDelegate

    init {
        val gridViewDelegate = ContentListViewDelegate.createDefaultList(
            LayoutInflater.from(context),
            binding.whisperListContainer,
            createNoContentConfig(context)
        )
        // The grid gets a fixed view id before it is added to the container.
        gridViewDelegate.setGridViewId(R.id.live_whispers_gridview)
        listViewDelegate = gridViewDelegate
        // The container is only passed to createDefaultList above, so the list's content view is
        // added to it explicitly here.
        binding.whisperListContainer.addView(listViewDelegate.contentView)
        binding.startAWhisper.setOnClickListener {
            // No analytics or navigation happen here; the click is only published as an event for
            // whoever subscribes.
            eventDispatcher.pushEvent(Event.StartWhisperClick)
        }
    }

    sealed class Event : ViewDelegateEvent {
        object StartWhisperClick : Event()
    }

    private fun createNoContentConfig(context: Context): NoContentConfig {
        return NoContentConfig(
            R.drawable.spot_user_muted,
            null,
            context.getString(tv.twitch.android.core.strings.R.string.whispers_empty_title),
            0,
            null,
            0,
            context.getString(tv.twitch.android.core.strings.R.string.whispers_empty_button_text),
            0,
            null,
            null,
            17
        )
    }

    override fun render(state: WhisperListPresenter.State) {
        // no-op
    }
}

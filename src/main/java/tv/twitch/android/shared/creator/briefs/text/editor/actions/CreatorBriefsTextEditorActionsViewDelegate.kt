/*
 * Shows the text editor's formatting buttons and turns each tap into a
 * CreatorBriefsTextEditorActions event on the view delegate's event stream. On each render it
 * redraws the alignment icon and the colour indicator from the presenter's State. It also exposes
 * a container over the picker list area so callers can attach content there.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.actions

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.shared.creator.briefs.text.editor.databinding.TextEditorActionsBinding

class CreatorBriefsTextEditorActionsViewDelegate(
    private val binding: TextEditorActionsBinding
) : RxViewDelegate<
    CreatorBriefsTextEditorActionsPresenter.State,
    CreatorBriefsTextEditorActions
    >(binding.root) {

    // Built once at construction from the picker list view, so every caller gets the same
    // container.
    val pickerListContainer: ViewDelegateContainer = binding.pickerListContainer.toContainer()

    init {
        binding.colorButton.setOnClickListener { pushEvent(CreatorBriefsTextEditorActions.ColorClicked) }
        binding.fontButton.setOnClickListener { pushEvent(CreatorBriefsTextEditorActions.FontClicked) }
        binding.backgroundButton.setOnClickListener { pushEvent(CreatorBriefsTextEditorActions.BackgroundClicked) }
        binding.alignmentButton.setOnClickListener { pushEvent(CreatorBriefsTextEditorActions.AlignmentClicked) }
        binding.emoteButton.setOnClickListener { pushEvent(CreatorBriefsTextEditorActions.EmoteClicked) }
        binding.mentionButton.setOnClickListener { pushEvent(CreatorBriefsTextEditorActions.MentionClicked) }

        // The emote and mention buttons start hidden even though their click listeners are set
        // above, and render never changes their visibility.
        binding.emoteButton.visibilityForBoolean(false)
        binding.mentionButton.visibilityForBoolean(false)
    }

    // Maps a View.TEXT_ALIGNMENT_* value to its icon; for example, TEXT_ALIGNMENT_TEXT_END selects
    // text_align_right.
    private fun setAlignmentButton(textAlignment: Int) {
        val textAlignmentIcon = when (textAlignment) {
            View.TEXT_ALIGNMENT_TEXT_START -> R.drawable.text_align_left
            View.TEXT_ALIGNMENT_CENTER -> R.drawable.text_align_center
            View.TEXT_ALIGNMENT_TEXT_END -> R.drawable.text_align_right
            else -> {
                R.drawable.text_align_center
            }
        }
        binding.alignmentButton.setImageResource(textAlignmentIcon)
    }

    // Resolves the colour resource against the view's context to tint the indicator, and sets the
    // button's accessibility state description; when the label id is null, null is passed as the
    // description.
    private fun setColorButton(
        @ColorRes colorResId: Int,
        @StringRes contentDescriptionId: Int?,
    ) {
        binding.colorButtonColorIndicator.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, colorResId))
        ViewCompat.setStateDescription(
            binding.colorButton,
            contentDescriptionId?.let { context.getString(it) }
        )
    }

    // Runs for each new State, and only the alignment and the text colour are reflected in the
    // views.
    override fun render(state: CreatorBriefsTextEditorActionsPresenter.State) {
        setAlignmentButton(state.textStyle.textAlignment)
        setColorButton(state.textStyle.textColor, state.textColorLabel)
    }
}

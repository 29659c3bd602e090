/*
 * Inflates and styles a single tag pill TextView. Both public bind methods go through bind, which
 * stores the model as the view's tag, applies larger padding and text for big tags, sets the label
 * and resets selection. They then attach or disable the click action and decorate the pill
 * according to TagStyle. setSelected changes both the selected state and the text colour, and can
 * be called again after binding.
 */
package tv.twitch.android.shared.tags

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag

/**
 * Represents a single Tag View
 */
class TagsPillViewDelegate private constructor(
        context: Context,
        contentView: TextView,
        private val isBigTag: Boolean
) : BaseViewDelegate(context, contentView) {
    /**
     * Inflates tag_pill with the container as parent for layout params but without attaching it;
     * the caller adds the view itself.
     */
    constructor(context: Context, tagsContainerView: ViewGroup, isBigTag: Boolean) :
            this(context, LayoutInflater.from(context).inflate(tv.twitch.android.shared.tags.R.layout.tag_pill, tagsContainerView, false) as TextView, isBigTag)

    /**
     * The label and the content view are the same TextView.
     */
    private val tagLabel: TextView = contentView

    private fun bind(tag: Tag, isSelected: Boolean) {
        // The model stored here is what TagsListViewDelegate.removeTag reads back to find a pill.
        contentView.setTag(tag)

        // Big tags get default_margin top and bottom padding, default_margin_large side padding
        // and font_medium text in pixels; small tags keep the layout's values.
        if (isBigTag) {
            val smallMargin = context.resources.getDimensionPixelSize(R.dimen.default_margin)
            val bigMargin = context.resources.getDimensionPixelSize(R.dimen.default_margin_large)

            contentView.setPadding(bigMargin, smallMargin, bigMargin, smallMargin)
            tagLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.font_medium).toFloat())
        }

        tagLabel.text = tag.displayName
        // Binding always starts unselected, so a reused pill drops any earlier selection.
        setSelected(isSelected)
    }

    private fun setTextViewDrawable(textView: TextView, drawableRes: Int?) {
        if (drawableRes == null) {
            textView.setCompoundDrawables(null, null, null, null)
        } else {
            // The drawable is wrapped before tinting so it takes the tag text colour. It is then
            // placed after the label at its intrinsic size.
            val drawable = DrawableCompat.wrap(context.resources.getDrawable(drawableRes))
            DrawableCompat.setTint(drawable, context.resources.getColor(R.color.tag_text_color))
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }

    /**
     * With NONE, only a sub-only live tag changes the background; LOCKED and REMOVABLE add a
     * trailing lock or close icon instead.
     */
    fun bindDefaultTag(
            model: CuratedTag,
            action: ((CuratedTag) -> Unit)?,
            style: TagStyle = TagStyle.NONE
    ) {
        bind(model, false)
        if (action != null) {
            contentView.setOnClickListener { action(model) }
        } else {
            // With no action, the view is made non-clickable instead of getting a listener.
            contentView.isClickable = false
        }
        when (style) {
            TagStyle.NONE -> {
                if (model.isSubOnlyLiveTag) {
                    contentView.setBackgroundResource(R.drawable.tag_background_subscriber_stream)
                }
            }
            TagStyle.LOCKED -> setTextViewDrawable(tagLabel, R.drawable.ic_lock)

            TagStyle.REMOVABLE -> setTextViewDrawable(tagLabel, R.drawable.ic_close_small_deprecated)
            else -> {}
        }
    }

    fun bindTag(
        tag: Tag,
        style: TagStyle = TagStyle.NONE,
        action: ((Tag) -> Unit)?
    ) {
        bind(tag, false)
        if (action != null) {
            contentView.setOnClickListener { action(tag) }
        } else {
            contentView.isClickable = false
        }
        // Unlike bindDefaultTag, the sub-only background here depends on Tag.isSubOnly(); a NONE
        // tag that is not sub-only gets no decoration.
        if (style == TagStyle.NONE && tag.isSubOnly()) {
            contentView.setBackgroundResource(R.drawable.tag_background_subscriber_stream)
        } else if (style == TagStyle.LOCKED) {
            setTextViewDrawable(tagLabel, R.drawable.ic_lock)
        } else if (style == TagStyle.REMOVABLE) {
            setTextViewDrawable(tagLabel, R.drawable.ic_close_small_deprecated)
        }
    }

    fun setSelected(isSelected: Boolean) {
        contentView.isSelected = isSelected
        // Selected pills use white text and others use text_base, both resolved through
        // ContextCompat.
        tagLabel.setTextColor(
                ContextCompat.getColor(
                        context,
                        if (isSelected) tv.twitch.android.core.ui.kit.resources.R.color.white else R.color.text_base
                )
        )
    }
}

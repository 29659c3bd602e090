/*
 * Shows one horizontal row of small tag pills inside a given container and hides the container
 * when there is nothing to show. Each bind call clears the recorded tags and rebuilds the row
 * through the dynamic container delegate. Tags are recorded again only as their pill views are
 * reported added, so the tags property holds what was actually placed in the row.
 */
package tv.twitch.android.shared.tags

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.ui.elements.view.DynamicHorizontalContainerViewDelegate

/**
 * Because inflate is called with attach set to true, it returns the container itself, so root is
 * the container and the static row is looked up inside it.
 */
class TagRowViewDelegate(
    context: Context,
    private val container: ViewGroup,
    gravity: Int = Gravity.START,
    root: ViewGroup = LayoutInflater.from(context).inflate(
        R.layout.tag_static_row,
        container,
        true
    ) as ViewGroup
) : BaseViewDelegate(context, root) {

    private val horizontalContainerViewDelegate = DynamicHorizontalContainerViewDelegate(
        context,
        root.findViewById<LinearLayout>(R.id.tags_static_container)
    )

    val tags: List<Tag> get() = _tags

    /**
     * Filled only by the doOnAdd callbacks, so it can hold fewer entries than the list passed to
     * bind.
     */
    private val _tags = mutableListOf<Tag>()

    init {
        horizontalContainerViewDelegate.container.gravity = gravity
    }

    fun bind(tags: List<CuratedTag>, onTagClicked: ((CuratedTag) -> Unit)?) {
        container.visibilityForBoolean(tags.isNotEmpty())
        // Cleared before rebinding so tags from an earlier bind do not linger; an empty list skips
        // the rebuild and relies on the hidden container.
        _tags.clear()

        if (tags.isNotEmpty()) {
            horizontalContainerViewDelegate.bindElements(
                tags,
                transformer = { tag ->
                    TagsPillViewDelegate(
                        context = context,
                        tagsContainerView = horizontalContainerViewDelegate.container,
                        isBigTag = false
                    ).also {
                        // With a null handler the safe call turns a click into a no-op.
                        it.bindDefaultTag(
                            model = tag,
                            action = { tagModel -> onTagClicked?.invoke(tagModel) }
                        )
                    }
                },
                allowSkipElements = false,
                doOnAdd = { addedView ->
                    val tag = addedView.tag
                    if (tag is CuratedTag) {
                        _tags.add(tag)
                    }
                }
            )
        }
    }

    fun bindTags(tags: List<Tag>, onTagClicked: ((Tag) -> Unit)? = null) {
        container.visibilityForBoolean(tags.isNotEmpty())
        _tags.clear()

        if (tags.isNotEmpty()) {
            horizontalContainerViewDelegate.bindElements(
                items = tags,
                transformer = { tag ->
                    TagsPillViewDelegate(
                        context = context,
                        tagsContainerView = horizontalContainerViewDelegate.container,
                        isBigTag = false
                    ).also {
                        // Unlike bind, this accepts any tag subtype and defaults to no click
                        // handler.
                        it.bindTag(
                            tag = tag,
                            action = { clickedTag -> onTagClicked?.invoke(clickedTag) }
                        )
                    }
                },
                allowSkipElements = false,
                doOnAdd = { addedView ->
                    val tag = addedView.tag
                    if (tag is Tag) {
                        _tags.add(tag)
                    }
                }
            )
        }
    }
}

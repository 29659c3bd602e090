/*
 * Holds typed references to the views of an inflated stream info preview: a network box-art image,
 * a category footnote, an edit icon and a semibold title, all under a ConstraintLayout root. Both
 * inflate methods end in bind, and bind can also be called directly on a view that was already
 * inflated. bind looks up each child by resource id in a fixed order and throws at the first one
 * it cannot find, so a returned binding never holds a missing view.
 */
package tv.twitch.android.shared.creator.stream.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.Footnote;
import tv.twitch.android.core.ui.kit.principles.typography.FootnoteSemibold;
import tv.twitch.android.shared.creator.stream.info.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class StreamInfoPreviewLayoutBinding implements ViewBinding {
    @NonNull
    public final NetworkImageWidget categoryBoxArt;
    @NonNull
    public final Footnote categoryName;
    @NonNull
    public final ImageView editButton;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FootnoteSemibold streamTitle;

    /**
     * Only bind calls this, so every field is set to a view that was actually found.
     */
    private StreamInfoPreviewLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull NetworkImageWidget networkImageWidget, @NonNull Footnote footnote, @NonNull ImageView imageView, @NonNull FootnoteSemibold footnoteSemibold) {
        this.rootView = constraintLayout;
        this.categoryBoxArt = networkImageWidget;
        this.categoryName = footnote;
        this.editButton = imageView;
        this.streamTitle = footnoteSemibold;
    }

    @NonNull
    public static StreamInfoPreviewLayoutBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that it still holds the failing id when the throw
        // is reached; for example, if category_name is absent, the message names category_name.
        int id = R.id.category_box_art;
        NetworkImageWidget networkImageWidget = (NetworkImageWidget) ViewBindings.findChildViewById(view, id);
        if (networkImageWidget != null) {
            id = R.id.category_name;
            Footnote footnote = (Footnote) ViewBindings.findChildViewById(view, id);
            if (footnote != null) {
                id = R.id.edit_button;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.stream_title;
                    FootnoteSemibold footnoteSemibold = (FootnoteSemibold) ViewBindings.findChildViewById(view, id);
                    if (footnoteSemibold != null) {
                        // The cast requires the bound view itself to be a ConstraintLayout; any
                        // other root type throws ClassCastException here.
                        return new StreamInfoPreviewLayoutBinding((ConstraintLayout) view, networkImageWidget, footnote, imageView, footnoteSemibold);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static StreamInfoPreviewLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static StreamInfoPreviewLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is always inflated without attaching, and then added by hand, so the root
        // passed to bind is the inflated view and not the parent. When attachToParent is true,
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.stream_info_preview_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Binds the broadcast_preview_view layout: under a ConstraintLayout root, a container for the
 * preview plus a button, an icon and a message stored under preview-unavailable IDs. inflate
 * creates the root and can attach it to a parent. bind then resolves the four children in a fixed
 * order and builds the binding only when all four are present.
 */
package tv.twitch.android.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.broadcast.R;

public final class BroadcastPreviewViewBinding implements ViewBinding {
    public final FrameLayout previewContainer;
    /**
     * Held as a TextView, so the cast in bind requires the view under this ID to be a TextView or
     * a subclass.
     */
    public final TextView previewUnavailableButton;
    public final ImageView previewUnavailableIcon;
    public final TextView previewUnavailableMessage;
    private final ConstraintLayout rootView;

    private BroadcastPreviewViewBinding(ConstraintLayout rootView, FrameLayout previewContainer, TextView previewUnavailableButton, ImageView previewUnavailableIcon, TextView previewUnavailableMessage) {
        this.rootView = rootView;
        this.previewContainer = previewContainer;
        this.previewUnavailableButton = previewUnavailableButton;
        this.previewUnavailableIcon = previewUnavailableIcon;
        this.previewUnavailableMessage = previewUnavailableMessage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BroadcastPreviewViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.broadcast_preview_view, parent, false);
        // Adds the root by hand after inflating unattached, and this needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order container, button, icon, message. Each failure branch sets id to the
     * ID it was looking up, so only the first missing view is reported.
     */
    public static BroadcastPreviewViewBinding bind(View rootView) {
        int id = R.id.preview_container;
        FrameLayout previewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (previewContainer != null) {
            int id2 = R.id.preview_unavailable_button;
            TextView previewUnavailableButton = (TextView) ViewBindings.findChildViewById(rootView, id2);
            if (previewUnavailableButton != null) {
                int id3 = R.id.preview_unavailable_icon;
                ImageView previewUnavailableIcon = (ImageView) ViewBindings.findChildViewById(rootView, id3);
                if (previewUnavailableIcon != null) {
                    int id4 = R.id.preview_unavailable_message;
                    TextView previewUnavailableMessage = (TextView) ViewBindings.findChildViewById(rootView, id4);
                    if (previewUnavailableMessage != null) {
                        return new BroadcastPreviewViewBinding((ConstraintLayout) rootView, previewContainer, previewUnavailableButton, previewUnavailableIcon, previewUnavailableMessage);
                    }
                    id = id4;
                } else {
                    // Example: if the container and button are present but the icon is absent,
                    // control lands here. The message lookup is skipped and the exception names
                    // preview_unavailable_icon.
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message. It throws
        // Resources.NotFoundException if the ID is unknown to those resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds the chatting_overlay_view layout, a ConstraintLayout root with one required ImageView
 * under webcam_off_icon. inflate creates the root and can attach it to a parent. bind checks that
 * single child with an early throw instead of the nested form used where several views are
 * required.
 */
package tv.twitch.android.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.broadcast.R;

public final class ChattingOverlayViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView webcamOffIcon;

    private ChattingOverlayViewBinding(ConstraintLayout rootView, ImageView webcamOffIcon) {
        this.rootView = rootView;
        this.webcamOffIcon = webcamOffIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes false to the inflater so that it returns the new root. When attachToParent is true,
     * parent must be non-null for addView.
     */
    public static ChattingOverlayViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chatting_overlay_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChattingOverlayViewBinding bind(View rootView) {
        int id = R.id.webcam_off_icon;
        ImageView webcamOffIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (webcamOffIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast to ConstraintLayout only after the icon is confirmed present.
        return new ChattingOverlayViewBinding((ConstraintLayout) rootView, webcamOffIcon);
    }
}

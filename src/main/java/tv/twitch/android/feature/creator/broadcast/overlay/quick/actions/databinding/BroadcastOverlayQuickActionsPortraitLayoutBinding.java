/*
 * Wraps the portrait quick actions layout so callers get typed references to its two image buttons
 * and its root ConstraintLayout. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each button by id and throws, naming the resource, at the first one that is
 * absent. The root view is also stored as quickActionsRoot, so getRoot and that field return the
 * same ConstraintLayout.
 */
package tv.twitch.android.feature.creator.broadcast.overlay.quick.actions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.creator.broadcast.overlay.quick.actions.R;

public final class BroadcastOverlayQuickActionsPortraitLayoutBinding implements ViewBinding
{
    private final ConstraintLayout rootView;
    public final AppCompatImageButton editStreamInfoQuickAction;
    public final ConstraintLayout quickActionsRoot;
    public final AppCompatImageButton shareStreamQuickAction;
    /**
     * Private, so in this class instances come only from bind, after every required child has been
     * found.
     */
    private BroadcastOverlayQuickActionsPortraitLayoutBinding(ConstraintLayout rootView, AppCompatImageButton editStreamInfoQuickAction, ConstraintLayout quickActionsRoot, AppCompatImageButton shareStreamQuickAction) {
        this.rootView = rootView;
        this.editStreamInfoQuickAction = editStreamInfoQuickAction;
        this.quickActionsRoot = quickActionsRoot;
        this.shareStreamQuickAction = shareStreamQuickAction;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BroadcastOverlayQuickActionsPortraitLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the XML root's layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    public static BroadcastOverlayQuickActionsPortraitLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and attaches by hand afterwards. That way the returned
        // view is the inflated layout itself, not the parent, which bind needs so it can cast it
        // to ConstraintLayout.
        View root = inflater.inflate(R.layout.broadcast_overlay_quick_actions_portrait_layout, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static BroadcastOverlayQuickActionsPortraitLayoutBinding bind(View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block with id still set to the view that was not
        // found. This skips construction and goes to the error path below.
        missingId: {
            id = R.id.edit_stream_info_quick_action;
            AppCompatImageButton editStreamInfoQuickAction = ViewBindings.findChildViewById(rootView, id);
            if (editStreamInfoQuickAction == null) {
                break missingId;
            }

            // The layout root serves as quickActionsRoot. The cast throws ClassCastException if
            // the inflated root is not a ConstraintLayout.
            ConstraintLayout quickActionsRoot = (ConstraintLayout) rootView;

            id = R.id.share_stream_quick_action;
            AppCompatImageButton shareStreamQuickAction = ViewBindings.findChildViewById(rootView, id);
            if (shareStreamQuickAction == null) {
                break missingId;
            }

            return new BroadcastOverlayQuickActionsPortraitLayoutBinding((ConstraintLayout) rootView, editStreamInfoQuickAction,
                    quickActionsRoot, shareStreamQuickAction);
        }
        // Reached only through a break. For example, if the share button is absent, id is
        // share_stream_quick_action and the message carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the broadcast_overlay_chat_wrapper layout: a LinearLayout
 * root, a FrameLayout container for chat input, and a RecyclerView for messages. inflate builds
 * the layout and can attach it to a parent. Both inflate paths finish in bind, which looks up each
 * required child by ID and throws if any is absent.
 */
package tv.twitch.android.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.broadcast.R;

public final class BroadcastOverlayChatWrapperBinding implements ViewBinding {
    public final FrameLayout chatMessageInputViewContainer;
    public final RecyclerView chatMessageRecyclerView;
    private final LinearLayout rootView;

    private BroadcastOverlayChatWrapperBinding(LinearLayout rootView, FrameLayout chatMessageInputViewContainer, RecyclerView chatMessageRecyclerView) {
        this.rootView = rootView;
        this.chatMessageInputViewContainer = chatMessageInputViewContainer;
        this.chatMessageRecyclerView = chatMessageRecyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BroadcastOverlayChatWrapperBinding inflate(LayoutInflater inflater) {
        // With no parent given, the inflated root gets no layout params from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static BroadcastOverlayChatWrapperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the new root rather than
        // the parent. The root is added by hand below, so bind always receives the layout's own
        // root.
        View root = inflater.inflate(R.layout.broadcast_overlay_chat_wrapper, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static BroadcastOverlayChatWrapperBinding bind(View rootView) {
        int id = R.id.chat_message_input_view_container;
        FrameLayout chatMessageInputViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (chatMessageInputViewContainer != null) {
            int id2 = R.id.chat_message_recycler_view;
            RecyclerView chatMessageRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id2);
            if (chatMessageRecyclerView != null) {
                return new BroadcastOverlayChatWrapperBinding((LinearLayout) rootView, chatMessageInputViewContainer, chatMessageRecyclerView);
            }
            // Replaces the first ID with the second, so the exception names the recycler view when
            // only that view is missing.
            id = id2;
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

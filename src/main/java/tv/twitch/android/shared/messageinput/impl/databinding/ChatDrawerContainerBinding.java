/*
 * Binds the chat_drawer_container layout, whose root view is itself the FrameLayout exposed as
 * chatDrawerContainer. inflate() inflates the layout detached, optionally attaches it to the
 * parent, then hands the root to bind(), which wraps it.
 */
package tv.twitch.android.shared.messageinput.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import tv.twitch.android.shared.messageinput.impl.R;

public final class ChatDrawerContainerBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind() passes the one root view for both fields.
     */
    public final FrameLayout chatDrawerContainer;
    private final FrameLayout rootView;

    private ChatDrawerContainerBinding(FrameLayout rootView, FrameLayout chatDrawerContainer) {
        this.rootView = rootView;
        this.chatDrawerContainer = chatDrawerContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ChatDrawerContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root instead of the parent, so
        // bind() receives the FrameLayout itself; attaching is done afterwards with addView.
        View root = inflater.inflate(R.layout.chat_drawer_container, parent, false);
        // When attachToParent is true, parent must not be null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatDrawerContainerBinding bind(View rootView) {
        if (rootView != null) {
            // The cast throws ClassCastException if the layout root is not a FrameLayout; a null
            // root instead reaches the NullPointerException below.
            FrameLayout frameLayout = (FrameLayout) rootView;
            return new ChatDrawerContainerBinding((FrameLayout) rootView, frameLayout);
        }
        throw new NullPointerException("rootView");
    }
}

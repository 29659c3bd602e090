/*
 * Binds the highlight pill layout, an icon and a small title text under a LinearLayout root, to
 * typed fields. Both inflate overloads end in bind, which can also take a view inflated elsewhere.
 * bind throws unless both children are found, so a returned binding never has a null field.
 */
package tv.twitch.android.shared.one.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.one.chat.R;

public final class OneChatHighlightPillBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView newEventPillIcon;
    public final TitleSmall newEventPillText;

    private OneChatHighlightPillBinding(LinearLayout rootView, ImageView newEventPillIcon, TitleSmall newEventPillText) {
        this.rootView = rootView;
        this.newEventPillIcon = newEventPillIcon;
        this.newEventPillText = newEventPillText;
    }

    public static OneChatHighlightPillBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container until a
        // caller adds it to one.
        return inflate(layoutInflater, null, false);
    }

    public static OneChatHighlightPillBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout parameters. Attaching
        // is done by hand, so bind gets the pill root, not the parent. viewGroup must be non-null
        // when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.one_chat_highlight_pill, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static OneChatHighlightPillBinding bind(View view) {
        int id = R.id.new_event_pill_icon;
        ImageView newEventPillIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (newEventPillIcon != null) {
            id = R.id.new_event_pill_text;
            TitleSmall newEventPillText = (TitleSmall) ViewBindings.findChildViewById(view, id);
            if (newEventPillText != null) {
                return new OneChatHighlightPillBinding((LinearLayout) view, newEventPillIcon, newEventPillText);
            }
        }
        // id holds the last id tried, so with the icon found but the text missing the message
        // names new_event_pill_text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

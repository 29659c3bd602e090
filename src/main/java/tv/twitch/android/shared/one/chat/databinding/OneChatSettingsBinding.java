/*
 * Binds the chat position settings layout to typed fields: two headers and five checkboxes, three
 * for vertical placement and two for horizontal placement, under a LinearLayout root. inflate
 * creates the layout and calls bind, and bind alone works on an existing view. Unlike the pill and
 * main layout bindings, there is no one-argument inflate, so callers always pass a parent and an
 * attach flag. bind fails on the first missing child, so a returned binding has all seven fields
 * set.
 */
package tv.twitch.android.shared.one.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.Header;
import tv.twitch.android.shared.one.chat.R;
import tv.twitch.android.shared.ui.elements.bottomsheet.LabeledCheckBox;

public final class OneChatSettingsBinding implements ViewBinding {
    public final LabeledCheckBox oneChatHorizontalLeft;
    public final Header oneChatHorizontalPositionTitle;
    public final LabeledCheckBox oneChatHorizontalRight;
    public final LabeledCheckBox oneChatVerticalBottom;
    public final LabeledCheckBox oneChatVerticalMiddle;
    public final Header oneChatVerticalPositionTitle;
    public final LabeledCheckBox oneChatVerticalTop;
    private final LinearLayout rootView;

    /**
     * Arguments follow the lookup order in bind, which runs alphabetically by id. All five
     * checkboxes share one type, so a swapped argument would still compile but bind the wrong
     * checkbox.
     */
    private OneChatSettingsBinding(LinearLayout rootView, LabeledCheckBox oneChatHorizontalLeft, Header oneChatHorizontalPositionTitle, LabeledCheckBox oneChatHorizontalRight, LabeledCheckBox oneChatVerticalBottom, LabeledCheckBox oneChatVerticalMiddle, Header oneChatVerticalPositionTitle, LabeledCheckBox oneChatVerticalTop) {
        this.rootView = rootView;
        this.oneChatHorizontalLeft = oneChatHorizontalLeft;
        this.oneChatHorizontalPositionTitle = oneChatHorizontalPositionTitle;
        this.oneChatHorizontalRight = oneChatHorizontalRight;
        this.oneChatVerticalBottom = oneChatVerticalBottom;
        this.oneChatVerticalMiddle = oneChatVerticalMiddle;
        this.oneChatVerticalPositionTitle = oneChatVerticalPositionTitle;
        this.oneChatVerticalTop = oneChatVerticalTop;
    }

    public static OneChatSettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only shapes the root's layout parameters; attaching is left to the addView
        // below so bind receives the settings root rather than the parent. viewGroup must be
        // non-null when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.one_chat_settings, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the seven children in order, storing each id before its lookup. With both
     * horizontal checkboxes and their title present but one_chat_vertical_bottom absent, the
     * exception names one_chat_vertical_bottom. A found view of another class fails at its cast
     * with ClassCastException.
     */
    public static OneChatSettingsBinding bind(View view) {
        int id = R.id.one_chat_horizontal_left;
        LabeledCheckBox oneChatHorizontalLeft = (LabeledCheckBox) ViewBindings.findChildViewById(view, id);
        if (oneChatHorizontalLeft != null) {
            id = R.id.one_chat_horizontal_position_title;
            Header oneChatHorizontalPositionTitle = (Header) ViewBindings.findChildViewById(view, id);
            if (oneChatHorizontalPositionTitle != null) {
                id = R.id.one_chat_horizontal_right;
                LabeledCheckBox oneChatHorizontalRight = (LabeledCheckBox) ViewBindings.findChildViewById(view, id);
                if (oneChatHorizontalRight != null) {
                    id = R.id.one_chat_vertical_bottom;
                    LabeledCheckBox oneChatVerticalBottom = (LabeledCheckBox) ViewBindings.findChildViewById(view, id);
                    if (oneChatVerticalBottom != null) {
                        id = R.id.one_chat_vertical_middle;
                        LabeledCheckBox oneChatVerticalMiddle = (LabeledCheckBox) ViewBindings.findChildViewById(view, id);
                        if (oneChatVerticalMiddle != null) {
                            id = R.id.one_chat_vertical_position_title;
                            Header oneChatVerticalPositionTitle = (Header) ViewBindings.findChildViewById(view, id);
                            if (oneChatVerticalPositionTitle != null) {
                                id = R.id.one_chat_vertical_top;
                                LabeledCheckBox oneChatVerticalTop = (LabeledCheckBox) ViewBindings.findChildViewById(view, id);
                                if (oneChatVerticalTop != null) {
                                    // The passed view itself becomes the root, so it must be a
                                    // LinearLayout or this cast throws ClassCastException.
                                    return new OneChatSettingsBinding((LinearLayout) view, oneChatHorizontalLeft, oneChatHorizontalPositionTitle, oneChatHorizontalRight, oneChatVerticalBottom, oneChatVerticalMiddle, oneChatVerticalPositionTitle, oneChatVerticalTop);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

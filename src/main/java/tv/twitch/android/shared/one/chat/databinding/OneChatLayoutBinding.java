/*
 * Binds the main chat overlay layout, whose root is a draggable constraint layout, to typed
 * references for its buttons, containers, spacers, barriers, draggable areas and the embedded
 * message view. inflate creates the layout and hands it to bind, while bind can also be called on
 * a view inflated elsewhere. bind checks the twenty-two required children one by one in a fixed
 * order, stopping at the first it cannot find, and wraps the message subtree in its own
 * OneChatMessageBinding. Once built, every public field is final and non-null, so callers can use
 * them without checks.
 */
package tv.twitch.android.shared.one.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.patterns.Callout;
import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.shared.one.chat.R;
import tv.twitch.android.shared.ui.elements.draggable.DraggableConstraintLayout;

public final class OneChatLayoutBinding implements ViewBinding {
    /**
     * Typed as the draggable subclass so getRoot can return it without a cast. bind casts the
     * passed view to this type, so a root of any other class fails there with ClassCastException.
     */
    private final DraggableConstraintLayout rootView;
    public final View balanceChangeAnimation;
    public final ImageButton bitsButton;
    public final ImageButton channelPointsButton;
    public final View divider;
    public final ImageButton emotePicker;
    public final BodySmall messageInput;
    public final FrameLayout oneChatAutomodSnackbar;
    public final Barrier oneChatBottomBarrier;
    public final Callout oneChatCallout;
    public final FrameLayout oneChatExpandedChatContainer;
    public final FrameLayout oneChatFollowSubButtonContainer;
    public final FrameLayout oneChatHighlightPillContainer;
    /**
     * Holds a nested binding rather than a view: its getRoot gives the message view itself, and
     * its fields reach the views inside that message.
     */
    public final OneChatMessageBinding oneChatMessage;
    public final View oneChatMessageActionsDraggableArea;
    public final View oneChatMessageDraggableArea;
    public final Space oneChatMessageLeftSpacing;
    public final Space oneChatMessageRightSpacing;
    public final Barrier oneChatTopBarrier;
    public final ImageView showChatIcon;
    public final ConstraintLayout splitButton;
    public final Space splitButtonLeftSpacing;
    public final Space splitButtonRightSpacing;

    /**
     * Arguments arrive in the same order as the lookups in bind. Several share a type such as
     * ImageButton, FrameLayout, Space or Barrier, so swapping two of them in a call would still
     * compile but would wire the wrong views to the fields.
     */
    private OneChatLayoutBinding(DraggableConstraintLayout rootView, View balanceChangeAnimation, ImageButton bitsButton, ImageButton channelPointsButton, View divider, ImageButton emotePicker, BodySmall messageInput, FrameLayout oneChatAutomodSnackbar, Barrier oneChatBottomBarrier, Callout oneChatCallout, FrameLayout oneChatExpandedChatContainer, FrameLayout oneChatFollowSubButtonContainer, FrameLayout oneChatHighlightPillContainer, OneChatMessageBinding oneChatMessage, View oneChatMessageActionsDraggableArea, View oneChatMessageDraggableArea, Space oneChatMessageLeftSpacing, Space oneChatMessageRightSpacing, Barrier oneChatTopBarrier, ImageView showChatIcon, ConstraintLayout splitButton, Space splitButtonLeftSpacing, Space splitButtonRightSpacing) {
        this.rootView = rootView;
        this.balanceChangeAnimation = balanceChangeAnimation;
        this.bitsButton = bitsButton;
        this.channelPointsButton = channelPointsButton;
        this.divider = divider;
        this.emotePicker = emotePicker;
        this.messageInput = messageInput;
        this.oneChatAutomodSnackbar = oneChatAutomodSnackbar;
        this.oneChatBottomBarrier = oneChatBottomBarrier;
        this.oneChatCallout = oneChatCallout;
        this.oneChatExpandedChatContainer = oneChatExpandedChatContainer;
        this.oneChatFollowSubButtonContainer = oneChatFollowSubButtonContainer;
        this.oneChatHighlightPillContainer = oneChatHighlightPillContainer;
        this.oneChatMessage = oneChatMessage;
        this.oneChatMessageActionsDraggableArea = oneChatMessageActionsDraggableArea;
        this.oneChatMessageDraggableArea = oneChatMessageDraggableArea;
        this.oneChatMessageLeftSpacing = oneChatMessageLeftSpacing;
        this.oneChatMessageRightSpacing = oneChatMessageRightSpacing;
        this.oneChatTopBarrier = oneChatTopBarrier;
        this.showChatIcon = showChatIcon;
        this.splitButton = splitButton;
        this.splitButtonLeftSpacing = splitButtonLeftSpacing;
        this.splitButtonRightSpacing = splitButtonRightSpacing;
    }

    public static OneChatLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container until a
        // caller adds it to one.
        return inflate(layoutInflater, null, false);
    }

    public static OneChatLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given to the inflater only so the root's layout parameters are built for
        // that container. Attaching is done by hand below because inflating with attachment on
        // would return the parent, and bind would then search the wrong view. viewGroup must not
        // be null when attachToParent is true, or addView throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.one_chat_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the required ids in a fixed order, each lookup nested inside the previous success, and
     * returns a binding only when all twenty-two are found. A missing view falls through every
     * enclosing if to the throw at the end. A found view whose class does not match its cast
     * raises ClassCastException at that cast instead.
     */
    public static OneChatLayoutBinding bind(View view) {
        // id is reassigned before every lookup, so after a failure it still holds the id that was
        // not found. For example, with the first four views present and the emote picker absent,
        // the exception names emote_picker.
        int id = R.id.balance_change_animation;
        View balanceChangeAnimation = ViewBindings.findChildViewById(view, id);
        if (balanceChangeAnimation != null) {
            id = R.id.bits_button;
            ImageButton bitsButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (bitsButton != null) {
                id = R.id.channel_points_button;
                ImageButton channelPointsButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                if (channelPointsButton != null) {
                    id = R.id.divider;
                    View divider = ViewBindings.findChildViewById(view, id);
                    if (divider != null) {
                        id = R.id.emote_picker;
                        ImageButton emotePicker = (ImageButton) ViewBindings.findChildViewById(view, id);
                        if (emotePicker != null) {
                            // The message input id belongs to the message input module
                            id = tv.twitch.android.shared.messageinput.impl.R.id.message_input;
                            BodySmall messageInput = (BodySmall) ViewBindings.findChildViewById(view, id);
                            if (messageInput != null) {
                                id = R.id.one_chat_automod_snackbar;
                                FrameLayout oneChatAutomodSnackbar = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                if (oneChatAutomodSnackbar != null) {
                                    id = R.id.one_chat_bottom_barrier;
                                    Barrier oneChatBottomBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
                                    if (oneChatBottomBarrier != null) {
                                        id = R.id.one_chat_callout;
                                        Callout oneChatCallout = (Callout) ViewBindings.findChildViewById(view, id);
                                        if (oneChatCallout != null) {
                                            id = R.id.one_chat_expanded_chat_container;
                                            FrameLayout oneChatExpandedChatContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                            if (oneChatExpandedChatContainer != null) {
                                                id = R.id.one_chat_follow_sub_button_container;
                                                FrameLayout oneChatFollowSubButtonContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                if (oneChatFollowSubButtonContainer != null) {
                                                    id = R.id.one_chat_highlight_pill_container;
                                                    FrameLayout oneChatHighlightPillContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                    if (oneChatHighlightPillContainer != null) {
                                                        id = R.id.one_chat_message;
                                                        // Fetched as a plain View, then handed to
                                                        // OneChatMessageBinding.bind, which checks the
                                                        // message's own children. If one of those is
                                                        // missing, that nested call throws with its own id
                                                        // before any of the later views here is looked up.
                                                        // So the message subtree is reported ahead of the
                                                        // draggable areas, spacers, barrier, icon and split
                                                        // button.
                                                        View oneChatMessageView = ViewBindings.findChildViewById(view, id);
                                                        if (oneChatMessageView != null) {
                                                            OneChatMessageBinding oneChatMessage = OneChatMessageBinding.bind(oneChatMessageView);
                                                            id = R.id.one_chat_message_actions_draggable_area;
                                                            View oneChatMessageActionsDraggableArea = ViewBindings.findChildViewById(view, id);
                                                            if (oneChatMessageActionsDraggableArea != null) {
                                                                id = R.id.one_chat_message_draggable_area;
                                                                View oneChatMessageDraggableArea = ViewBindings.findChildViewById(view, id);
                                                                if (oneChatMessageDraggableArea != null) {
                                                                    id = R.id.one_chat_message_left_spacing;
                                                                    Space oneChatMessageLeftSpacing = (Space) ViewBindings.findChildViewById(view, id);
                                                                    if (oneChatMessageLeftSpacing != null) {
                                                                        id = R.id.one_chat_message_right_spacing;
                                                                        Space oneChatMessageRightSpacing = (Space) ViewBindings.findChildViewById(view, id);
                                                                        if (oneChatMessageRightSpacing != null) {
                                                                            id = R.id.one_chat_top_barrier;
                                                                            Barrier oneChatTopBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
                                                                            if (oneChatTopBarrier != null) {
                                                                                id = R.id.show_chat_icon;
                                                                                ImageView showChatIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                if (showChatIcon != null) {
                                                                                    id = R.id.split_button;
                                                                                    ConstraintLayout splitButton = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                    if (splitButton != null) {
                                                                                        id = R.id.split_button_left_spacing;
                                                                                        Space splitButtonLeftSpacing = (Space) ViewBindings.findChildViewById(view, id);
                                                                                        if (splitButtonLeftSpacing != null) {
                                                                                            id = R.id.split_button_right_spacing;
                                                                                            Space splitButtonRightSpacing = (Space) ViewBindings.findChildViewById(view, id);
                                                                                            if (splitButtonRightSpacing != null) {
                                                                                                // The root is not looked up but cast from the view
                                                                                                // passed in. The argument order must match the
                                                                                                // constructor's parameter list exactly.
                                                                                                return new OneChatLayoutBinding((DraggableConstraintLayout) view, balanceChangeAnimation, bitsButton, channelPointsButton, divider, emotePicker, messageInput, oneChatAutomodSnackbar, oneChatBottomBarrier, oneChatCallout, oneChatExpandedChatContainer, oneChatFollowSubButtonContainer, oneChatHighlightPillContainer, oneChatMessage, oneChatMessageActionsDraggableArea, oneChatMessageDraggableArea, oneChatMessageLeftSpacing, oneChatMessageRightSpacing, oneChatTopBarrier, showChatIcon, splitButton, splitButtonLeftSpacing, splitButtonRightSpacing);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. The message uses the resource name of the
        // last id tried, which is the missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public DraggableConstraintLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Binds the views of a single chat message to typed fields under a ConstraintLayout root. These
 * include header and body text, background, animation view, emote images, notice icon, system
 * message and a view group. It offers only bind, so the message view must already exist;
 * OneChatLayoutBinding finds it inside the chat layout and calls bind here. bind checks eleven
 * required children in order and throws on the first missing one, which means an existing binding
 * has no null fields.
 */
package tv.twitch.android.shared.one.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.core.ui.kit.principles.typography.Footnote;
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall;
import tv.twitch.android.shared.one.chat.R;
import tv.twitch.android.shared.ui.elements.image.SquareNetworkImageWidget;

public final class OneChatMessageBinding implements ViewBinding {
    public final FrameLayout accentFrameLayout;
    public final Barrier chatHeaderBarrier;
    public final TitleExtraSmall chatMessage;
    public final View chatMessageBackground;
    public final LottieAnimationView chatMessageEffectView;
    public final Footnote chatMessageHeader;
    public final SquareNetworkImageWidget emoteIcon;
    public final TextView gigantifiedEmoteContainer;
    public final ImageView noticeIcon;
    /**
     * Declared among the public fields but kept private; bind fills it with the same object it
     * passes as oneChatMessageContainer.
     */
    private final ConstraintLayout rootView;
    /**
     * Not searched for among the children: bind passes the root here, so this field and getRoot
     * always refer to the same layout.
     */
    public final ConstraintLayout oneChatMessageContainer;
    public final BodySmall systemMessage;
    /**
     * A ConstraintLayout Group; changing its visibility changes that of every view it references,
     * letting the listed views be shown or hidden together.
     */
    public final Group userNoticeViews;

    /**
     * Receives the root twice, first as rootView and again as the container. The remaining
     * arguments follow the lookup order in bind.
     */
    private OneChatMessageBinding(ConstraintLayout rootView, FrameLayout accentFrameLayout, Barrier chatHeaderBarrier, TitleExtraSmall chatMessage, View chatMessageBackground, LottieAnimationView chatMessageEffectView, Footnote chatMessageHeader, SquareNetworkImageWidget emoteIcon, TextView gigantifiedEmoteContainer, ImageView noticeIcon, ConstraintLayout oneChatMessageContainer, BodySmall systemMessage, Group userNoticeViews) {
        this.rootView = rootView;
        this.accentFrameLayout = accentFrameLayout;
        this.chatHeaderBarrier = chatHeaderBarrier;
        this.chatMessage = chatMessage;
        this.chatMessageBackground = chatMessageBackground;
        this.chatMessageEffectView = chatMessageEffectView;
        this.chatMessageHeader = chatMessageHeader;
        this.emoteIcon = emoteIcon;
        this.gigantifiedEmoteContainer = gigantifiedEmoteContainer;
        this.noticeIcon = noticeIcon;
        this.oneChatMessageContainer = oneChatMessageContainer;
        this.systemMessage = systemMessage;
        this.userNoticeViews = userNoticeViews;
    }

    /**
     * Each id is stored in id before its lookup, so on failure the exception names the first
     * missing view. For example, it names chat_message when the accent frame and header barrier
     * are found but the message text is not. A found view of the wrong class fails at its cast
     * with ClassCastException instead.
     */
    public static OneChatMessageBinding bind(View view) {
        int id = R.id.accent_frame_layout;
        FrameLayout accentFrameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (accentFrameLayout != null) {
            id = R.id.chat_header_barrier;
            Barrier chatHeaderBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
            if (chatHeaderBarrier != null) {
                id = R.id.chat_message;
                TitleExtraSmall chatMessage = (TitleExtraSmall) ViewBindings.findChildViewById(view, id);
                if (chatMessage != null) {
                    id = R.id.chat_message_background;
                    View chatMessageBackground = ViewBindings.findChildViewById(view, id);
                    if (chatMessageBackground != null) {
                        id = R.id.chat_message_effect_view;
                        LottieAnimationView chatMessageEffectView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                        if (chatMessageEffectView != null) {
                            id = R.id.chat_message_header;
                            Footnote chatMessageHeader = (Footnote) ViewBindings.findChildViewById(view, id);
                            if (chatMessageHeader != null) {
                                id = R.id.emote_icon;
                                SquareNetworkImageWidget emoteIcon = (SquareNetworkImageWidget) ViewBindings.findChildViewById(view, id);
                                if (emoteIcon != null) {
                                    id = R.id.gigantified_emote_container;
                                    TextView gigantifiedEmoteContainer = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (gigantifiedEmoteContainer != null) {
                                        id = R.id.notice_icon;
                                        ImageView noticeIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (noticeIcon != null) {
                                            // The root view doubles as the message container
                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                            // The root cast just above runs only after nine
                                            // children have been found. So a root that is not a
                                            // ConstraintLayout fails with ClassCastException at
                                            // that point rather than at the start of bind.
                                            id = R.id.system_message;
                                            BodySmall systemMessage = (BodySmall) ViewBindings.findChildViewById(view, id);
                                            if (systemMessage != null) {
                                                id = R.id.user_notice_views;
                                                Group userNoticeViews = (Group) ViewBindings.findChildViewById(view, id);
                                                if (userNoticeViews != null) {
                                                    // constraintLayout appears twice here: once as the
                                                    // root and once as the message container.
                                                    return new OneChatMessageBinding(constraintLayout, accentFrameLayout, chatHeaderBarrier, chatMessage, chatMessageBackground, chatMessageEffectView, chatMessageHeader, emoteIcon, gigantifiedEmoteContainer, noticeIcon, constraintLayout, systemMessage, userNoticeViews);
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
        // Reached only when a lookup returned null. The message carries the resource name of the
        // id that failed, which is also what the enclosing chat layout binding surfaces when it
        // calls this.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Wraps the approaching expanded layout, whose root is a ScrollView, and exposes its countdown
 * widget, explanation texts, headers and a container through typed fields. inflate inflates the
 * layout detached, may add it to a parent, and then calls bind. bind checks six required children
 * in a fixed order and builds the binding only when all are present. The first missing one ends
 * bind with a NullPointerException naming its id.
 */
package tv.twitch.android.feature.hypetrain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.core.ui.kit.principles.typography.Header;
import tv.twitch.android.feature.hypetrain.R;
import tv.twitch.android.shared.ui.elements.progress.CountdownProgressBarWidget;

public final class HypeTrainApproachingExpandedLayoutBinding implements ViewBinding {
    public final CountdownProgressBarWidget countdownProgress;
    public final BodySmall explanationFirst;
    public final BodySmall explanationSecond;
    /**
     * Only a FrameLayout reference is held here; whatever is shown inside it is added by other
     * code at run time.
     */
    public final FrameLayout levelEmoteRewardsListContainer;
    public final Header levelEmotes;
    public final Header question;
    /**
     * Typed as ScrollView because bind casts the root to ScrollView, unlike the ConstraintLayout
     * roots of the other bindings.
     */
    private final ScrollView rootView;

    /**
     * explanationFirst and explanationSecond are both BodySmall, and levelEmotes and question are
     * both Header, so only argument position keeps each pair apart; the order matches bind's
     * lookups.
     */
    private HypeTrainApproachingExpandedLayoutBinding(ScrollView scrollView, CountdownProgressBarWidget countdownProgressBarWidget, BodySmall bodySmall, BodySmall bodySmall2, FrameLayout frameLayout, Header header, Header header2) {
        this.rootView = scrollView;
        this.countdownProgress = countdownProgressBarWidget;
        this.explanationFirst = bodySmall;
        this.explanationSecond = bodySmall2;
        this.levelEmoteRewardsListContainer = frameLayout;
        this.levelEmotes = header;
        this.question = header2;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the inflated ScrollView has no parent layout params until the caller adds it
     * somewhere.
     */
    public static HypeTrainApproachingExpandedLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false and any attachment is done by addView afterwards; z true with a
     * null viewGroup throws a NullPointerException. Because addView runs before bind, a failed
     * bind leaves the view attached.
     */
    public static HypeTrainApproachingExpandedLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.hype_train_approaching_expanded_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The root must be a ScrollView; otherwise the cast at construction throws ClassCastException,
     * and only after all six lookups succeeded.
     */
    public static HypeTrainApproachingExpandedLayoutBinding bind(View view) {
        // i tracks the id being resolved so the exception names the first failed lookup.
        int i = R.id.countdown_progress;
        CountdownProgressBarWidget countdownProgressBarWidget = (CountdownProgressBarWidget) ViewBindings.findChildViewById(view, i);
        if (countdownProgressBarWidget != null) {
            i = R.id.explanation_first;
            BodySmall bodySmall = (BodySmall) ViewBindings.findChildViewById(view, i);
            if (bodySmall != null) {
                i = R.id.explanation_second;
                BodySmall bodySmall2 = (BodySmall) ViewBindings.findChildViewById(view, i);
                if (bodySmall2 != null) {
                    i = R.id.level_emote_rewards_list_container;
                    // A level_emote_rewards_list_container that is a different ViewGroup than
                    // FrameLayout fails this cast with ClassCastException.
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (frameLayout != null) {
                        i = R.id.level_emotes;
                        Header header = (Header) ViewBindings.findChildViewById(view, i);
                        if (header != null) {
                            i = R.id.question;
                            Header header2 = (Header) ViewBindings.findChildViewById(view, i);
                            if (header2 != null) {
                                // Reached only when all six children are non-null, so no field of
                                // the binding is ever null.
                                return new HypeTrainApproachingExpandedLayoutBinding((ScrollView) view, countdownProgressBarWidget, bodySmall, bodySmall2, frameLayout, header, header2);
                            }
                        }
                    }
                }
            }
        }
        // Example: if countdown_progress, explanation_first and explanation_second exist but
        // level_emote_rewards_list_container does not, the message ends with
        // id/level_emote_rewards_list_container.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

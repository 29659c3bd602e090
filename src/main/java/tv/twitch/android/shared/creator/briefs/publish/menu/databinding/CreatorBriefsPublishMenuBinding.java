/*
 * Binds the publish menu layout to typed fields: two button and card pairs named for public and
 * subscribers publishing, plus a ComposeView for the save button. Inflate builds the tree from
 * R.layout.creator_briefs_publish_menu, adds it to parent when asked, and passes the root to bind.
 * Bind looks up the five children by id in a fixed order. All of them must be present, or it
 * throws, naming the first one missing. getRoot returns the ConstraintLayout root.
 */
package tv.twitch.android.shared.creator.briefs.publish.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.shared.creator.briefs.publish.menu.R;

public final class CreatorBriefsPublishMenuBinding implements ViewBinding {
    public final Button publicPublishButton;
    public final CardView publicPublishButtonCard;
    private final ConstraintLayout rootView;
    public final ComposeView saveButtonComposeView;
    public final Button subscribersPublishButton;
    public final CardView subscribersPublishButtonCard;

    /**
     * Private, so instances come only from bind, with every view already checked for null.
     */
    private CreatorBriefsPublishMenuBinding(ConstraintLayout rootView, Button publicPublishButton, CardView publicPublishButtonCard, ComposeView saveButtonComposeView, Button subscribersPublishButton, CardView subscribersPublishButtonCard) {
        this.rootView = rootView;
        this.publicPublishButton = publicPublishButton;
        this.publicPublishButtonCard = publicPublishButtonCard;
        this.saveButtonComposeView = saveButtonComposeView;
        this.subscribersPublishButton = subscribersPublishButton;
        this.subscribersPublishButtonCard = subscribersPublishButtonCard;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CreatorBriefsPublishMenuBinding inflate(LayoutInflater inflater) {
        // Detached form: there is no parent, so the root is not attached and gets no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    public static CreatorBriefsPublishMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root itself; when attachToParent
        // is true, parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.creator_briefs_publish_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreatorBriefsPublishMenuBinding bind(View rootView) {
        // id tracks the current lookup, so when any find returns null the message below names that
        // view. For example, a missing save_button_compose_view leaves id at
        // R.id.save_button_compose_view after the two earlier finds have succeeded.
        int id = R.id.public_publish_button;
        Button publicPublishButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (publicPublishButton != null) {
            id = R.id.public_publish_button_card;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = R.id.save_button_compose_view;
                ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                if (composeView != null) {
                    id = R.id.subscribers_publish_button;
                    Button button = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (button != null) {
                        id = R.id.subscribers_publish_button_card;
                        CardView cardView2 = (CardView) ViewBindings.findChildViewById(rootView, id);
                        if (cardView2 != null) {
                            // Reached only when all five lookups succeed; the root cast throws
                            // ClassCastException if the layout root is not a ConstraintLayout.
                            return new CreatorBriefsPublishMenuBinding((ConstraintLayout) rootView, publicPublishButton, cardView, composeView, button, cardView2);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

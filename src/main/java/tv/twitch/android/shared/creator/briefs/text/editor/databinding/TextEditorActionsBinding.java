/*
 * Binds the text editor actions bar: inflate builds text_editor_actions, optionally attaches it,
 * and bind resolves ten child views under a ConstraintLayout root. These are seven ImageViews, a
 * ConstraintLayout color button, a FrameLayout picker container and a LinearLayout style list.
 * Callers reach the controls through the public fields, and the binding itself holds references
 * only, attaching no listeners.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.briefs.text.editor.R;

public final class TextEditorActionsBinding implements ViewBinding {
    public final ImageView alignmentButton;
    public final ImageView backgroundButton;
    /**
     * colorButton is typed ConstraintLayout rather than ImageView, so code that changes it must
     * treat it as a layout. colorButtonBorder and colorButtonColorIndicator are looked up
     * separately from the root, not through colorButton.
     */
    public final ConstraintLayout colorButton;
    public final ImageView colorButtonBorder;
    public final ImageView colorButtonColorIndicator;
    public final ImageView emoteButton;
    public final ImageView fontButton;
    public final ImageView mentionButton;
    public final FrameLayout pickerListContainer;
    private final ConstraintLayout rootView;
    public final LinearLayout styleActionsList;

    private TextEditorActionsBinding(ConstraintLayout rootView, ImageView alignmentButton, ImageView backgroundButton, ConstraintLayout colorButton, ImageView colorButtonBorder, ImageView colorButtonColorIndicator, ImageView emoteButton, ImageView fontButton, ImageView mentionButton, FrameLayout pickerListContainer, LinearLayout styleActionsList) {
        this.rootView = rootView;
        this.alignmentButton = alignmentButton;
        this.backgroundButton = backgroundButton;
        this.colorButton = colorButton;
        this.colorButtonBorder = colorButtonBorder;
        this.colorButtonColorIndicator = colorButtonColorIndicator;
        this.emoteButton = emoteButton;
        this.fontButton = fontButton;
        this.mentionButton = mentionButton;
        this.pickerListContainer = pickerListContainer;
        this.styleActionsList = styleActionsList;
    }

    /**
     * Walks the ten ids in a fixed order, nesting each check inside the previous success, so the
     * constructor runs only when every lookup returned non-null.
     */
    public static TextEditorActionsBinding bind(View view) {
        int id = R.id.alignment_button;
        // ViewBindings.findChildViewById searches each child subtree of the root, so a control can
        // sit at any depth in the layout, not only as a direct child.
        ImageView alignmentButton = (ImageView) ViewBindings.findChildViewById(view, id);
        if (alignmentButton != null) {
            id = R.id.background_button;
            ImageView backgroundButton = (ImageView) ViewBindings.findChildViewById(view, id);
            if (backgroundButton != null) {
                id = R.id.color_button;
                ConstraintLayout colorButton = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (colorButton != null) {
                    id = R.id.color_button_border;
                    ImageView colorButtonBorder = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (colorButtonBorder != null) {
                        id = R.id.color_button_color_indicator;
                        ImageView colorButtonColorIndicator = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (colorButtonColorIndicator != null) {
                            id = R.id.emote_button;
                            ImageView emoteButton = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (emoteButton != null) {
                                id = R.id.font_button;
                                ImageView fontButton = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (fontButton != null) {
                                    id = R.id.mention_button;
                                    ImageView mentionButton = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (mentionButton != null) {
                                        id = R.id.picker_list_container;
                                        FrameLayout pickerListContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                        if (pickerListContainer != null) {
                                            // id is reassigned before every lookup. If, say, only
                                            // style_actions_list is missing, the nine earlier
                                            // checks pass, id holds R.id.style_actions_list and
                                            // the exception below reports that resource name.
                                            id = R.id.style_actions_list;
                                            LinearLayout styleActionsList = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (styleActionsList != null) {
                                                return new TextEditorActionsBinding((ConstraintLayout) view, alignmentButton, backgroundButton, colorButton, colorButtonBorder, colorButtonColorIndicator, emoteButton, fontButton, mentionButton, pickerListContainer, styleActionsList);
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
        // A NullPointerException is thrown instead of returning null, so any binding returned has
        // every field non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TextEditorActionsBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, so the returned root is detached.
        return inflate(layoutInflater, null, false);
    }

    public static TextEditorActionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // false is passed so inflate returns the new ConstraintLayout itself, which bind needs as
        // its root. Attaching, when requested, is done by the explicit addView below.
        View inflate = layoutInflater.inflate(R.layout.text_editor_actions, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup when attachToParent is true; the one-argument overload
            // never reaches this line.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

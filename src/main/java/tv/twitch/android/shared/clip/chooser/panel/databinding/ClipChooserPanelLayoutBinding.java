/*
 * Binds the clip chooser panel layout to typed fields: a pager container, a dismiss button, a
 * header container with its title, and a sort button. inflate() creates the view tree from the
 * layout id, optionally adds it to a parent, and then always hands it to bind(). bind() finds
 * every required child by id and builds the binding only if all five exist. Otherwise it fails
 * with the resource name of the first missing id.
 */
package tv.twitch.android.shared.clip.chooser.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.SubtitleDefault;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.shared.clip.chooser.panel.R;

/**
 * Holds direct references to the panel's child views, so callers can reach them without repeated
 * id lookups.
 */
public final class ClipChooserPanelLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout clipsPagerContainer;

  public final AppCompatImageView dismissButton;

  public final LinearLayout headerContainer;

  public final TitleDefault headerTitle;

  public final SubtitleDefault sortButton;

  private ClipChooserPanelLayoutBinding(ConstraintLayout rootView, FrameLayout clipsPagerContainer,
      AppCompatImageView dismissButton, LinearLayout headerContainer, TitleDefault headerTitle,
      SubtitleDefault sortButton) {
    this.rootView = rootView;
    this.clipsPagerContainer = clipsPagerContainer;
    this.dismissButton = dismissButton;
    this.headerContainer = headerContainer;
    this.headerTitle = headerTitle;
    this.sortButton = sortButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ClipChooserPanelLayoutBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  public static ClipChooserPanelLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always given false, and attaching is done by hand just below. If
    // attachToParent is true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.clip_chooser_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClipChooserPanelLayoutBinding bind(View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.clips_pager_container;
      FrameLayout clipsPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clipsPagerContainer == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      AppCompatImageView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_title;
      TitleDefault headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.sort_button;
      SubtitleDefault sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding any other kind of root view throws a
      // ClassCastException even when all five children are found.
      return new ClipChooserPanelLayoutBinding((ConstraintLayout) rootView, clipsPagerContainer,
          dismissButton, headerContainer, headerTitle, sortButton);
    }
    // id still holds the value from the lookup that failed. For example, if the dismiss button is
    // absent, the message names dismiss_button, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

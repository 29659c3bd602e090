/*
 * Binds the clip manager toolbar layout to typed fields: three FrameLayout containers for the
 * delete, download and share buttons, and start and end Guidelines. inflate() creates the tree
 * from the layout id, attaches it only on request, and passes it to bind(). bind() looks up all
 * five children by id in a fixed order and builds the binding only when each one exists. Otherwise
 * it throws with the name of the first missing id.
 */
package tv.twitch.android.shared.clip.manager.toolbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.clip.manager.toolbar.R;

/**
 * The container fields are empty holders; filling them with button views is left to the code that
 * uses this binding.
 */
public final class ClipManagerToolbarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout deleteButtonContainer;

  public final FrameLayout downloadButtonContainer;

  public final Guideline menuItemButtonEndGuideline;

  public final Guideline menuItemButtonStartGuideline;

  public final FrameLayout shareButtonContainer;

  private ClipManagerToolbarBinding(ConstraintLayout rootView, FrameLayout deleteButtonContainer,
      FrameLayout downloadButtonContainer, Guideline menuItemButtonEndGuideline,
      Guideline menuItemButtonStartGuideline, FrameLayout shareButtonContainer) {
    this.rootView = rootView;
    this.deleteButtonContainer = deleteButtonContainer;
    this.downloadButtonContainer = downloadButtonContainer;
    this.menuItemButtonEndGuideline = menuItemButtonEndGuideline;
    this.menuItemButtonStartGuideline = menuItemButtonStartGuideline;
    this.shareButtonContainer = shareButtonContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ClipManagerToolbarBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static ClipManagerToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater always receives false, so attaching happens only through addView below, which
    // throws if attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.clip_manager_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClipManagerToolbarBinding bind(View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.delete_button_container;
      FrameLayout deleteButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonContainer == null) {
        break missingId;
      }

      id = R.id.download_button_container;
      FrameLayout downloadButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonContainer == null) {
        break missingId;
      }

      // The guidelines are required like the containers, so a layout that lacks either guideline
      // fails binding even if all three containers are present.
      id = R.id.menu_item_button_end_guideline;
      Guideline menuItemButtonEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (menuItemButtonEndGuideline == null) {
        break missingId;
      }

      id = R.id.menu_item_button_start_guideline;
      Guideline menuItemButtonStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (menuItemButtonStartGuideline == null) {
        break missingId;
      }

      id = R.id.share_button_container;
      FrameLayout shareButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws a
      // ClassCastException after all lookups succeed.
      return new ClipManagerToolbarBinding((ConstraintLayout) rootView, deleteButtonContainer,
          downloadButtonContainer, menuItemButtonEndGuideline, menuItemButtonStartGuideline,
          shareButtonContainer);
    }
    // id keeps the id of the failed lookup. For example, if the download container is missing,
    // only the delete container was checked before it, and the message names
    // download_button_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

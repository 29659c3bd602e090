/*
 * Binds the main camera screen: a ConstraintLayout root holding a PreviewView viewfinder, a
 * ComposeView mode selector, a Callout, and FrameLayout containers for the controls and the
 * permission view. inflate builds the tree and hands it to bind. bind looks up all five children
 * in order and returns a binding only when each one is present; otherwise it throws, naming the
 * first missing id. The fields are final and assigned once.
 */
package tv.twitch.android.shared.stories.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.patterns.Callout;
import tv.twitch.android.shared.stories.camera.R;

public final class StoriesCameraLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView cameraModeSelectorComposeView;

  @NonNull
  public final FrameLayout controlsContainer;

  @NonNull
  public final FrameLayout permissionViewContainer;

  @NonNull
  public final Callout recordVideoCallout;

  @NonNull
  public final PreviewView viewFinder;

  private StoriesCameraLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView cameraModeSelectorComposeView,
      @NonNull FrameLayout controlsContainer,
      @NonNull FrameLayout permissionViewContainer, @NonNull Callout recordVideoCallout,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.cameraModeSelectorComposeView = cameraModeSelectorComposeView;
    this.controlsContainer = controlsContainer;
    this.permissionViewContainer = permissionViewContainer;
    this.recordVideoCallout = recordVideoCallout;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesCameraLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Lookups run in the order listed here and stop at the first absence. id is set before each
    // one, so it names that view at the throw: a missing controls container is reported even if
    // the viewfinder is also missing.
    missingId: {
      id = R.id.camera_mode_selector_compose_view;
      ComposeView cameraModeSelectorComposeView = ViewBindings.findChildViewById(rootView, id);
      if (cameraModeSelectorComposeView == null) {
        break missingId;
      }

      id = R.id.controls_container;
      FrameLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.permission_view_container;
      FrameLayout permissionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionViewContainer == null) {
        break missingId;
      }

      id = R.id.record_video_callout;
      // The generic lookup is cast to the assignment's type, so a view with this id but of another
      // class throws ClassCastException here.
      Callout recordVideoCallout = ViewBindings.findChildViewById(rootView, id);
      if (recordVideoCallout == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a ConstraintLayout.
      return new StoriesCameraLayoutBinding((ConstraintLayout) rootView,
          cameraModeSelectorComposeView, controlsContainer, permissionViewContainer,
          recordVideoCallout, viewFinder);
    }
    // getResourceName turns the int id into its full resource name, such as one ending in
    // id/view_finder, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StoriesCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters; false keeps the inflater from
    // attaching and makes it return the root.
    View root = inflater.inflate(R.layout.stories_camera_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

package tv.twitch.android.shared.ui.elements.bottomsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate;
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher;
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate;
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent;
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState;
import tv.twitch.android.shared.ui.elements.R;

/**
 * A sheet that slides up from the bottom over a dimmed background and shows one view delegate at a
 * time. Hidden means collapsed with no peek height (BottomSheetBehavior.STATE_COLLAPSED, 4), so
 * listeners treat state 4 as closed. Every state change is also published as
 * {@link BottomSheetEvent.StateChanged}.
 */
public class BottomSheetBehaviorViewDelegate
        extends RxViewDelegate<BottomSheetBehaviorViewDelegate.State, BottomSheetBehaviorViewDelegate.BottomSheetEvent> {

    public interface BottomSheetStateChangedListener {
        void onStateChanged(@NonNull View bottomSheet, int newState);
    }

    public static final class State implements ViewDelegateState {
        private State() {
        }
    }

    public abstract static class BottomSheetEvent implements ViewDelegateEvent {
        private BottomSheetEvent() {
        }

        public static final class StateChanged extends BottomSheetEvent {
            private final int newState;

            public StateChanged(int newState) {
                this.newState = newState;
            }

            public int getNewState() {
                return newState;
            }
        }
    }

    private final View background;
    private final FrameLayout bottomSheet;
    private final BottomSheetBehavior<FrameLayout> behavior;
    private final List<BottomSheetStateChangedListener> listeners = new ArrayList<>();
    private BaseViewDelegate shownViewDelegate;
    private boolean autoHide = true;

    public BottomSheetBehaviorViewDelegate(@NonNull View contentView) {
        super(contentView.getContext(), contentView, new EventDispatcher<>());
        background = contentView.findViewById(R.id.background);
        bottomSheet = contentView.findViewById(R.id.bottom_sheet);
        behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(0);
        behavior.setHideable(false);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        background.setVisibility(View.GONE);
        // A tap on the dimmed background closes the sheet unless auto hide is disabled.
        background.setOnClickListener(v -> {
            if (autoHide) {
                hide();
            }
        });
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View sheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    background.setVisibility(View.GONE);
                }
                for (BottomSheetStateChangedListener listener : new ArrayList<>(listeners)) {
                    listener.onStateChanged(sheet, newState);
                }
                pushEvent(new BottomSheetEvent.StateChanged(newState));
            }

            @Override
            public void onSlide(@NonNull View sheet, float slideOffset) {
                background.setAlpha(Math.max(0f, slideOffset));
            }
        });
    }

    /**
     * The sheet found in the given view: the view itself or a child with the id
     * bottom_sheet_behavior_coordinator_layout.
     */
    public static BottomSheetBehaviorViewDelegate create(@NonNull View root) {
        return new BottomSheetBehaviorViewDelegate(root.findViewById(R.id.bottom_sheet_behavior_coordinator_layout));
    }

    public static BottomSheetBehaviorViewDelegate inflate(@NonNull LayoutInflater inflater) {
        return new BottomSheetBehaviorViewDelegate(
                inflater.inflate(R.layout.bottom_sheet_behavior_coordinator_layout, null, false));
    }

    public void addBottomSheetStateChangedListener(@NonNull BottomSheetStateChangedListener listener) {
        listeners.add(listener);
    }

    public void removeBottomSheetStateChangedListener(@NonNull BottomSheetStateChangedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Shows the view delegate in the sheet, sized to its content.
     */
    public void show(@NonNull BaseViewDelegate viewDelegate) {
        show(viewDelegate, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows the view delegate in the sheet over the whole height.
     */
    public void showFullScreen(@NonNull BaseViewDelegate viewDelegate) {
        show(viewDelegate, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void show(BaseViewDelegate viewDelegate, int height) {
        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        params.height = height;
        bottomSheet.setLayoutParams(params);
        if (shownViewDelegate != viewDelegate || viewDelegate.getContentView().getParent() != bottomSheet) {
            viewDelegate.removeFromParentAndAddTo(bottomSheet);
            if (shownViewDelegate != null && shownViewDelegate != viewDelegate) {
                bottomSheet.removeView(shownViewDelegate.getContentView());
            }
            shownViewDelegate = viewDelegate;
        }
        viewDelegate.show();
        background.setVisibility(View.VISIBLE);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void hide() {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        background.setVisibility(View.GONE);
    }

    public boolean isExpanded() {
        return behavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public boolean isCollapsed() {
        return behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED;
    }

    /**
     * True when the view delegate is the sheet's content and the sheet is open.
     */
    public boolean isShowingView(@NonNull BaseViewDelegate viewDelegate) {
        return shownViewDelegate == viewDelegate && !isCollapsed();
    }

    public void clearViews() {
        bottomSheet.removeAllViews();
        shownViewDelegate = null;
    }

    /**
     * A tap on the background no longer closes the sheet.
     */
    public void disableAutoHide() {
        autoHide = false;
    }

    /**
     * Closes an open sheet; returns whether the back press was used for that.
     */
    public boolean handleBackPress() {
        if (isCollapsed()) {
            return false;
        }
        hide();
        return true;
    }
}

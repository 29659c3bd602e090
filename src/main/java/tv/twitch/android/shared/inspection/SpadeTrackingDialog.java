/*
 * Shows a full-screen debug dialog that lists analytics debug events from SpadeDebugManager and
 * has switches for event caching, default properties and console printing. onAttach builds the
 * adapter and a master list from the manager's cache, then subscribes to the manager's event
 * stream so new events are appended. onDetach disposes the subscription and empties both lists.
 * mEventItems keeps every received event, while the adapter holds only those whose lowercased name
 * contains the current filter, and setFilter rebuilds the adapter from the master list. The filter
 * text carries over to the next dialog through a static field written in onDetach and read back in
 * onBindToUiElements.
 */
package tv.twitch.android.shared.inspection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import javax.inject.Inject;

import tv.twitch.android.app.core.Utility;
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder;
import tv.twitch.android.core.adapters.RecyclerAdapterItem;
import tv.twitch.android.core.adapters.TwitchAdapter;
import tv.twitch.android.core.adapters.ViewHolderGenerator;
import tv.twitch.android.core.analytics.SpadeDebugEvent;
import tv.twitch.android.core.analytics.SpadeDebugManager;
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment;
import tv.twitch.android.routing.routers.IFragmentRouter;

public class SpadeTrackingDialog extends TwitchDaggerDialogFragment implements DialogInterface.OnShowListener {
    private View mCloseButton;
    private SwitchCompat mEnabledSwitch;
    private View mClearButton;
    private View mClearFilterButton;
    @Inject SpadeDebugManager mSpadeDebugManager;
    private RecyclerView mRecyclerView;
    private TwitchAdapter mAdapter;
    /**
     * Master list of every event received since attach, unfiltered, so that a later filter change
     * can bring back rows the adapter dropped.
     */
    private ArrayList<RecyclerAdapterItem> mEventItems;
    private Disposable mSpadeEventDisposable;
    private View mFilterButton;
    private View mFilterContainer;
    private EditText mFilterEditText;
    /**
     * Lowercased filter text, or null when no filter is active; it is compared against lowercased
     * event names.
     */
    private String mFilterString;
    private SwitchCompat mPrintEventsToConsoleSwitch;
    private SwitchCompat mDefaultPropertiesEnabledSwitch;

    // keep the last filter string across SpadeTrackingDialog instances, in case its reopened
    private static String mLastFilterString;

    /**
     * The expanded state lives in the item rather than the view holder, so a recycled holder gets
     * the right state on each bind.
     */
    private class SpadeEventRecyclerItem implements RecyclerAdapterItem {
        private String mTitleText;
        private String mPropertyString;
        private String mEventName;
        private boolean mIsOpen = false;

        @Override
        public int getViewHolderResId() {
            return R.layout.spade_event_item;
        }

        @Override
        public void bindToViewHolder(RecyclerView.ViewHolder viewHolder) {
            SpadeEventViewHolder eventViewHolder = (SpadeEventViewHolder) viewHolder;
            eventViewHolder.titleTextView.setText(mTitleText);
            eventViewHolder.detailsTextView.setText(mPropertyString);
            eventViewHolder.detailsTextView.setVisibility(mIsOpen ? View.VISIBLE : View.GONE);
            // Flips the item's state and updates the bound holder directly; the adapter is not
            // notified.
            eventViewHolder.itemView.setOnClickListener(v -> {
                mIsOpen = !mIsOpen;
                eventViewHolder.detailsTextView.setVisibility(mIsOpen ? View.VISIBLE : View.GONE);
            });
        }

        @Override
        public RecyclerAdapterItem nestedItem() {
            return this;
        }

        public void setEvent(SpadeDebugEvent event) {
            mPropertyString = event.getProperties();
            // Lowercased so that filtering ignores case: filter "PLAY" becomes "play" in setFilter
            // and matches an event named "Video-Play" stored as "video-play".
            mEventName = event.getName().toLowerCase();
            // The title keeps the original case of the name, for example "(12:00) - Video-Play".
            mTitleText = "(" + event.getTime() + ") - " + event.getName();
        }

        @Override
        public ViewHolderGenerator newViewHolderGenerator() {
            return SpadeEventViewHolder::new;
        }
    }

    private static class SpadeEventViewHolder extends AbstractTwitchRecyclerViewHolder {
        final TextView titleTextView;
        final TextView detailsTextView;

        SpadeEventViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            detailsTextView = itemView.findViewById(R.id.detail_text_view);
        }
    }

    /**
     * Every event enters the master list even when the filter hides it, so clearing the filter
     * later shows it.
     */
    private void addEvent(SpadeDebugEvent eventToAdd) {
        SpadeEventRecyclerItem newEventItem = new SpadeEventRecyclerItem();
        newEventItem.setEvent(eventToAdd);
        mEventItems.add(newEventItem);
        if (isEventNameValidForFilter(newEventItem.mEventName)) {
            mAdapter.addItem(newEventItem);
        }
    }

    /**
     * An empty or null filter admits everything. With a filter set, a name matches by substring,
     * for example "play" admits "video-play", and an empty name never matches.
     */
    private boolean isEventNameValidForFilter(String eventName) {
        return TextUtils.isEmpty(mFilterString) ||
                (!TextUtils.isEmpty(eventName) && eventName.contains(mFilterString));
    }

    /**
     * Clears the adapter and re-adds matching items from mEventItems in arrival order. Empty or
     * null input removes the filter and shows all events.
     */
    private void setFilter(@Nullable String filterString) {
        mAdapter.clear();
        if (TextUtils.isEmpty(filterString)) {
            mFilterString = null;
            mAdapter.addItems(mEventItems);
        } else {
            mFilterString = filterString.toLowerCase();
            for (RecyclerAdapterItem item : mEventItems) {
                SpadeEventRecyclerItem eventItem = (SpadeEventRecyclerItem)item;
                if (isEventNameValidForFilter(eventItem.mEventName)) {
                    mAdapter.addItem(eventItem);
                }
            }
        }
    }

    public static void showTrackingDialog(IFragmentRouter fragmentRouter, FragmentActivity activity) {
        // Hands a new dialog to the router under the tag "SpadeTracking".
        fragmentRouter.removeAndShowFragment(activity, new SpadeTrackingDialog(), "SpadeTracking");
    }

    /**
     * Shows the soft keyboard when the filter field gains focus and hides it using the field's
     * window token when focus is lost. Does nothing while the activity or the field is missing.
     */
    private void toggleKeyboard(boolean isVisible) {
        Activity activity = getActivity();
        if (activity != null && mFilterEditText != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (isVisible) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            } else {
                imm.hideSoftInputFromWindow(mFilterEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Routes text changes from the filter field's watcher into setFilter.
     */
    static void applyFilter(SpadeTrackingDialog spadeTrackingDialog, String filterString) {
        spadeTrackingDialog.setFilter(filterString);
    }

    @Override
    protected void onBindToUiElements() {
        View parentView = getView();
        // Without an inflated view there is nothing to bind, so every widget field stays null.
        if (null == parentView) {
            return;
        }

        mEnabledSwitch = parentView.findViewById(R.id.spade_debug_enabled);
        mEnabledSwitch.setChecked(mSpadeDebugManager.getDebugCacheEnabled());
        // Turning caching off drops all listed events and unchecks console printing, which fires
        // that switch's listener and turns printing off in the manager.
        mEnabledSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                mEventItems.clear();
                mAdapter.clear();
                mPrintEventsToConsoleSwitch.setChecked(false);
            }
            mSpadeDebugManager.setDebugCacheEnabled(isChecked);
        });

        mDefaultPropertiesEnabledSwitch = parentView.findViewById(R.id.spade_default_properties_on);
        mDefaultPropertiesEnabledSwitch.setChecked(mSpadeDebugManager.getShouldShowDefaultProperties());
        mDefaultPropertiesEnabledSwitch.setOnCheckedChangeListener(
                        (buttonView, isChecked) -> mSpadeDebugManager.setShouldShowDefaultProperties(isChecked));

        mPrintEventsToConsoleSwitch = parentView.findViewById(R.id.spade_print_events_to_console_switch);
        mPrintEventsToConsoleSwitch.setChecked(mSpadeDebugManager.getPrettyPrintEventsToConsole());
        mPrintEventsToConsoleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checking this box checks the enabled switch, whose listener then turns on the
            // manager's debug cache.
            if (isChecked) {
                // Turn on the event stream if debugging infra is off
                mEnabledSwitch.setChecked(true);
            }
            mSpadeDebugManager.setPrettyPrintEventsToConsole(isChecked);
        });

        mCloseButton = parentView.findViewById(R.id.close_button);
        mCloseButton.setOnClickListener(v -> {
            dismiss();
        });

        mClearButton = parentView.findViewById(R.id.clear_button);
        mClearButton.setOnClickListener(v -> {
            // Empties the manager's cache as well as the local lists, so a reopened dialog does
            // not reload the cleared events in onAttach.
            mSpadeDebugManager.clearDebugCache();
            mEventItems.clear();
            mAdapter.clear();
        });

        mClearFilterButton = parentView.findViewById(R.id.clear_filter_button);
        mClearFilterButton.setOnClickListener(v -> {
            if (mFilterEditText != null) {
                // Setting null text fires onTextChanged with empty text, which removes the filter.
                mFilterEditText.setText(null);
                mFilterEditText.clearFocus();
            }
        });

        mFilterContainer = parentView.findViewById(R.id.filter_container);
        mFilterEditText = parentView.findViewById(R.id.filter_edit_text);
        mFilterEditText.setOnFocusChangeListener((v, hasFocus) -> toggleKeyboard(hasFocus));
        mFilterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is passed as null, so setFilter shows every event.
                applyFilter(SpadeTrackingDialog.this, TextUtils.isEmpty(s) ? null : s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mFilterButton = parentView.findViewById(R.id.filter_button);
        // Hiding the row only clears focus, which hides the keyboard through the focus listener;
        // the typed text and the active filter stay in effect.
        mFilterButton.setOnClickListener(v -> {
            if (mFilterContainer != null && mFilterEditText != null) {
                if (mFilterContainer.getVisibility() == View.VISIBLE) {
                    mFilterContainer.setVisibility(View.GONE);
                    mFilterEditText.clearFocus();
                } else {
                    mFilterContainer.setVisibility(View.VISIBLE);
                    mFilterEditText.requestFocus();
                }
            }
        });

        mRecyclerView = parentView.findViewById(R.id.recycler_view);
        // mAdapter already exists because onAttach runs before the view is created.
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Leaves a 1dp gap below every row.
                outRect.bottom = (int)Utility.dpToPixels(1f);
            }
        });

        // Setting the text fires the TextWatcher, which reapplies the saved filter to the events
        // loaded in onAttach. The saved value is then cleared.
        if (!TextUtils.isEmpty(mLastFilterString)) {
            if (mFilterContainer != null) {
                mFilterContainer.setVisibility(View.VISIBLE);
            }
            if (mFilterEditText != null) {
                mFilterEditText.setText(mLastFilterString);
            }
            mLastFilterString = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.spade_tracking_dialog, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(this);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Makes the dialog window slide up when it appears.
            lp.windowAnimations = tv.twitch.android.core.resources.R.style.SlideUpDialog;
        }
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Saved before the lists are cleared. mFilterString is lowercased, so the restored text
        // appears in lowercase.
        mLastFilterString = mFilterString;
        mAdapter.clear();
        mEventItems.clear();
        // Disposing stops the stream from calling addEvent on an adapter that has been cleared.
        if (null != mSpadeEventDisposable) {
            mSpadeEventDisposable.dispose();
            mSpadeEventDisposable = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter and master list are rebuilt on each attach. mSpadeDebugManager must already
        // be injected by this point, because it is read right after super.onAttach.
        mAdapter = new TwitchAdapter();
        mEventItems = new ArrayList<>();
        // Preloads events the manager cached while no dialog was open; each one passes through the
        // current filter.
        for (SpadeDebugEvent eventToAdd : mSpadeDebugManager.getDebugCache()) {
            addEvent(eventToAdd);
        }
        // Guards against keeping a second live subscription if onAttach runs again before
        // onDetach.
        if (null != mSpadeEventDisposable) {
            mSpadeEventDisposable.dispose();
        }
        // Events are delivered on the main thread because addEvent changes the adapter. The error
        // handler is empty, so an error ends the subscription with no further events.
        mSpadeEventDisposable = mSpadeDebugManager.getSpadeDebugEventObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(spadeEvent ->
                        addEvent(spadeEvent)
                , throwable -> {
        });

    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (getActivity() == null) {
            return;
        }

        // Stretches the dialog to fill the screen once its window is shown.
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        resizeDialog(width, height, 0);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag, 1);
    }
}

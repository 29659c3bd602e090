/*
 * Wraps one AppCompatEditText, created in code and spanning the frame's width. The wrapper's
 * methods read and write that child's text and hint and observe its changes, and every call goes
 * straight to the child.
 */
package tv.twitch.android.core.ui.kit.primitives.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A single text field of the UI kit.
 */
public class TextInput extends FrameLayout {
    private final AppCompatEditText mEditText;

    public TextInput(Context context) {
        this(context, null);
    }

    public TextInput(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEditText = new AppCompatEditText(context);
        // The attributes passed to the constructor reach only the frame, not the edit text.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CharSequence getInputText() {
        Editable text = mEditText.getText();
        // The result is the field's own Editable, so it keeps changing as the user types; an empty
        // string stands in when the field has none.
        return text != null ? text : "";
    }

    /**
     * Replaces the text and puts the cursor after it.
     */
    public void setInputText(@Nullable CharSequence text) {
        mEditText.setText(text);
        Editable current = mEditText.getText();
        if (current != null) {
            // Moving the selection to the text's length puts the cursor at the end. Setting null
            // leaves an empty field with the cursor at 0.
            mEditText.setSelection(current.length());
        }
    }

    @Nullable
    public CharSequence getHint() {
        return mEditText.getHint();
    }

    /**
     * The text shown while the field is empty.
     */
    public void setHint(@Nullable CharSequence hint) {
        mEditText.setHint(hint);
    }

    /**
     * Runs action after every change of the text, including changes made with setInputText.
     */
    public void doAfterTextChanged(final Function1<? super Editable, Unit> action) {
        // Each call adds another watcher and none is ever removed, so after two calls both actions
        // run on every change.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                action.invoke(s);
            }
        });
    }
}

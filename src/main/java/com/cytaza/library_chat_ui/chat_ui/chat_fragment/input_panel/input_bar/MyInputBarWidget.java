/*
 * Builds the chat input bar, which switches between a text mode (edit field, emoji icon, and a
 * more or send button) and an audio mode (a hold-to-record label). Clicks and touches on these
 * views update visibility and focus locally, then report to one InputBarCallback registered
 * through setOnWidgetEventCallback. Most callback calls are skipped while no callback is set, but
 * the more button and the type switch still change the bar's layout. Recording touches feed shared
 * flags: the down event resets them, move events mark an upward drag as a cancel, and the first up
 * or cancel reports the end once. The view fields are looked up in onFinishInflate, so they are
 * null until it has run.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_bar;

import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.emoji.EmojiManager;

public class MyInputBarWidget extends RelativeLayout {
    /**
     * View fields are bound in onFinishInflate from the layout inflated into this widget.
     */
    private View inputBarContainer;
    private View typeContainer;
    private View audioTypeIcon;
    private View textTypeIcon;

    private View audioInputContainer;
    private View audioInputText;

    private EditText inputEditText;
    private ImageView emojiIcon;

    private View sendContainer;
    private ImageView moreIcon;
    private View sendText;

    /**
     * Set by the last move (upward drag past the threshold) or by ACTION_CANCEL, and sent as the
     * cancel flag of the final record event.
     */
    private boolean recordCanceled = false;
    /**
     * Becomes true after the first up or cancel of a gesture, so later move and up events send no
     * further record events until the next down.
     */
    private boolean recordFinished = false;

    private float touchDownX;
    private float touchDownY = 0;

    /**
     * Set only by cancelRecording and sent as the last argument of the final record event, so the
     * listener can tell a forced stop from a release.
     */
    private boolean recordStopped = false;

    public MyInputBarWidget(Context context) {
        super(context);
        // Views built in code do not get onFinishInflate from the framework, so this constructor
        // calls it to bind views and listeners; the XML constructors rely on the framework call
        // after inflation.
        inflateLayout(context);
        onFinishInflate();
    }

    public MyInputBarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public MyInputBarWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this RelativeLayout makes the layout's views children of the widget, so
        // findViewById on this widget can find them.
        inflater.inflate(R.layout.my_input_bar_widget, this, true);
    }

    private InputBarCallback eventCallback = null;

    public interface InputBarCallback {
        /**
         * Called when sending message.
         *
         * @param editable the input
         * @return if need clear the input panel
         */
        boolean onSendMessage(Editable editable);

        /**
         * Called when send audio recording event has occurred.
         */
        void onAudioRecordEvent(boolean pressedDown, boolean started, boolean ended, boolean cancelAudioRecord, boolean touchMoveInvalid);

        /**
         * Called when text input is touched.
         */
        void onInputTouched(EditText editText);

        /**
         * Called when emoticon button is touched.
         */
        void onEmojiClicked();

        /**
         * Called when switching to type-text mode.
         */
        void onSwitchToTextMode(EditText editText);

        /**
         * Called when select audio mode
         */
        void onSwitchToAudioMode(View v);

        /**
         * Called when more button is touched.
         */
        void onMoreClicked();
    }

    public void setOnWidgetEventCallback(InputBarCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    /**
     * Only `selected` is read: it picks which drawable moreIcon shows.
     */
    public void setEmojiIconState(boolean selected, boolean show) {
        if (selected) {
            moreIcon.setImageResource(R.drawable.icon_gb_dh);
        } else {
            moreIcon.setImageResource(R.drawable.icon_zk);
        }
    }

    public void setRecordText(boolean record) {
        ((TextView) audioInputText).setText(record ? R.string.record_audio_end : R.string.record_audio);
    }

    /**
     * Marks the stop, resets the label, then sends a synthetic ACTION_UP to the record label, so
     * the touch listener reports the end with touchMoveInvalid true. A real up that arrives later
     * is ignored, because recordFinished is already set.
     */
    public void cancelRecording() {
        recordStopped = true;
        setRecordText(false);
        long downTime = SystemClock.uptimeMillis();
        long eventTime = SystemClock.uptimeMillis();
        MotionEvent motionEvent = MotionEvent.obtain(
                downTime,
                eventTime, MotionEvent.ACTION_UP, 0, 0, 0);
        audioInputText.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        inputBarContainer = findViewById(R.id.input_bar_container);

        typeContainer = findViewById(R.id.input_bar_type_container);
        audioTypeIcon = findViewById(R.id.input_bar_type_audio_iv);
        textTypeIcon = findViewById(R.id.input_bar_type_text_iv);

        audioInputContainer = findViewById(R.id.input_bar_input_audio_container);
        audioInputText = findViewById(R.id.input_bar_input_audio_tv);

        inputEditText = (EditText) findViewById(R.id.input_bar_input_text_et);
        emojiIcon = (ImageView) findViewById(R.id.input_bar_emoji_iv);

        sendContainer = findViewById(R.id.input_bar_send_container);
        moreIcon = (ImageView) findViewById(R.id.input_bar_more_iv);
        sendText = findViewById(R.id.input_bar_send_tv);
        // Starts with the idle record label before any touch.
        setRecordText(false);

        // text or audio type mode
        typeContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible audio icon means the bar is in text mode, so a click switches to
                // audio; otherwise it switches back to text with focus and cursor.
                if (audioTypeIcon.getVisibility() == View.VISIBLE) {
                    // switch to audio mode
                    if (eventCallback != null) {
                        // The callback receives the bar container, not the edit field.
                        eventCallback.onSwitchToAudioMode(inputBarContainer);
                    }

                    showAudioMode();
                    // In audio mode the send text is hidden and the more icon shown whatever the
                    // edit field holds.
                    sendText.setVisibility(GONE);
                    moreIcon.setVisibility(VISIBLE);
                } else {
                    // switch to text mode
                    if (eventCallback != null) {
                        eventCallback.onSwitchToTextMode(inputEditText);
                    }

                    applyTextMode(true, true);
                }
            }
        });

        // audio input
        audioInputText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // A new press clears all three flags from the previous gesture and stores the
                    // start point used by move events.
                    case MotionEvent.ACTION_DOWN:
                        recordCanceled = false;
                        recordFinished = false;
                        recordStopped = false;
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        if (eventCallback == null) {
                            // Returning true even without a callback keeps the gesture, so later
                            // move and up events still reach this listener.
                            return true;
                        }
                        eventCallback.onAudioRecordEvent(true, true, false, false, false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Positive when the finger is above the start point, since y grows
                        // downward.
                        final float touchDeltaY = touchDownY - event.getY();
                        // Upward drags beyond twice the system touch slop count as cancel; with a
                        // slop of 8 px, a drag of 17 px up cancels and one of 16 px does not.
                        // Dropping back below the threshold clears the cancel again.
                        if (touchDeltaY > 2 * ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                            recordCanceled = true;
                            if (eventCallback == null || recordFinished) {
                                return true;
                            }
                            eventCallback.onAudioRecordEvent(false, true, false, true, false);
                        } else {
                            recordCanceled = false;
                            if (eventCallback == null || recordFinished) {
                                return true;
                            }
                            eventCallback.onAudioRecordEvent(false, true, false, false, false);
                        }
                        break;
                    // Falls through to ACTION_UP on purpose: a cancelled gesture ends like a
                    // release, but flagged as cancelled.
                    case MotionEvent.ACTION_CANCEL:
                        recordCanceled = true;
                    case MotionEvent.ACTION_UP:
                        // Guarded by recordFinished so only the first end event of a gesture is
                        // reported, for example when cancelRecording's synthetic up is followed by
                        // the real one.
                        if (eventCallback != null && !recordFinished) {
                            eventCallback.onAudioRecordEvent(false, false, true, recordCanceled, recordStopped);
                        }
                        recordFinished = true;
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        inputEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (eventCallback != null) {
                    eventCallback.onInputTouched(inputEditText);
                }
                // Returning false lets the EditText still handle the touch itself, for focus and
                // cursor placement.
                return false;
            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows the more icon while the field is empty and the send text once it has any
                // character; applyTextMode applies the same rule.
                if (TextUtils.isEmpty(charSequence)) {
                    moreIcon.setVisibility(VISIBLE);
                    sendText.setVisibility(GONE);
                } else {
                    moreIcon.setVisibility(GONE);
                    sendText.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        emojiIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the emoji icon does nothing, not even the mode switch.
                if (eventCallback != null) {
                    applyTextMode(false, true);
                    eventCallback.onEmojiClicked();
                }
            }
        });

        moreIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to text views without requesting focus or turning the cursor on.
                applyTextMode(false, false);
                if (eventCallback != null) {
                    eventCallback.onMoreClicked();
                }
            }
        });


        sendText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable editable = inputEditText.getText();
                // The field is cleared only when the callback returns true; on false the typed
                // text stays for another try.
                if (eventCallback != null && eventCallback.onSendMessage(editable)) {
                    applyTextMode(false, true);
                    inputEditText.setText("");
                }
            }
        });
    }

    /**
     * Shows the text-mode views. With forceWithKeyboard, focus moves from the container to the
     * field and the cursor goes to the end of the text. inputMethodOn only makes the cursor
     * visible.
     */
    private void applyTextMode(boolean forceWithKeyboard, boolean inputMethodOn) {
        audioTypeIcon.setVisibility(VISIBLE);
        textTypeIcon.setVisibility(GONE);

        audioInputContainer.setVisibility(GONE);

        inputEditText.setVisibility(VISIBLE);

        if (forceWithKeyboard) {
            inputBarContainer.clearFocus();
            inputEditText.requestFocus();
            // Sets the field's current text back into it before the cursor is moved to the end.
            inputEditText.setText(inputEditText.getText());
            inputEditText.setSelection(inputEditText.getText().length());
        }

        if (inputMethodOn) {
            inputEditText.setCursorVisible(true);
        }
        emojiIcon.setVisibility(VISIBLE);
        boolean textEmpty = TextUtils.isEmpty(inputEditText.getText());
        moreIcon.setVisibility(textEmpty ? VISIBLE : GONE);
        sendText.setVisibility(textEmpty ? GONE : VISIBLE);
    }

    public EditText getInputBarEditText() {
        return inputEditText;
    }

    /**
     * Inserts at the selection end and leaves any selected text in place. For "abc" with the
     * cursor at 1, inserting "XY" gives "aXYbc" with the cursor at 3. The whole string goes
     * through EmojiManager.setEmojiText, not just the inserted part.
     */
    public void insertText(String text) {
        int index = inputEditText.getSelectionEnd();
        int editable = inputEditText.getText().length();

        String editStr = inputEditText.getText().subSequence(0, index).toString();
        String endStr = "";
        if (index >= editable) {
            endStr = "";
        } else {
            endStr = inputEditText.getText().subSequence(index, editable).toString();
        }

        editStr += text;
        String allStr = editStr + endStr;
        EmojiManager.setEmojiText(getContext(), inputEditText, allStr);
        int setI = index + text.length();
        inputEditText.setSelection(setI);
    }

    /**
     * Sends a DEL key press and release straight to the field, so it deletes as a backspace key
     * would at the cursor.
     */
    public void pressDelete() {
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent);
        inputEditText.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent);
    }

    public void showTextInput() {
        applyTextMode(true, true);
    }

    public void showAudioMode() {
        audioTypeIcon.setVisibility(GONE);
        textTypeIcon.setVisibility(VISIBLE);

        audioInputContainer.setVisibility(VISIBLE);
        // Focus is cleared before the field is hidden and then given to the container.
        inputEditText.clearFocus();
        inputEditText.setVisibility(GONE);
        emojiIcon.setVisibility(GONE);


        inputBarContainer.requestFocus();
    }
}

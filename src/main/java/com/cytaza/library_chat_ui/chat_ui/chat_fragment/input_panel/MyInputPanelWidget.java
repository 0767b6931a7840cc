/*
 * Coordinates a chat input area made of an input bar and a body below it that shows emojis or
 * action buttons in the space the soft keyboard occupies. When the user swaps between keyboard,
 * emojis and actions, the external content view is frozen at its pixel height with weight 0 and
 * the body is sized to the last known keyboard height. After 200 ms delays on the main thread, the
 * content gets wrap_content and weight 1 back. Keyboard height starts from a value stored in
 * SharedPreferences, or 380 dp, and is then updated by the observer installed in
 * attachKeyboardObserver. Bar and body events are reported to one optional InputPanelListener.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_bar.MyInputBarWidget;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.InputBodyAction;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.MyInputBodyWidget;
import com.cytaza.library_chat_ui.util.DensityUtils;
import com.cytaza.library_chat_ui.util.KeyboardHeightObserver;

import java.util.List;

public class MyInputPanelWidget extends LinearLayout {
    /**
     * 当前输入控件的高度
     */
    private int keyboardHeight = 0;
    /**
     * 从SP获取输入控件高度
     */
    private int savedKeyboardHeight = 0;
    /**
     * 输入栏在屏幕上上一次的y坐标
     */
    private int lastScreenY = 0;
    /**
     * Last visibility reported by the keyboard observer; it stays false until
     * attachKeyboardObserver has run and the keyboard has changed once.
     */
    private boolean keyboardVisible = false;
    /**
     * Optional: every call into it is null-checked, so without a listener the panel still switches
     * layouts but reports nothing.
     */
    private InputPanelListener eventListener = null;
    /**
     * Set only by attachKeyboardObserver. The height helpers dereference it and cast its layout
     * params to LinearLayout.LayoutParams, so it must be attached, and must sit in a LinearLayout,
     * before any panel switch.
     */
    private View contentView;
    private MyInputBarWidget inputBar;
    private MyInputBodyWidget inputBody;
    /**
     * Reused by onLayout for getLocationOnScreen, which writes x into index 0 and y into index 1.
     */
    private final int[] screenLocation = new int[2];

    // 设置软键盘高度
    private void saveInputHeight(Context context, int height) {
        // commit writes synchronously; a failure is only logged, so the measured height may not
        // survive a restart and the next launch can fall back to the 380 dp default.
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("softInputHeight", Context.MODE_PRIVATE);
            sharedPreferences.edit().putInt("inputHeight", height).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The runnable calls the delayed variants, and each of those posts again, so content weight
     * and body wrap are restored about 400 ms after this call, not 200.
     */
    private void restoreLayoutDelayed() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 延迟恢复内容区域的权重
                releaseContentHeight(false);
                // 延迟恢复输入控件自适应高度
                setInputBodyWrapped(false);
            }
        }, 200L);
    }

    /**
     * Undoes freezeContentHeight; the value -2 is ViewGroup.LayoutParams.WRAP_CONTENT. With now
     * false, the same change is posted 200 ms later on the main thread.
     */
    private void releaseContentHeight(boolean now) {
        if (now) {
            // 内容区域高度自适应
            contentView.getLayoutParams().height = -2;
            // 总高度重新分配
            ((LinearLayout.LayoutParams) contentView.getLayoutParams()).weight = 1;
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    releaseContentHeight(true);
                }
            }, 200L);
        }
    }

    /**
     * Freezes the content area at its current pixel height. It then neither
     * shrinks nor grows while the keyboard and body swap places.
     */
    private void freezeContentHeight(boolean now) {
        if (now) {
            // 固定内容区域当前高度
            contentView.getLayoutParams().height = contentView.getHeight();
            // 总高度重新分配，比例为0，不占用。
            ((LinearLayout.LayoutParams) contentView.getLayoutParams()).weight = 0;
        } else {
            // The delayed form posts the same freeze 200 ms later on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    freezeContentHeight(true);
                }
            }, 200L);
        }
    }

    /**
     * Lets the body shrink back to its content height; the delayed form posts itself again with
     * now true after 200 ms.
     */
    private void setInputBodyWrapped(boolean now) {
        if (now) {
            // 自适应高度
            inputBody.getLayoutParams().height = -2;
            // 刷新输入控件布局
            inputBody.refresh();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setInputBodyWrapped(true);
                }
            }, 200L);
        }
    }

    /**
     * Gives the body exactly the keyboard's space: with a stored keyboard height of 820 px, the
     * body becomes 820 px tall.
     */
    private void setInputBodyHeight(boolean now) {
        if (now) {
            // 输入控件高度设为键盘高度
            inputBody.getLayoutParams().height = keyboardHeight;
            // 刷新自定义输入控件
            inputBody.refresh();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setInputBodyHeight(true);
                }
            }, 200L);
        }

    }

    /**
     * Resets the emoji icon, then forwards both flags unchanged. emojisShown is true only where
     * the emojis open, and actionsShown only where the actions open.
     */
    private void notifyPanelVisibility(boolean emojisShown, boolean actionsShown) {
        // 表情显示按钮切换默认状态
        inputBar.setEmojiIconState(false, false);
        if (eventListener != null) {
            eventListener.onPanelVisibilityChanged(emojisShown, actionsShown);
        }
    }

    /**
     * Moves from the body back to the keyboard. With the body visible, the content is frozen at
     * once and the body stays up for 200 ms; then it is hidden while the content weight and body
     * wrap are restored. With no body visible, only the delayed restore runs.
     */
    private void onInputEdit(EditText editText) {
        notifyPanelVisibility(false, false);
        // The else branch runs only when no positive keyboard height is known; then the body is
        // simply hidden with no timed swap.
        if (keyboardHeight > 0) {
            // 输入控件自身显示
            if (inputBody.getVisibility() == VISIBLE) {
                // 固定内容区域高度，不再按权重占用父布局空间
                freezeContentHeight(true);
                // 延迟恢复布局
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 隐藏inputBody输入控件
                        inputBody.setVisibility(GONE);
                        // 内容区域重新占用父布局剩余空间
                        releaseContentHeight(true);
                        // 恢复输入控件，输入控件自适应
                        setInputBodyWrapped(true);
                    }
                }, 200L);
            } else {
                // 延迟恢复内容区域与输入控件的高度
                restoreLayoutDelayed();
            }

            // 输入控件高度设为键盘高度
            setInputBodyHeight(true);

        } else {
            // 隐藏输入控件
            inputBody.setVisibility(GONE);
        }
    }

    /**
     * Building the view in code does not trigger onFinishInflate, so this constructor calls it to
     * look up and wire the bar and body; the XML constructors leave that call to the framework.
     */
    public MyInputPanelWidget(Context context) {
        super(context);
        initPanel(context);
        onFinishInflate();
    }

    public MyInputPanelWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPanel(context);
    }

    public MyInputPanelWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPanel(context);
    }

    /**
     * Hosts must route their permission results here for the body to receive them.
     */
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        inputBody.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void setRecordText(boolean record) {
        inputBar.setRecordText(record);
    }

    public void clearInputBar() {
        inputBar.cancelRecording();
    }

    /**
     * Forces text mode, runs the same keyboard-return sequence as a tap on the edit text, then
     * reports onPanelClosed with the edit text as the view.
     */
    public void resetPanel() {
        inputBar.showTextInput();
        onInputEdit(inputBar.getInputBarEditText());
        if (eventListener != null) {
            eventListener.onPanelClosed(inputBar.getInputBarEditText());
        }
    }

    /**
     * Supplies contentView as well as the observer, so it must be called before the first bar
     * event or hidePanel.
     */
    public void attachKeyboardObserver(View rootView, View contentView) {
        this.contentView = contentView;
        // 键盘模块观察
        new KeyboardHeightObserver().observe(rootView, new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardChanged(boolean visible, int height, int visibleHeight) {
                // Visibility is recorded on every change, but height only when the keyboard opens,
                // so closing it keeps the last opened height for sizing the body.
                keyboardVisible = visible;
                // visible 为true表示键盘弹出
                if (visible) {
                    // 记录键盘高度
                    keyboardHeight = height;
                    // Storing happens at most once per process, and never when initPanel already
                    // read a value: a first opening at 800 px stores 800, while a later 850 px
                    // opening changes only keyboardHeight in memory.
                    if (savedKeyboardHeight == 0) {
                        savedKeyboardHeight = keyboardHeight;
                        saveInputHeight(getContext(), keyboardHeight);
                    }
                }
            }
        });
    }

    public EditText getInputBarEditText() {
        return inputBar.getInputBarEditText();
    }

    /**
     * Uses the measured height, which is 0 before the first measure pass.
     */
    public int getInputBarHeight() {
        return inputBar.getMeasuredHeight();
    }

    /**
     * Looks up the bar and body that initPanel inflated and routes every bar event through one
     * callback; it must run before most public methods, which dereference inputBar or inputBody.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 自定义输入框
        inputBar = findViewById(R.id.input_panel_bar_widget);

        // 功能性按钮布局
        inputBody = findViewById(R.id.input_panel_body_widget);

        inputBar.setOnWidgetEventCallback(new MyInputBarWidget.InputBarCallback() {

            // Hides the body at once and leaves content weight and body wrap to
            // restoreLayoutDelayed; the listener is told of the switch before that restore runs.
            @Override
            public void onSwitchToTextMode(EditText editText) {
                notifyPanelVisibility(false, false);
                if (keyboardHeight > 0) {
                    //刷新输入控件的高度
                    setInputBodyHeight(true);
                }
                //隐藏输入控件
                inputBody.setVisibility(GONE);
                if (eventListener != null) {
                    eventListener.onTextModeClick(editText);
                }

                restoreLayoutDelayed();
            }

            @Override
            public void onInputTouched(EditText editText) {
                // 先进入设置键盘编辑模式
                onInputEdit(editText);
                if (eventListener != null) {
                    eventListener.onEditTextClick(editText);
                }
            }

            // Works as a toggle: when the body already shows emojis rather than actions, a second
            // press goes back to the keyboard through onInputTouched; otherwise the emojis open in
            // keyboard-sized space, with the content frozen while the body or the keyboard fills
            // the bottom area.
            @Override
            public void onEmojiClicked() {
                // 判断表情面板是否显示
                if (inputBody.getVisibility() == VISIBLE && !inputBody.isActionsVisible()) {
                    // 隐藏
                    notifyPanelVisibility(false, false);
                    // 走正常输入流程
                    onInputTouched(inputBar.getInputBarEditText());
                } else {
                    // 没显示
                    if (keyboardHeight > 0) {
                        // 输入控件高度设为键盘高度
                        setInputBodyHeight(true);
                        // 如果功能性按钮显示，或者键盘弹出
                        if (inputBody.getVisibility() == VISIBLE || (eventListener != null && keyboardVisible)) {
                            // 固定内容区域高度
                            freezeContentHeight(true);
                        }
                    }
                    // 显示功能按钮布局
                    inputBody.setVisibility(VISIBLE);
                    // releaseContentHeight(false), called below, gives the content its weight back
                    // 200 ms after the body appears, replacing the frozen height.
                    inputBody.showEmojis();
                    if (eventListener != null) {
                        eventListener.onEmojisShown();
                    }
                    // 延迟恢复内容区域的权重
                    releaseContentHeight(false);
                    // 通知面板状态变化
                    notifyPanelVisibility(true, false);
                }
            }

            // Returns the listener's decision, or false when no listener is set.
            @Override
            public boolean onSendMessage(Editable editable) {
                if (eventListener != null) {
                    return eventListener.onSendMessage(editable);
                }
                return false;
            }

            @Override
            public void onAudioRecordEvent(boolean pressedDown, boolean started, boolean ended, boolean cancelAudioRecord, boolean touchMoveInvalid) {
                // 输入框输入监听
                if (eventListener != null) {
                    eventListener.onInputStateChanged(pressedDown, started, ended, cancelAudioRecord, touchMoveInvalid);
                }
            }

            // Unlike the text and emoji switches, this restores content weight and body wrap at
            // once instead of after a delay, then hides the body.
            @Override
            public void onSwitchToAudioMode(View view) {
                notifyPanelVisibility(false, false);
                if (keyboardHeight > 0) {
                    // 内容区域重置填充父布局（设置wrap_content,设置weight为1）
                    releaseContentHeight(true);
                    // 输入控件自适应高度
                    setInputBodyWrapped(true);
                }
                //隐藏输入控件
                inputBody.setVisibility(GONE);
                if (eventListener != null) {
                    eventListener.onAudioModeClick(view);
                }

            }

            // Unlike onEmojiClicked, this never toggles: each press shows the actions, and the
            // listener hears (false, true) before the body becomes visible.
            @Override
            public void onMoreClicked() {

                //输入状态栏 切换状态或隐藏
                notifyPanelVisibility(false, true);
                if (keyboardHeight > 0) {
                    // 刷新输入控件的高度：
                    setInputBodyHeight(true);
                    //如果功能性按钮显示，或者键盘弹出
                    if (inputBody.getVisibility() == VISIBLE || (eventListener != null && keyboardVisible)) {
                        // 固定内容区域高度
                        freezeContentHeight(true);
                    }
                }
                //显示功能按钮布局
                inputBody.setVisibility(VISIBLE);
                inputBody.showActions();
                if (eventListener != null) {
                    eventListener.onActionsShown();
                }
                // 延迟恢复内容区域的权重
                releaseContentHeight(false);
            }
        });

    }

    /**
     * Reports the bar's on-screen y, not a height: a bar at y 1800 that moves to 1050 when the
     * keyboard opens yields onHeightChanged(1050). lastScreenY advances only while a listener is
     * set, so a listener attached later still gets the current position on the next layout.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 返回的是相对于屏幕左上角的距离
        inputBar.getLocationOnScreen(screenLocation);
        if (lastScreenY != screenLocation[1]) {
            if (eventListener != null) {
                lastScreenY = screenLocation[1];
                eventListener.onHeightChanged(lastScreenY);
            }
        }
    }

    /**
     * True only for the actions view; a body showing emojis returns false.
     */
    public boolean isInputBodyShown() {
        return inputBody.getVisibility() == VISIBLE && inputBody.isActionsVisible();
    }

    /**
     * Installs the actions together with the body's callback: emoji text is inserted into the bar,
     * delete presses go to the bar, and action clicks go to the listener.
     */
    public void setInputActions(List<InputBodyAction> list) {
        inputBody.setActions(list, new MyInputBodyWidget.InputBodyCallback() {
            @Override
            public void onTextSent(String text) {
                inputBar.insertText(text);
            }

            @Override
            public void onDeleteClicked() {
                inputBar.pressDelete();
            }

            @Override
            public void onActionClicked(InputBodyAction inputBodyAction) {
                if (eventListener != null) {
                    eventListener.onInputActionSelected(inputBodyAction);
                }
            }
        });
    }

    public void setOnWidgetEventCallback(InputPanelListener inputPanelListener) {
        eventListener = inputPanelListener;
    }

    /**
     * Hosts must route activity results here for the body to receive them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        inputBody.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true when the back press is consumed. A visible body is closed and the layout
     * restored at once, with no delay; otherwise an open keyboard with a listener set is handed to
     * onInputBarBackPressed.
     */
    public boolean handleBackPressed() {
        //如果输入功能控件显示，则隐藏，返回true拦截用户返回事件
        if (inputBody.getVisibility() == VISIBLE) {
            inputBody.setVisibility(GONE);
            // 输入控件自适应高度
            setInputBodyWrapped(true);
            // 内容区域恢复权重1
            releaseContentHeight(true);
            return true;
        } else if (eventListener != null && keyboardVisible) {
            // 键盘显示时，交由回调处理返回事件
            eventListener.onInputBarBackPressed(inputBar);
            return true;
        }
        return false;
    }

    /**
     * Runs in every constructor before onFinishInflate; attaching the inflated layout to this view
     * is what lets findViewById find the bar and body later. A stored value of 0, or a failed
     * read, falls back to 380 dp.
     */
    private void initPanel(Context context) {
        LayoutInflater.from(context).inflate(R.layout.my_input_panel_widget, this, true);
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("softInputHeight", Context.MODE_PRIVATE);
            // 最后一次存起来的键盘高度
            savedKeyboardHeight = sharedPreferences.getInt("inputHeight", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (savedKeyboardHeight == 0) {
            this.keyboardHeight = DensityUtils.dp2px(context, 380.0F);
        } else {
            keyboardHeight = savedKeyboardHeight;
        }
    }

    /**
     * Hides the body at once; the content weight and body wrap come back through the delayed
     * restore.
     */
    public void hidePanel() {
        inputBody.setVisibility(GONE);
        restoreLayoutDelayed();
        notifyPanelVisibility(false, false);
    }

    // 自定义输入组建事件回调
    public interface InputPanelListener {

        // 切换到文字输入
        void onTextModeClick(EditText editText);

        // 编辑框点击回调
        void onEditTextClick(EditText editText);

        // 功能组件显示回调
        void onEmojisShown();

        // 发送编辑框文本
        boolean onSendMessage(Editable editable);

        // 输入框状态变化
        void onInputStateChanged(boolean pressedDown, boolean started, boolean ended, boolean cancelAudioRecord, boolean touchMoveInvalid);

        /**
         * Receives the view that the bar passes when it switches to audio mode, after the body has
         * been hidden.
         */
        void onAudioModeClick(View view);

        // 功能组件显示回调
        void onActionsShown();

        // 面板关闭
        void onPanelClosed(View view);

        // 功能面板点击事件统一
        void onInputActionSelected(InputBodyAction inputBodyAction);

        // 返回事件处理，参数为输入栏组件
        void onInputBarBackPressed(View view);

        /**
         * Called with (true, false) when emojis open, (false, true) when actions open, and (false,
         * false) when the panel goes back to text, audio, keyboard or hidden.
         */
        void onPanelVisibilityChanged(boolean emojisShown, boolean actionsShown);

        /**
         * Receives the input bar's on-screen y in pixels from onLayout, only when it differs from
         * the last value reported.
         */
        void onHeightChanged(int currentHeight);
    }
}

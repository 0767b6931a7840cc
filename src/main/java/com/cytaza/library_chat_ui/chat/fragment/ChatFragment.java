/*
 * Runs one conversation screen: a message list, an input panel, and an overlay with a timer for
 * recording voice messages. onCreate reads the target uid and chat type from the arguments,
 * registers this fragment with ChatManager as message and socket listener, and requests the
 * contact's info; onDestroy unregisters both listeners. SDK message events pass through a
 * target-uid filter before reaching the list widget. User gestures from the list and the input
 * panel go to a ChatFragmentListener: the listener field when it is non-null, otherwise the host
 * activity if it implements the interface. onResume makes this target current in ChatManager,
 * which onMessageArrived checks before marking new messages read, and onPause clears it.
 */
package com.cytaza.library_chat_ui.chat.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cytaza.library_chat_sdk.ChatEventListener;
import com.cytaza.library_chat_sdk.ChatSdk;
import com.cytaza.library_chat_sdk.ChatSdkCallback;
import com.cytaza.library_chat_sdk.ContactRepository;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.MyMessageFactory;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MessageHelper;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageText;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageVoice;
import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_client.ChatManager;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.MessageFilter;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.MyInputPanelWidget;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.InputBodyAction;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.InputBodyActionContext;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list.MyMsgListWidget;
import com.cytaza.library_chat_ui.util.ViewUtils;

import java.util.List;

public class ChatFragment extends Fragment implements MessageFilter, ChatEventListener, ChatSdkCallback {

    private static final String TAG = ChatFragment.class.getSimpleName();
    /**
     * Set in onCreate and again on each login; it is passed into every InputBodyActionContext
     * built by setInputActions.
     */
    private String myUid;
    /**
     * The conversation this fragment shows, from the arguments or from setTargetUid; every message
     * event is filtered against it.
     */
    private String targetUid;
    /**
     * 0 when created through newInstanceForTarget; it is used for loading pages and marking
     * messages read.
     */
    private int chatType;

    private View rootView;
    private View audioContainer;
    private Chronometer audioTimer;
    private View audioTimerTipContainer;
    private TextView audioTimerTipText;
    private MyMsgListWidget msgListWidget;
    private View msgListContainer;
    private MyInputPanelWidget inputPanelWidget;
    /**
     * Kept so that actions given before onCreateView can be applied once the input panel exists;
     * stays null until a non-null list is set.
     */
    private List<InputBodyAction> inputActions = null;
    /**
     * When non-null, it gets every callback instead of the host activity.
     */
    private ChatFragmentListener listener = null;

    /**
     * @param chatType    Single聊天 Multiple 群聊
     * @param contactUuid 对象的uuid 群聊则群uuid
     * @return ChatFragment
     */
    public static ChatFragment newInstance(int chatType, String contactUuid) {
        // The bundle keys must match the ones onCreate reads. Keeping the values in the arguments
        // lets a recreated fragment get them back.
        ChatFragment chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("targetUid", contactUuid);
        bundle.putInt("chatType", chatType);
        chatFragment.setArguments(bundle);

        return chatFragment;
    }

    /**
     * @param contactUuid 对象的uuid 群聊则群uuid
     * @return ChatFragment
     */
    public static ChatFragment newInstanceForTarget(String contactUuid) {
        // Passes 0 as the chat type.
        return newInstance(0, contactUuid);
    }

    /**
     * Null until onActivityCreated runs; the recording code uses it for Toasts and for starting a
     * recording.
     */
    public Context context;

    private void dispatchToTarget(MyMessage message) {
        // Events for other conversations are ignored; matching ones make the list refresh that
        // message's row.
        if (message.getTargetUid().equals(targetUid)) {
            msgListWidget.refreshMessage(message);
        }
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectionLost() {
    }

    private void refreshMyUid() {
        // Called on login because the current uid may have changed; the contact info is fetched
        // again as well.
        myUid = ChatManager.sdkInstance.getCurrentUid();
        requestContactInfo();
    }

    private void requestContactInfo() {
        // The callback parameter targetUid shadows the field, hence the
        // ChatFragment.this.targetUid comparison below.
        ChatManager.sdkInstance.getContactInfo(targetUid, new ContactRepository.ContactInfoCallback() {
            @Override
            public void onResult(String targetUid, MyContact contact) {
                // A null contact is ignored. The listener is notified first, and its exceptions
                // are printed and swallowed so they cannot stop the list update that follows.
                if (contact != null) {
                    if (listener != null) {
                        try {
                            listener.onContactChanged(targetUid, contact);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (getActivity() instanceof ChatFragmentListener) {
                        try {
                            ((ChatFragmentListener) getActivity()).onContactChanged(targetUid, contact);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The list is only updated when the result is for the current target, so a
                    // result for a target replaced by setTargetUid does not relabel the new
                    // conversation.
                    if (targetUid != null && targetUid.equals(ChatFragment.this.targetUid)) {
                        try {
                            ChatFragment.this.msgListWidget.updateContact(targetUid, contact);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onContactUpdated(String targetUid, MyContact contact) {
        // No target check here: every contact update goes to the list widget together with its
        // uid.
        msgListWidget.updateContact(targetUid, contact);
    }

    @Override
    public void onLogin(String uid) {
        refreshMyUid();
    }

    @Override
    public void onLogout(boolean isReconnect, String message, String code) {
    }

    @Override
    public void onMessageSending(MyMessage message) {
        dispatchToTarget(message);
    }

    @Override
    public void onMessageSent(MyMessage message) {
        dispatchToTarget(message);
    }

    @Override
    public void onFileError(MyMessage message, int status, String errMsg) {
        dispatchToTarget(message);
    }

    @Override
    public void onUploadProgress(MyMessage message, float percent, String progressText) {
        dispatchToTarget(message);
    }

    @Override
    public void onReceiveStatusChanged(MyMessage message, int status, String errMsg) {
        dispatchToTarget(message);
    }

    @Override
    public void onMessageArrived(MyMessage message) {
        // The message is always added to the list when it belongs to this conversation. It is
        // marked read, and the unread count is cleared, only while ChatManager's current target is
        // this one. onResume sets that target and onPause resets it to "", so messages arriving
        // while paused stay unread.
        if (message.getTargetUid().equals(targetUid)) {
            msgListWidget.addReceivedMessage(message);
            if (ChatManager.getInstance().getCurrentTarget().equals(targetUid)) {
                ChatManager.sdkInstance.markMessageAsRead(message);
                ChatManager.sdkInstance.clearUnreadCount(targetUid);

            }

        }
    }

    /**
     * Switches the conversation in place. The actions are re-applied so their context carries the
     * new target, the list is emptied, and the contact is fetched. msgListWidget is dereferenced,
     * so the view must already exist; chatType is not changed.
     */
    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
        setInputActions(inputActions);
        msgListWidget.resetMessages();
        requestContactInfo();
    }

    @Override
    public void onMessageCleared(MyMessage message) {
        dispatchToTarget(message);
    }

    public boolean handleBackPressed(Activity activity) {
        // The result is whatever the input panel reports.
        return inputPanelWidget.handleBackPressed();
    }

    public void setInputActions(List<InputBodyAction> actions) {
        // A null list is ignored and the previously stored actions stay.
        if (actions == null) return;
        inputActions = actions;
        // Before onCreateView the actions are only stored; onCreateView calls this again once the
        // panel exists.
        if (inputPanelWidget != null) {
            // A new context is built on each call from the current myUid, targetUid and chatType,
            // so actions always see the latest target.
            InputBodyActionContext actionContext = new InputBodyActionContext(this, myUid, targetUid, chatType, this, true);
            for (InputBodyAction action : actions) {
                action.setOwner(actionContext);
            }
            inputPanelWidget.setInputActions(actions);
        }
    }

    @Override
    public boolean shouldSendMessage(MyMessage message, boolean addNotSend) {
        // The recipient is set before any branch, so every message sent from here goes to the
        // current target.
        message.setMsgToUid(targetUid);
        boolean sdk = false;
        // With addNotSend in legacy mode, the original message gets the current time, is inserted
        // into the list, and goes to the SDK with sdk=true. Otherwise, with addNotSend, a clone
        // gets the time and is both shown and sent, leaving the caller's object untouched. Without
        // addNotSend, the message is added as is and sent with sdk=false; text and voice sends
        // from this fragment take that path.
        if (addNotSend) {
            if (ChatManager.isLegacyModeEnabled()) {
                message.setMsgTime(System.currentTimeMillis());
                msgListWidget.insertMessage(message);
                sdk = true;
            } else {
                message = message.cloneMessage();
                message.setMsgTime(System.currentTimeMillis());
                msgListWidget.addMessage(message);
            }
        } else {
            msgListWidget.addMessage(message);
        }
        // The message is already visible in the list before the SDK reports whether sending was
        // accepted.
        return ChatManager.sdkInstance.sendMessage(message, sdk);
    }

    @Override
    public void onSendStatusChanged(MyMessage message, int status, String errMsg) {
        dispatchToTarget(message);
    }

    @Override
    public void onMessageDeleted(MyMessage message) {
        dispatchToTarget(message);
    }


    @Override
    public void onDownloadProgress(MyMessage message, float percent, String infoMsg) {
        dispatchToTarget(message);
    }

    @Override
    public void onMessageRead(MyMessage message) {
        dispatchToTarget(message);
    }

    @Override
    public void onMessageSaved(MyMessage message) {
        dispatchToTarget(message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The context captured here is what the recording code later uses.
        context = getContext();
        // Only when vibration is enabled: 500 ms later the panel is reset and the list scrolled to
        // the bottom, with any exception printed and ignored.
        if (ChatManager.isVibrationEnabled()) {
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        inputPanelWidget.resetPanel();
                        msgListWidget.scrollToBottom();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go straight to the input panel.
        inputPanelWidget.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The arguments are read before super.onCreate; with no bundle, targetUid stays null and
        // chatType stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetUid = bundle.getString("targetUid");
            chatType = bundle.getInt("chatType");
        }
        super.onCreate(savedInstanceState);
        new Handler(Looper.getMainLooper());
        myUid = ChatManager.sdkInstance.getCurrentUid();
        // Both registrations here are undone in onDestroy, so this fragment gets SDK events for
        // its whole lifetime, including while its view is gone.
        ChatManager.registerMessageListener(this);
        requestContactInfo();
        ChatManager.registerSocketListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_chat_fragment, container, false);
        audioContainer = rootView.findViewById(R.id.chat_fragment_audio_container);
        audioTimer = rootView.findViewById(R.id.chat_fragment_audio_timer);
        audioTimerTipContainer = rootView.findViewById(R.id.chat_fragment_audio_timer_tip_container);
        audioTimerTipText = rootView.findViewById(R.id.chat_fragment_audio_timer_tip_tv);
        msgListContainer = rootView.findViewById(R.id.chat_fragment_msg_list_container);
        inputPanelWidget = rootView.findViewById(R.id.chat_fragment_input_panel_widget);
        // The keyboard observer watches the activity's decor view and is handed the list
        // container.
        inputPanelWidget.attachKeyboardObserver(getActivity().getWindow().getDecorView(), msgListContainer);
        msgListWidget = rootView.findViewById(R.id.chat_fragment_msg_list_widget);
        msgListWidget.setOnWidgetEventCallback(new MyMsgListWidget.MsgListEventListener() {
            @Override
            public void loadMessages(final MyMessage lastMessage, final MyMsgListWidget.MsgListItem listItem) {
                // Requests the next 20 messages older than lastMessage's time, using 0 when there
                // is no last message. The results go back to the same list item together with that
                // lastMessage.
                ChatManager.sdkInstance.loadMessages(chatType, targetUid,
                        lastMessage == null ? 0 : lastMessage.getMsgTime(), 20, new ChatSdk.MessageLoadCallback() {
                            @Override
                            public void onMessagesLoaded(List<MyMessage> messages) {
                                listItem.onMessagesLoaded(lastMessage, messages);
                            }
                        });
            }

            @Override
            public boolean onItemLongClick(MyMessage message) {
                // The listener's answer becomes the long-click result; with no listener at all it
                // is false.
                if (listener != null) {
                    return listener.onMessageLongClicked(message);
                } else if (getActivity() instanceof ChatFragmentListener) {
                    return ((ChatFragmentListener) getActivity()).onMessageLongClicked(message);
                }
                return false;
            }

            @Override
            public void onAvatarClick(MyMessage message) {
                if (listener != null) {
                    listener.onMessageAvatarClicked(message);
                } else if (getActivity() instanceof ChatFragmentListener) {
                    ((ChatFragmentListener) getActivity()).onMessageAvatarClicked(message);
                }
            }

            @Override
            public void onItemClick(MyMessage message) {
                // 语音消息
                if (message.getMsgType() == MyMsgServer.MSG_TYPE_VOICE) {
                    MyMessageVoice voiceBody = (MyMessageVoice) message.getMsgBody();
                    voiceBody.setVoiceListenedAndSave(message);
                    //播放或者暂停
                    voiceBody.playOrStopVoice(message);
                }

                if (listener != null) {
                    listener.onMessageResend(message);
                } else if (getActivity() instanceof ChatFragmentListener) {
                    ((ChatFragmentListener) getActivity()).onMessageResend(message);
                }
            }

            @Override
            public void onStatusClick(MyMessage message) {
                // A status click is reported through onMessageAvatarClicked, the same callback as
                // an avatar click.
                if (listener != null) {
                    listener.onMessageAvatarClicked(message);
                } else if (getActivity() instanceof ChatFragmentListener) {
                    ((ChatFragmentListener) getActivity()).onMessageAvatarClicked(message);
                }
            }

            @Override
            public void onMessageCallback(MyMessage message, View view, Object param) {
                if (listener != null) {
                    listener.onMessageCustomAction(message, view, param);
                } else if (getActivity() instanceof ChatFragmentListener) {
                    ((ChatFragmentListener) getActivity()).onMessageCustomAction(message, view, param);
                }
            }

            @Override
            public void onResendClick(MyMessage message) {
                // A resend click is reported as onMessageCancelled.
                if (listener != null) {
                    listener.onMessageCancelled(message);
                } else if (getActivity() instanceof ChatFragmentListener) {
                    ((ChatFragmentListener) getActivity()).onMessageCancelled(message);
                }
            }

            @Override
            public void onListTouched() {
                // Touching the list closes both the soft keyboard and the input panel before
                // notifying.
                ViewUtils.hideKeyboard(rootView);
                inputPanelWidget.hidePanel();
                if (listener != null) {
                    listener.onInputPanelClosed();
                } else if (getActivity() instanceof ChatFragmentListener) {
                    ((ChatFragmentListener) getActivity()).onInputPanelClosed();
                }
            }
        });

        inputPanelWidget.setOnWidgetEventCallback(new MyInputPanelWidget.InputPanelListener() {
            @Override
            public void onInputBarBackPressed(View v) {
                ViewUtils.hideKeyboard(v);
            }

            @Override
            public void onInputActionSelected(InputBodyAction inputBodyAction) {
                // A receiver that returns true consumes the action. Otherwise the action's own
                // onClick runs, including when no receiver exists. When the listener field is set,
                // the activity is not asked.
                if (listener != null) {
                    if (listener.onInputActionClicked(inputBodyAction)) {
                        return;
                    }
                } else if (getActivity() instanceof ChatFragmentListener) {
                    if (((ChatFragmentListener) getActivity()).onInputActionClicked(inputBodyAction)) {
                        return;
                    }
                }
                inputBodyAction.onClick();
            }

            @Override
            public void onPanelVisibilityChanged(boolean visible, boolean inputBarHide) {

            }

            @Override
            public void onHeightChanged(int mode) {
                // Height changes reach the receiver as onInputModeChanged with the panel's mode.
                if (listener != null) {
                    listener.onInputModeChanged(mode);
                } else if (getActivity() instanceof ChatFragmentListener) {
                    ((ChatFragmentListener) getActivity()).onInputModeChanged(mode);
                }
            }

            @Override
            public void onAudioModeClick(View v) {
                ViewUtils.hideKeyboard(v);
            }

            @Override
            public void onPanelClosed(View v) {
                ViewUtils.showKeyboard(v);
            }

            @Override
            public void onEditTextClick(EditText editText) {
                ViewUtils.showKeyboard(editText);
                msgListWidget.scrollToBottom();
            }

            @Override
            public void onTextModeClick(EditText editText) {
                editText.requestFocus();
                ViewUtils.showKeyboard(editText);
                msgListWidget.scrollToBottom();
            }

            @Override
            public void onEmojisShown() {
                ViewUtils.hideKeyboard(inputPanelWidget);
                msgListWidget.scrollToBottom();
            }

            @Override
            public void onActionsShown() {
                ViewUtils.hideKeyboard(inputPanelWidget);
                msgListWidget.scrollToBottom();
            }

            @Override
            public boolean onSendMessage(Editable editable) {
                // Builds a text message from the editor content. Sending with addNotSend=false
                // adds this very object to the list.
                MyMessage toSend = MyMessageFactory.buildTextMessage();
                MyMessageText tBody = (MyMessageText) toSend.getMsgBody();
                tBody.setText(editable.toString());
                return shouldSendMessage(toSend, false);
            }

            // Posted when recording starts and removed on release or cancel. If a recording is
            // still running when it fires, it clears the input bar.
            private Runnable recordTimerTask = new Runnable() {
                @Override
                public void run() {
                    if (MessageHelper.getInstance().isRecording()) {
                        inputPanelWidget.clearInputBar();
                    }
                }
            };

            // Three cases: the talk button is showing, so a recording starts; the button is
            // released outside the cancel zone, so the recording is stopped and sent; anything
            // else updates the cancel tip or abandons the recording.
            @Override
            public void onInputStateChanged(boolean isTalkBtnShowing, boolean isRecording,
                                            boolean isReleased, boolean isCancelZone, boolean setToDraft) {
                ViewUtils.hideKeyboard(inputPanelWidget);
                MessageHelper.getInstance().doPlayVoice(null);
                if (isTalkBtnShowing) {
                    //检查权限
                    int recordPermission = androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
                    if (recordPermission != PackageManager.PERMISSION_GRANTED) {
                        if (listener != null) {
                            listener.onRecordPermissionDenied();
                        } else if (getActivity() instanceof ChatFragmentListener) {
                            ((ChatFragmentListener) getActivity()).onRecordPermissionDenied();
                        }
                        return;
                    }
                    //显示容器
                    audioContainer.setVisibility(View.VISIBLE);
                    audioTimerTipText.setText(R.string.recording_cancel);
                    inputPanelWidget.setRecordText(true);
                    //开始录音
                    if (MessageHelper.getInstance().isRecording()) return;
                    String path = MessageHelper.getInstance().doRecording(context);
                    // An empty path means recording did not start. The overlay is hidden and
                    // control falls through to the final setRecordText(false).
                    if (TextUtils.isEmpty(path)) {
                        Toast.makeText(context, "录音失败", Toast.LENGTH_SHORT).show();
                        audioContainer.setVisibility(View.GONE);
                    } else {
                        // The stop branch computes duration from this base, so it must be set
                        // before start().
                        audioTimer.setBase(SystemClock.elapsedRealtime());
                        //开始计时
                        audioTimer.start();
                        audioTimer.postDelayed(recordTimerTask, ChatManager.getHeartbeatInterval());
                        // Returning here skips the final setRecordText(false), so the button keeps
                        // its recording text.
                        return;
                    }
                } else if (isReleased && !isCancelZone) {
                    // Overlay visibility is the flag that a recording really started; a release
                    // without it does nothing.
                    boolean isRecordStart = audioContainer.getVisibility() == View.VISIBLE;
                    //关闭录音
                    if (isRecordStart) {
                        //隐藏容器
                        audioContainer.setVisibility(View.GONE);
                        //计时器清空
                        audioTimer.stop();
                        try {
                            audioTimer.removeCallbacks(recordTimerTask);
                            //释放
                            inputPanelWidget.setRecordText(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String recordPath = MessageHelper.getInstance().doStopRecording();
                        // Elapsed milliseconds since the timer base was set at start.
                        long duration = SystemClock.elapsedRealtime() - audioTimer.getBase();
                        // Recordings with no file or of 300 ms or less are dropped with a Toast;
                        // for example, 250 ms sends nothing.
                        if (TextUtils.isEmpty(recordPath) || duration <= 300) {
                            inputPanelWidget.setRecordText(false);
                            //录音失败
                            Toast.makeText(context, "录音时间太短", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //发送语音
                        MyMessage newMessage = MyMessageFactory.buildVoiceMessage();
                        MyMessageVoice voiceBody = (MyMessageVoice) newMessage.getMsgBody();
                        voiceBody.setVoiceLocalUrl(recordPath);

                        // Whole seconds, truncated, with a floor of 1: 2800 ms gives 2, 1000 ms
                        // gives 1, and 800 ms gives 1.
                        voiceBody.setVoiceDuration(duration > 1000 ?
                                (int) (duration / 1000) : 1);
                        inputPanelWidget.setRecordText(false);
                        // Only for setToDraft is the receiver asked; returning true keeps the
                        // voice message from being sent here.
                        if (setToDraft) {
                            if (listener != null) {
                                if (listener.onVoiceSendRequested(newMessage)) {
                                    return;
                                }
                            } else if (getActivity() instanceof ChatFragmentListener) {
                                if (((ChatFragmentListener) getActivity()).onVoiceSendRequested(newMessage)) {
                                    return;
                                }
                            }
                        }

                        // Like text, the voice message is added to the list and handed to the SDK
                        // with addNotSend=false.
                        shouldSendMessage(newMessage, false);
                        return;
                    }
                    return;
                } else {
                    // While the finger is still down, only the tip text follows the cancel zone.
                    // Any other state hides the overlay, stops the timer and the recording, and
                    // discards the recorded path.
                    final boolean isRecordStart = audioContainer.getVisibility() == View.VISIBLE;
                    //是否是录音状态
                    if (isRecording) {
                        if (isRecordStart) {
                            //提示取消发送
                            audioTimerTipText.setText(isCancelZone ? R.string.recording_cancel_tip : R.string.recording_cancel);
                        }
                        return;
                    }
                    audioContainer.setVisibility(View.GONE);
                    audioTimer.stop();
                    try {
                        audioTimer.removeCallbacks(recordTimerTask);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MessageHelper.getInstance().doStopRecording();
                }
                // Reached after a failed start and after a cancel, restoring the button text.
                inputPanelWidget.setRecordText(false);
            }
        });
        // Applies actions that were set before the view existed.
        if (inputActions != null)
            setInputActions(inputActions);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatManager.unregisterMessageListener(this);
        ChatManager.unregisterSocketListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the current target stops onMessageArrived from marking messages read while the
        // screen is not visible.
        ChatManager.getInstance().setCurrentTarget("");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on to the input panel after super.
        inputPanelWidget.onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this target current, then marks its messages read and clears its unread count,
        // each time the screen resumes.
        ChatManager.getInstance().setCurrentTarget(targetUid);
        ChatManager.sdkInstance.markMessagesAsRead(chatType, targetUid);
        ChatManager.sdkInstance.clearUnreadCount(targetUid);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onMessageRecalled(MyMessage message) {
        dispatchToTarget(message);
    }

    @Override
    public void onMessageUpdated(MyMessage message) {
        dispatchToTarget(message);
    }

    /**
     * 会话消息回调
     */
    public interface ChatFragmentListener {

        /**
         * 消息长按
         */
        boolean onMessageLongClicked(MyMessage message);

        /**
         * 消息查看详情
         */
        void onMessageClickedDetail(MyMessage message);


        /**
         * 没有录音权限
         */
        void onRecordPermissionDenied();

        /**
         * 消失重发
         */
        void onMessageResend(MyMessage message);

        /**
         * 消失头像点击
         */
        void onMessageAvatarClicked(MyMessage message);

        /**
         * Return true to consume the selected action; false lets the action's own onClick run.
         */
        boolean onInputActionClicked(InputBodyAction inputBodyAction);

        /**
         * 消息事件
         */
        void onMessageCustomAction(MyMessage message, View view, Object object);

        /**
         * Called only with a non-null contact, and before the list is updated.
         */
        void onContactChanged(String targetUid, MyContact contact);

        /**
         * Called for a resend click on a message.
         */
        void onMessageCancelled(MyMessage message);

        /**
         * Receives the mode reported when the input panel's height changes.
         */
        void onInputModeChanged(int mode);

        /**
         * Called after a list touch has hidden the keyboard and the panel.
         */
        void onInputPanelClosed();

        /**
         * Asked only for setToDraft voice messages; true stops the fragment from sending the
         * message itself.
         */
        boolean onVoiceSendRequested(MyMessage message);

    }

}

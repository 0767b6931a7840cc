package com.velnetro.risense_store.presenter.event;

/**
 * Event with optional text and a code telling subscribers what to refresh or close.
 */
public class MessageEvent {
    private String message;
    /**
     * The code defaults to NOMAL (-1) when none is given.
     */
    private MessageCode messageCode = MessageCode.NOMAL;

    public enum MessageCode {
        NOMAL(-1), TITLE(0), GROUP_REFRESH(1),
        FRIEND_REFRESH(2), CONVERSATION_REFRESH(3),
        CustomerService_REFRESH(4),
        CustomerService_DONTHUAVE(8),
        DELTEFRIENDS_OR_MESSAGE(5), DELTET_OR_END_GROUP(6),
        EXPRESS(7), MESSAGE_UNREAD_REFRESH(8),
        CLOSE_LOGIN_ACTIVITY(9),
        CLOSE_REGISTER_ACTIVITY(10)
        ;

        /**
         * The numeric value is not unique across codes, so compare constants rather than val.
         */
        public int val;

        MessageCode(int val) {
            this.val = val;
        }
    }

    public MessageEvent() {
        messageCode = MessageCode.NOMAL;
    }

    public MessageEvent(MessageCode code) {
        messageCode = code;
    }

    public String getMessage() {
        return message;
    }

    public MessageCode getMessageCode() {
        return messageCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(MessageCode messageCode) {
        this.messageCode = messageCode;
    }

}

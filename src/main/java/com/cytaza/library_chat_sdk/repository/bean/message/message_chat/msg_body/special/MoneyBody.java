/*
 * Money message body with type code 6 and a blessing text that starts as a fixed default string.
 * The two MONEY_TYPE constants tell money from coupon.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.special;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.google.gson.Gson;

@SuppressWarnings("unused")
public class MoneyBody extends MyMessageBody {
    protected String blessing = "恭喜发财，大吉大利";

    public static final int MONEY_TYPE_MONEY       = 0;
    public static final int MONEY_TYPE_COUPON      = 1;

    @Override
    public int getMsgBodyType() {
        return 6;
    }

    public static MoneyBody moneyFromJson(String json) {
        return new Gson().fromJson(json, MoneyBody.class);
    }


}

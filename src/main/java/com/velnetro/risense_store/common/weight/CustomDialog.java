package com.velnetro.risense_store.common.weight;

import android.content.Context;
import android.widget.TextView;

import io.rong.imkit.R;

/**
 * The confirm dialog under the name most screens use; it is PayAuthDialog.
 */
public class CustomDialog extends PayAuthDialog {

    private Integer textGravity;

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Gravity of the message text, applied each time the dialog shows.
     */
    public CustomDialog setTextGravity(int gravity) {
        this.textGravity = gravity;
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (textGravity != null) {
            ((TextView) findViewById(R.id.message)).setGravity(textGravity);
        }
    }

    public interface OnClickBottomListener extends PayAuthDialog.OnClickBottomListener {
    }
}

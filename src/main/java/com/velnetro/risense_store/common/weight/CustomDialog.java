package com.velnetro.risense_store.common.weight;

import android.content.Context;

/**
 * The confirm dialog under the name most screens use; it is PayAuthDialog.
 */
public class CustomDialog extends PayAuthDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public interface OnClickBottomListener extends PayAuthDialog.OnClickBottomListener {
    }
}

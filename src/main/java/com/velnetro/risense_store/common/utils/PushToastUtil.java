/*
 * Shows a push message as a custom toast at the top of the screen, with its title, its text and a
 * clickable area that hands the message to a listener. show inflates the layout and sizes it to
 * the screen width and 115 dp high. It then changes the toast's internal window parameters through
 * reflection before showing it. The message and listener are kept in fields, and the click handler
 * reads them from there.
 */
package com.velnetro.risense_store.common.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytaza.base_common.log.Logger;
import com.velnetro.risense_store.R;
import com.umeng.message.entity.UMessage;

import java.lang.reflect.Field;

public class PushToastUtil {




    private Context mContext;

    /**
     * Switches to the application context, so the instance does not hold on to an Activity.
     */
    public PushToastUtil(Context context) {
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        this.mContext = context;
    }

    private OnPushClickListener mOnClickListener;
    private UMessage uMessage;

    /**
     * Rounds to the nearest pixel. At density 3.0, 115 dp gives 115 * 3 + 0.5 = 345.5, which the
     * cast turns into 345.
     */
    private static int dip2px(Context context,float dpValue){
        float scale= context.getResources().getDisplayMetrics().density;
        return (int)(dpValue*scale+0.5f);
    }

    /**
     * A null message shows nothing and leaves the stored message and listener as they were.
     */
    public void show(UMessage uMessage, OnPushClickListener listener) {
        if (uMessage == null) {
            return;
        }
        this.uMessage = uMessage;
        this.mOnClickListener = listener;
        View toastView = LayoutInflater.from(mContext).inflate(R.layout.dialog_toast_layout, null);
        TextView titleView = toastView.findViewById(io.rong.imkit.R.id.tv_title);
        TextView contentView = toastView.findViewById(R.id.tv_content);
        LinearLayout mDialogLayout=(LinearLayout)toastView.findViewById(R.id.mDialogLayout);
        titleView.setText(uMessage.title);
        contentView.setText(uMessage.text);
        toastView.findViewById(R.id.mViewClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, clicks do nothing.
                if(mOnClickListener!=null){
                    mOnClickListener.onPushClick(PushToastUtil.this.uMessage);
                }
            }
        });

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        int currentapiVersion = Build.VERSION.SDK_INT;
        Display display = wm.getDefaultDisplay();
        if (currentapiVersion >= 16){

            display.getRealMetrics(dm);
        }else {
            display.getMetrics(dm);
        }

        // On the getRealMetrics path this is the full physical width including system bars;
        // otherwise it is the app's display width.
        int dialogWidth = dm.widthPixels;
        int dialogHeight = dip2px(mContext,115);
        mDialogLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, dialogHeight));

        // makeText supplies a standard toast, whose view is then replaced by the custom layout.
        // LENGTH_LONG overrides LENGTH_SHORT, and the toast sits at the top, 20 px down.
        Toast toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 20);
        toast.setView(toastView);
        try {

            // Reaches Toast's private mTN and its mParams by field name. If either field does not
            // exist, getField throws, the catch prints the trace and toast.show() is skipped, so
            // nothing appears.
            Object mTN = null;
            mTN = getField(toast, "mTN");
            if (mTN != null) {
                Object mParams = getField(mTN, "mParams");
                if (mParams != null
                        && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    // Replaces all existing flags with keep-screen-on and not-focusable. The
                    // window then spans the full width and is as tall as its content.
                    params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            ;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
            }
            toast.show();
            Logger.log("show: 1111");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getDeclaredField searches only the object's exact class, not its superclasses, and throws
     * NoSuchFieldException when the name is not there.
     */
    private static Object getField(Object object, String name)
            throws NoSuchFieldException, IllegalAccessException {
        Field field = object.getClass().getDeclaredField(name);
        if (field != null) {
            field.setAccessible(true);
            return field.get(object);
        }
        return null;
    }

    public interface OnPushClickListener {
        void onPushClick(UMessage uMessage);
    }

}

/*
 * Shows a consent dialog that outside taps cannot close. Its text is built from HTML fragments
 * with two clickable titles, and each title opens a web page in PublicWebViewActivity. The deny
 * and agree buttons tell an optional listener which was pressed and then dismiss the dialog.
 * show() sizes the window only after the dialog is shown.
 */
package com.velnetro.risense_store.common.weight;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.presenter.activity.PublicWebViewActivity;
import com.yanzhenjie.loading.Utils;

public class AgreementDialog extends Dialog {
    private Context context;
    private TextView textView;

    public interface OnDialogActionListener {
        void onDeny();

        void onAgree();
    }

    /**
     * May stay null: both buttons check it before calling, so the dialog still closes with no
     * listener set.
     */
    private OnDialogActionListener mListener = null;

    public AgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);


        setContentView(R.layout.private_policy_dialog);//设置布局
        setCanceledOnTouchOutside(false);//不可外部点击关闭
        this.context = context;
        textView = findViewById(R.id.private_policy_text);
        // Replaced at the later setMovementMethod call by LinkMovementMethod, a subclass of
        // ScrollingMovementMethod that still scrolls but also sends taps to ClickableSpans.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView.setText(Html.fromHtml("感谢您信任并使用示例应用！<BR><BR>在使用我们的产品和服务前，请您仔细阅读并理解"));
        // The font tag colours the title, and the ClickableSpan spanning 0..length makes the whole
        // title one tap target.
        SpannableString spannableString = new SpannableString(Html.fromHtml("<font color=#344F97>《示例应用隐私政策》</font>"));
        spannableString.setSpan( new ClickableSpan() {//文字设置点击 需要设置setMovementMethod()方法
            @Override
            public void onClick(@NonNull View widget) {
                PublicWebViewActivity.launch(textView.getContext(), "https://app.store.example//html/sapp/privacyPolicy", "隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link colour and underline; the next two lines override
                // both, so the title keeps the fixed colour and shows no underline.
                super.updateDrawState(ds);
                ds.setColor(textView.getContext().getResources().getColor(R.color.ff344F97));
                ds.setUnderlineText(false);
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannableString);
        SpannableString spannable2String = new SpannableString("和");
        // The connector word gets only a colour span, so it matches the titles but cannot be
        // tapped.
        spannable2String.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.ff344F97)), 0, spannable2String.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.append(spannable2String);
        SpannableString spannable3String = new SpannableString(Html.fromHtml("<font color=#344F97>《示例应用免责条款》</font>"));
        spannable3String.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PublicWebViewActivity.launch(textView.getContext(), "https://app.store.example//html/sapp/disclaimer", "免责条款");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(textView.getContext().getResources().getColor(R.color.ff344F97));
                ds.setUnderlineText(false);
            }
        }, 0, spannable3String.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable3String);
        // The appends run in reading order (intro, first title, connector, second title, closing
        // text), so changing their order changes the sentence.
        textView.append(Html.fromHtml("。<BR><BR>我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。"));

        textView.setMovementMethod(LinkMovementMethod.getInstance());//点击生效监听
        textView.append(" ");
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first and the dialog is dismissed after, whether or not a
                // listener exists.
                if (null != mListener)
                    mListener.onDeny();
                AgreementDialog.this.dismiss();
            }
        });
        findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener)
                    mListener.onAgree();
                AgreementDialog.this.dismiss();
            }
        });
    }

    /**
     * Passing null removes the listener; buttons then only dismiss.
     */
    public void setListener(OnDialogActionListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void show() {
        // super.show() must come first, since the window attributes below apply to the window
        // being shown. With MATCH_PARENT width, the 44dp decor padding on each side acts as the
        // side margin; at density 2.0 that is 88 px per side.
        super.show();
        //设置窗口大小
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;//中间位置
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int margin = (int) Utils.dip2px(context, 44f);
        getWindow().getDecorView().setPadding(margin, 0, margin, 0);
        getWindow().setAttributes(params);
    }
}

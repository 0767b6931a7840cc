/*
 * Builds a consent sentence in a TextView: a plain prefix, then two bracketed document titles that
 * each open an in-app web page when tapped, joined by a blue connector word. Each title span
 * overrides its draw state to use the blue color resource with no underline, and link movement is
 * installed so taps reach the spans.
 */
package com.velnetro.risense_store.ui.activity.apply_permission;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.presenter.activity.PublicWebViewActivity;

public class AgreementText {

    public static void setAgreementText(final TextView textView) {
        // setText replaces any earlier content, so calling this again rebuilds the sentence
        // instead of adding a second copy.
        textView.setText("请您在使用示例应用前仔细阅读并同意");
        SpannableString ss = new SpannableString("《用户许可协议》");
        // The span covers the whole title from 0 to its length, so a tap anywhere on it calls
        // onClick, which opens the first document's page with the title as its heading.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PublicWebViewActivity.launch(textView.getContext(), "https://store.example/html/sapp/regAgree", "用户许可协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies ClickableSpan's default link styling first; the next two lines
                // then override its color and underline.
                super.updateDrawState(ds);
                ds.setColor(textView.getContext().getResources().getColor(R.color.blue));
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(ss);

        ss = new SpannableString("和");
        // The connector is only colored, not clickable, so taps on it do nothing.
        ss.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.blue)), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.append(ss);

        ss = new SpannableString("《隐私政策说明》");
        // Same span setup as the first title, but opening the second document's page.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PublicWebViewActivity.launch(textView.getContext(), "https://store.example//html/sapp/privacyPolicy", "隐私政策说明");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(textView.getContext().getResources().getColor(R.color.blue));
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(ss);

        // Without LinkMovementMethod the TextView does not dispatch touches to ClickableSpans, so
        // both titles would look styled but not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.append(" ");
    }

}

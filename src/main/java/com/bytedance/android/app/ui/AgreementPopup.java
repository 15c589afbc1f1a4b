/*
 * Shows the consent popup for the user agreement and privacy policy and wires up its views as soon
 * as it is constructed. The constructor stores the callback before init runs. The two link views
 * ask AgreementUtils for a URL and open it in LibWebViewActivity under a fixed title. Consenting
 * dismisses the popup, saves a true sp_is_agree_policy flag and then notifies the callback.
 * Refusing dismisses the popup, finishes the activity and ends the process.
 */
package com.bytedance.android.app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.android.app.ui.base.BasePopup;
import com.bytedance.android.libui.ui.activity.LibWebViewActivity;
import com.bytedance.android.libui.utils.AgreementUtils;
import com.xintufanyijingling.fyb.R;

public class AgreementPopup extends BasePopup {


    public AgreementPopup(Activity activity, AgreementCallback agreementCallback) {
        super(activity);
        mICallBack = agreementCallback;
        init(activity);
    }

    /**
     * 打开用户协议
     */
    private void openUserAgreement(String url) {
        LibWebViewActivity.start(mActivity, url, "用户协议");
    }

    /**
     * 点击用户协议
     */
    private void onUserAgreementClick(Activity currentActivity, View v) {
        // No URL is returned here; AgreementUtils is handed openUserAgreement to receive it.
        AgreementUtils.Companion.getUserAgreementUrl(currentActivity, this::openUserAgreement);
    }

    /**
     * 打开隐私政策
     */
    private void openPrivacyPolicy(String url) {
        LibWebViewActivity.start(mActivity, url, "隐私政策");
    }

    /**
     * 隐私政策点击
     */
    private void onPrivacyPolicyClick(Activity currentActivity, View v) {
        AgreementUtils.Companion.getPrivacyPolicyUrl(currentActivity, this::openPrivacyPolicy);
    }

    /**
     * 点击同意协议
     */
    private void onAgreeClick(View v) {
        dismiss();
        // Saved before the callback runs, so code in onAgreed that reads sp_is_agree_policy
        // already sees true.
        SPUtils.getInstance().put("sp_is_agree_policy", true);
        // The callback may be null, in which case consent is only saved and nothing is notified.
        if (mICallBack != null) {
            mICallBack.onAgreed();
        }
    }

    /***
     * 同意协议后的回调
     */
    public interface AgreementCallback {
        void onAgreed();

    }

    /**
     * Final, so it can only be set in the constructor, which does so before init attaches the
     * listeners that read it.
     */
    private final AgreementCallback mICallBack;

    private void init(Activity activity) {
        TextView spannableText = findViewById(R.id.spannable_text);
        TextView tvRefused = findViewById(R.id.tv_refused);
        TextView tvConsent = findViewById(R.id.tv_consent);
        TextView userPrivateUri = findViewById(R.id.user_private_uri);
        TextView privacyPolicyUri = findViewById(R.id.privacy_policy_uri);


        // The app name string is substituted into the agreement template, then searched for again
        // below so that only that part is coloured.
        String agreementText = activity.getString(R.string.user_agreement_and_privacy_policy_context, activity.getString(R.string.app_other_name));
        SpannableString spannableString = new SpannableString(agreementText);

        // indexOf finds the first match, and the span covers nameStart up to nameEnd, excluding
        // the end; for example, a four-character name at index 6 gives the range 6 to 10. If the
        // name is absent, nameStart is -1 and setSpan throws, so the formatted text must contain
        // it.
        int nameStart = agreementText.indexOf(activity.getString(R.string.app_other_name));
        int nameEnd = nameStart + activity.getString(R.string.app_other_name).length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#8b5cff"));//设置颜色
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text inserted at either edge of the name from taking
        // the colour.
        spannableString.setSpan(foregroundColorSpan, nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannableText.setText(spannableString);

        userPrivateUri.setOnClickListener(v -> onUserAgreementClick(activity, v));
        privacyPolicyUri.setOnClickListener(v -> onPrivacyPolicyClick(activity, v));
        tvConsent.setOnClickListener(this::onAgreeClick);
        tvRefused.setOnClickListener(v -> onRefuseClick(activity, v));
    }

    /**
     * 拒绝就直接退出应用
     */
    private void onRefuseClick(Activity activity, View v) {
        dismiss();
        activity.finish();
        // Ends the whole process with status 0 once the activity has been finished.
        System.exit(0);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_user_and_privacy_agreement;
    }
}

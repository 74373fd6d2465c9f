/*
 * Shows a one-screen guide asking the user to enable auto-start, with three exits. Each button
 * closes the screen through onBackPressed and logs the choice to both analytics helpers. Open
 * settings also launches the component stored in shared preferences and suppresses the prompt via
 * XiaomiPromptHelper. Never again marks the prompt as not to be shown, and not now records nothing
 * beyond the event.
 */
package com.calberen.activity.app;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;

import java.util.List;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.loginprompt.XiaomiPromptHelper;

import pl.droidsonroids.gif.GifImageView;

public class XiaomiAutoStartGuideActivity extends NMobFragmentActivity {


    @InjectView(R.id.user_guide_text)
    TextView userGuideText;

    @InjectView(R.id.user_guide_title)
    TextView userGuideTitleText;

    @InjectView(R.id.user_guide_img)
    GifImageView userGuideImg;

    @InjectView(R.id.open_settings_btn)
    TextView openSettingsBtn;

    @InjectView(R.id.not_now_btn)
    TextView notNowBtn;

    @InjectView(R.id.never_again_btn)
    TextView neverAgainBtn;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_xiaomi_autostart_guide;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userGuideText.setTypeface(FontUtils.getRobotoRegularFont());
        openSettingsBtn.setTypeface(FontUtils.getRobotoBoldFont());
        notNowBtn.setTypeface(FontUtils.getRobotoRegularFont());
        neverAgainBtn.setTypeface(FontUtils.getRobotoRegularFont());
        // The GIF is set after a 200 delay through AndroidUtilities.runOnUIThread. The null check
        // covers the field having been cleared by reset before the runnable fires.
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if(userGuideImg != null){
                    userGuideImg.setImageResource(R.drawable.xiaomi_anim);
                }
            }
        },200);
        // The guide string is parsed as HTML, so its markup becomes styled spans in a spannable
        // buffer.
        userGuideText.setText(Html.fromHtml(getString(R.string.xiaomi_user_guide_text)), TextView.BufferType.SPANNABLE);


        userGuideTitleText.setTypeface(FontUtils.getRobotoBoldFont());
        // OR-ing in the underline flag keeps the paint flags already set on the title.
        userGuideTitleText.setPaintFlags(userGuideTitleText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        userGuideTitleText.setText(R.string.xiaomi_user_guide_title_text);
        // Analytics failures are swallowed, so tracking never stops the screen from showing.
        try {
            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(XiaomiAutoStartGuideActivity.this), "Prompt Displayed", null, 1L);
            AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(XiaomiAutoStartGuideActivity.this), "Prompt Displayed", null);
        }catch (Exception e) {}
    }

    @OnClick(R.id.open_settings_btn)
    public void onOpenSettingsClicked() {
        onBackPressed();
        try {
            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(XiaomiAutoStartGuideActivity.this), "Go To Settings", null, 1L);
            AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(XiaomiAutoStartGuideActivity.this), "Go To Settings", null);
        }catch (Exception e) {}
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // The stored value must split on ';' into exactly two parts, package then activity class.
        // For example, "p.q;p.q.Start" gives ComponentName("p.q", "p.q.Start"). Any other count
        // launches nothing, though the prompt is still suppressed below.
        String packageIntentInfo = SharedPrefUtil.getInstance().getXiaomiIntentInfo();
        String[] splitPackageNames = packageIntentInfo.split(";");
        if (splitPackageNames.length == 2) {
            intent.setComponent(new ComponentName(splitPackageNames[0], splitPackageNames[1]));
            List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);

            // If the component resolves, it is started directly. Otherwise the package's own
            // launch intent is tried, falling back to the system settings screen when the package
            // has none.
            if (list != null && list.size() > 0) {
                try {
                    // FLAG_ACTIVITY_NEW_TASK puts the launched screen in its own task. A failed
                    // start is only printed, never reported to the user.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }  catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else{
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(splitPackageNames[0]);
                if (launchIntent == null) {
                    launchIntent = new Intent(Settings.ACTION_SETTINGS);
                }

                try {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                }catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        XiaomiPromptHelper xiaomiPromptHelper = new XiaomiPromptHelper(this);
        // Suppression runs whether or not anything was launched.
        xiaomiPromptHelper.suppressPrompt();
    }

    @OnClick(R.id.not_now_btn)
    public void notNowClicked() {
        // This handler only closes and logs; the prompt helper is not touched, so the prompt stays
        // eligible to show again.
        onBackPressed();
        try {
            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(XiaomiAutoStartGuideActivity.this), "NOT Now", null, 1L);
            AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(XiaomiAutoStartGuideActivity.this), "NOT Now", null);
        }catch (Exception e) {}
    }

    @OnClick(R.id.never_again_btn)
    public void onNeverAgainClicked() {
        XiaomiPromptHelper xiaomiPromptHelper = new XiaomiPromptHelper(this);
        // The prompt is marked before the screen closes.
        xiaomiPromptHelper.markDontShowAgain();
        onBackPressed();
        try {
            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(XiaomiAutoStartGuideActivity.this), "NEVER", null, 1L);
            AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(XiaomiAutoStartGuideActivity.this), "NEVER", null);
        }catch (Exception e) {}
    }
}

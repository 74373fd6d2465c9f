/*
 * Lets the user compose a rich-text answer to a question and submit it. onCreate builds an
 * RTManager from the saved bundle and registers the editor and toolbar with it.
 * onSaveInstanceState and onDestroy pass lifecycle calls to the same manager. onSubmit checks the
 * text, then either defers to a login screen or starts AnswerPostTask with the HTML.
 * onAnswerPosted handles the posting outcome: it either broadcasts AnswerPostedSuccessfully and
 * opens the new answer, or shows a moderation notice.
 */
package com.calberen.activity.qna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.AnswerPostedEvent;
import com.calberen.event.qna.AnswerPostedSuccessfully;
import com.calberen.response.qna.Answer;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.onegravity.rteditor.RTEditText;
import com.onegravity.rteditor.RTManager;
import com.onegravity.rteditor.RTToolbar;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.api.MobileApiClient;
import app.auth.DeferredRunner;
import app.event.bus.Produce;
import qna2.AnswerPostTask;
import services.ServiceLocator;
import com.onegravity.rteditor.api.RTApi;
import com.onegravity.rteditor.api.RTMediaFactoryImpl;
import com.onegravity.rteditor.api.RTProxyImpl;
import com.onegravity.rteditor.api.format.RTFormat;

import java.util.HashMap;
import java.util.Map;

public class WriteAnswerActivity extends NMobFragmentActivity {


    /**
     * Created in onCreate before setupEditor registers views with it. onSaveInstanceState and
     * onDestroy both dereference it.
     */
    RTManager rtManager = null;
    @InjectView(R.id.rtEditText)
    RTEditText rtEditText;
    @InjectView(R.id.custom_nav_icon)
    ImageView navBtn;
    @InjectView(R.id.custom_title_text)
    TextView customTitleTv;

    @InjectView(R.id.action_btn)
    ImageView actionBtn;

    @InjectView(R.id.editor_window)
    LinearLayout editorWindow;

    @InjectView(R.id.question_tv)
    TextView questionTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout supplies its own nav icon, title and action button, so the action bar is
        // hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        RTApi appContext = new RTApi(this, new RTProxyImpl(this), new RTMediaFactoryImpl(this, true));

        // Passing savedInstanceState lets the manager restore editor state after recreation.
        rtManager = new RTManager(appContext, savedInstanceState);

        setupEditor();

    }

    @Override
    protected void onPause(){
        super.onPause();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_write_answer;
    }

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    @Override
    protected boolean isSearchEnabled() {
        return false;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from AppBus and tells the manager whether the activity is finishing.
        AppBus.getInstance().unregister(this);
        rtManager.onDestroy(isFinishing());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes editor state into the bundle that onCreate later gives to the RTManager
        // constructor.
        rtManager.onSaveInstanceState(outState);
    }

    private void setupEditor() {

        applyTypefaces();

        // editor and toolbar container
        ViewGroup toolbarContainer = (ViewGroup) findViewById(R.id.rte_toolbar_container);

        RTToolbar rtToolbar = (RTToolbar) findViewById(R.id.rte_toolbar);
        // The toolbar is optional; without it only the editor is registered.
        if (rtToolbar != null) {
            rtManager.registerToolbar(toolbarContainer, rtToolbar);
        }

        RTEditText rtEditText = (RTEditText) findViewById(R.id.rtEditText);
        rtManager.registerEditor(rtEditText, true);
        rtEditText.setRichTextEditing(true, "");

        rtEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Only the icon changes. Whitespace-only text, such as three spaces, trims to
                // length 0 and shows the disabled icon, but the button keeps its click listener
                // and onSubmit checks the content itself.
                if (charSequence.toString().trim().length() > 0) {
                    actionBtn.setImageResource(R.drawable.ic_send);
                } else {
                    actionBtn.setImageResource(R.drawable.ic_send_disabled);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        customTitleTv.setText(R.string.write_answer_text);


        // A non-empty tabParam is shown in questionTv after formatSpecialChars. Otherwise the view
        // is removed from layout.
        if (StringUtils.isNotEmpty(tabParam)) {
            questionTv.setText(StringUtils.formatSpecialChars(tabParam));
            questionTv.setVisibility(View.VISIBLE);
        } else {
            questionTv.setVisibility(View.GONE);
        }


    }

    @OnClick(R.id.custom_nav_icon)
    public void onNavUp() {
        // Navigation comes first, and analytics follows inside a try so a tracking exception
        // cannot block it.
        super.onBackPressed();

        try {
            StringBuilder labelStringBuilder = new StringBuilder();

            // Example: an endPoint of abc with an empty editor gives "qid=abc:blank=true".
            labelStringBuilder.append("qid=").append(endPoint).append(":").append("blank").append("=").append(!StringUtils.isNotEmpty(rtEditText.getText().toString())).toString();


            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(this), "click_back", labelStringBuilder.toString(), (long) 1);

            Map<String, Object> props = new HashMap<>();
            props.put("action", "click_back");
            props.put("label", labelStringBuilder.toString());

            AnalyticsTracker.track2(AppUtils.getGaEventCategory(this), props);

        } catch (Exception e) {
            // analytics failures are ignored
        }

    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
        imm.hideSoftInputFromWindow(rtEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnClick(R.id.action_btn)
    public void onSubmit() {

        // When the editor window is hidden, the button acts as back. Otherwise it checks and
        // submits, and the keyboard is hidden after either outcome.
        if (editorWindow.getVisibility() == View.VISIBLE) {


            // Rejects empty raw text, empty HTML output, or a missing endPoint. Only a
            // warning and an analytics event follow.
            if (!StringUtils.isNotEmpty(rtEditText.getText().toString()) || !StringUtils.isNotEmpty(rtEditText.getText(RTFormat.HTML)) || !StringUtils.isNotEmpty(endPoint)) {
                // On failure the user is warned and blank=true is logged with the login flag, and
                // nothing is posted.
                Toast.makeText(this, R.string.empty_answer_warning_text, Toast.LENGTH_LONG).show();

                try {
                    StringBuilder labelStringBuilder = new StringBuilder();

                    labelStringBuilder.append("qid=").append(endPoint).append(":").append("blank").append("=").append("true").append(":").append("login").append("=").append(AppUtils.getCustomerId() > 0).toString();


                    AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(this), "answer_post", labelStringBuilder.toString(), (long) 1);

                    Map<String, Object> props = new HashMap<>();
                    props.put("action", "answer_post");
                    props.put("label", labelStringBuilder.toString());

                    AnalyticsTracker.track2(AppUtils.getGaEventCategory(this), props);

                } catch (Exception e) {
                    // analytics failures are ignored
                }
            } else {


                // A signed-out user (customer id 0 or less) is sent to login only when the server
                // variables require it. Otherwise the post goes ahead even without login.
                if (AppUtils.getCustomerId() <= 0 && ServerVariableUtils.serverVariableResponse != null && ServerVariableUtils.serverVariableResponse.qnaAnswerForcedLogin) {

                    redirectToLogin(actionBtn);

                } else {
                    // Posts the HTML form of the text, not the plain text, on the shared pool.
                    AnswerPostTask postTask = new AnswerPostTask(this, endPoint, rtEditText.getText(RTFormat.HTML));
                    postTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                }



                try {
                    StringBuilder labelStringBuilder = new StringBuilder();

                    // Logged after both the login redirect and the direct post. For example, a
                    // signed-out user gives "qid=abc:blank=false:login=false".
                    labelStringBuilder.append("qid=").append(endPoint).append(":").append("blank").append("=").append("false").append(":").append("login").append("=").append(AppUtils.getCustomerId() > 0).toString();


                    AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(this), "answer_post", labelStringBuilder.toString(), (long) 1);

                    Map<String, Object> props = new HashMap<>();
                    props.put("action", "answer_post");
                    props.put("label", labelStringBuilder.toString());

                    AnalyticsTracker.track2(AppUtils.getGaEventCategory(this), props);

                } catch (Exception e) {
                    // analytics failures are ignored
                }

            }

            hideKeyboard();

        } else {
            onBackPressed();
        }

    }



    private void redirectToLogin(final View callingBtn) {

        // repeat the click once the user has signed in
        ServiceLocator.getInstance().get(DeferredRunner.class).enqueue(new Runnable() {
            @Override
            public void run() {

                if (callingBtn != null) {
                    // callOnClick goes through the button's listener back into onSubmit, so the
                    // checks and the post run again on the editor's current text.
                    callingBtn.callOnClick();
                }

            }
        });


        // The retry is queued before the login screen starts, so it is waiting when login
        // completes.
        ActivityUtils.loadActivityByTypeWithAnimation(108, null, null, this);

    }


    private void applyTypefaces() {
        customTitleTv.setTypeface(FontUtils.getRobotoMediumFont());
        questionTv.setTypeface(FontUtils.getRobotoMediumFont());
    }


    @Produce
    public void onAnswerPosted(AnswerPostedEvent answerPostedEvent) {

        // Only events for this screen's endPoint are handled. A positive answer id is treated as
        // published, and any other id as held for moderation.
        if (answerPostedEvent != null && answerPostedEvent.getAnswer() != null && answerPostedEvent.getEndPoint() != null && answerPostedEvent.getEndPoint().equals(endPoint)) {

            if (answerPostedEvent.getAnswer().getId() > 0) {

                Toast.makeText(this, R.string.answer_posted_text, Toast.LENGTH_SHORT).show();

                final Answer answer = answerPostedEvent.getAnswer();

                // QuestionSpecificAnswerActivity receives this and raises its answer count for the
                // matching question.
                AppBus.getInstance().post(new AnswerPostedSuccessfully(answer));

                final MobileApiClient mobileApiClient = new MobileApiClient();
                final String url = mobileApiClient.getAnswerUrl(answer);

                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {

                        // Opens the new answer's URL and then finishes, so going back from the
                        // answer page does not return to the editor.
                        ActivityUtils.loadActivityByType(49, url, null, null, null, WriteAnswerActivity.this);
                        WriteAnswerActivity.this.finish();

                    }
                });

            } else {

                // Show alert if answer not posted yet and it is sent for moderation

                new AlertDialog.Builder(this)
                        .setTitle(R.string.answer_posted)
                        .setMessage(R.string.answer_moderation)
                        .setCancelable(false)
                        .setPositiveButton(R.string.got_it_text, new DialogInterface.OnClickListener() {
                            // The dialog cannot be cancelled, so this button is the only way out;
                            // it dismisses the dialog and leaves the screen.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                WriteAnswerActivity.this.onBackPressed();
                            }
                        }).create().show();

            }


        }

    }


}

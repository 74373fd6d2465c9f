/*
 * Lets the user write a comment on a feed item, or a reply when a parent comment id is supplied,
 * and submit it. onCreate turns the inherited endPoint and tabParam strings into feedId and
 * parentCommentId, and setupInput picks reply or comment wording from tabParam. onSubmit runs a
 * PostCommentTask, or first sends a guest to log in when the server variables force login. The
 * screen closes when a CommentPostedEvent or CommentModeratedEvent for the same feed and parent
 * arrives on the app bus. Submit and back clicks also send analytics events labelled with
 * endPoint.
 */
package com.calberen.activity.feeds;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.comments.CommentModeratedEvent;
import com.calberen.event.feeds.comments.CommentPostedEvent;
import com.calberen.response.ServerVariableResponse;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.auth.DeferredRunner;
import app.event.bus.Subscribe;
import app.feed.tasks.PostCommentTask;
import services.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

public class WriteFeedCommentActivity extends NMobFragmentActivity {
    @InjectView(R.id.rtEditText)
    EditText rtEditText;

    @InjectView(R.id.custom_nav_icon)
    ImageView navBtn;

    @InjectView(R.id.custom_title_text)
    TextView customTitleTv;

    @InjectView(R.id.action_btn)
    ImageView actionBtn;

    @InjectView(R.id.editor_window)
    LinearLayout editorWindow;

    /**
     * Parsed from endPoint and tabParam in onCreate; parentCommentId stays null for a top-level
     * comment, and the event filters then accept any parent.
     */
    private Long feedId;
    private Long parentCommentId;

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rtEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_write_comment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().show();
        // endPoint and tabParam must be decimal numbers when set, e.g. "42" gives 42;
        // Long.parseLong throws NumberFormatException otherwise.
        if (StringUtils.isNotEmpty(endPoint))
            feedId = Long.parseLong(endPoint);
        if (StringUtils.isNotEmpty(tabParam))
            parentCommentId = Long.parseLong(tabParam);
        setupInput();
    }

    private void setupInput(){
        applyFonts();
        customTitleTv.setText(StringUtils.isNotEmpty(tabParam) ? R.string.write_reply_text : R.string.write_comment_text);
        rtEditText.setHint(StringUtils.isNotEmpty(tabParam) ? R.string.reply_typing_hint : R.string.comment_typing_hint);
        rtEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only swaps the send icon: whitespace-only text shows the disabled icon, but the
                // button still reacts to clicks.
                actionBtn.setImageResource(s.toString().trim().length() > 0 ? R.drawable.ic_send : R.drawable.ic_send_disabled);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // Clicks the given view again once the user has logged in
    private void loginThenClick(final View view) {
        DeferredRunner deferredRunner = ServiceLocator.getInstance().get(DeferredRunner.class);
        deferredRunner.enqueue(new Runnable() {
            @Override
            public void run() {
                if(view!=null){
                    view.callOnClick();
                }
            }
        });
        // The re-click is queued before the login screen opens; when it runs, onSubmit is called
        // again, and a customer id above zero then lets the post go through.
        ActivityUtils.loadActivityByTypeWithAnimation(108, null, null, this);
    }

    private void applyFonts(){
        customTitleTv.setTypeface(FontUtils.getRobotoMediumFont());
        rtEditText.setTypeface(FontUtils.getRobotoRegularFont());
    }

    @Subscribe
    public void onCommentModerated(CommentModeratedEvent event){
        // A null parentCommentId accepts any moderated comment on this feed; otherwise the event's
        // parent id must equal it.
        if(event!=null && event.getFeedId()!=null && event.getFeedId().equals(feedId) && ( parentCommentId == null ||  (event.getParentCommentId()!=null && parentCommentId.equals(event.getParentCommentId()) ))){
            // Closing goes through runOnResume when isResumed is true and happens directly
            // otherwise.
            if(isResumed()){
                runOnResume(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                });
            }else{
                onBackPressed();
            }
        }
    }

    @Subscribe
    public void onCommentPosted(CommentPostedEvent event){
        // Same match rule as onCommentModerated, except the parent id comes from the posted
        // comment inside the response.
        if(event!=null && event.getFeedId()!=null && event.getFeedId().equals(feedId) && ( parentCommentId == null ||  (event.getPostCommentResponse() != null && event.getPostCommentResponse().getCommentDto() != null && parentCommentId.equals(event.getPostCommentResponse().getCommentDto().getParentCommentId()) ))   ){
            Toast.makeText(this, parentCommentId != null ? R.string.reply_posted_text : R.string.comment_posted_text, Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @OnClick(R.id.action_btn)
    public void onSubmit(){

        // With the editor window hidden, the button acts as back instead of submitting.
        if(editorWindow.getVisibility() == View.VISIBLE) {
            boolean isBlank = false;
            // The untrimmed text is checked here, but the trimmed text is what PostCommentTask
            // sends.
            if (StringUtils.isNotEmpty(rtEditText.getText().toString()) && StringUtils.isNotEmpty(endPoint)) {
                ServerVariableResponse serverVariableResponse = ServerVariableUtils.serverVariableResponse;
                // Posts directly when the customer id is above zero, when no server variables are
                // loaded, or when commentForcedLogin is off; only a guest under forced login goes
                // through loginThenClick.
                if (AppUtils.getCustomerId() > 0 || serverVariableResponse == null || !serverVariableResponse.commentForcedLogin)
                    new PostCommentTask(this, feedId, parentCommentId, rtEditText.getText().toString().trim()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                else
                    loginThenClick(actionBtn);
                // Runs in both the post and login branches, so the keyboard is hidden before the
                // login screen opens.
                hideKeyboard();
            } else {
                Toast.makeText(this, (StringUtils.isNotEmpty(tabParam) ? R.string.empty_reply_warning_text : R.string.empty_comment_warning_text), Toast.LENGTH_LONG).show();
                isBlank = true;
            }
            // Analytics failures are swallowed so they cannot disturb the submit; e.g. endPoint
            // "42", text present and logged in gives the label aid=42:blank=false:login=true.
            try {
                String value = new StringBuilder().append("aid=").append(endPoint).append(":").append("blank").append("=").append(isBlank).append(":").append("login").append("=").append(AppUtils.getCustomerId() > 0).toString();
                AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(this), "commentpost", value, 1L);
                Map<String, Object> customProperties = new HashMap<>();
                customProperties.put("action", "commentpost");
                customProperties.put("label", value);
                AnalyticsTracker.track2(AppUtils.getGaEventCategory(this), customProperties);
            } catch (Exception e) {
            }
        }else{
            onBackPressed();
        }
    }

    @OnClick(R.id.custom_nav_icon)
    public void onNavUp(){
        // Goes back before logging; blank is true when the field is empty, e.g. the label
        // aid=42:blank=true.
        super.onBackPressed();
        try {
            String value = new StringBuilder().append("aid=").append(endPoint).append(":").append("blank").append("=").append(!StringUtils.isNotEmpty(rtEditText.getText().toString())).toString();
            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(this), "click_back", value, 1L);
            Map<String, Object> customProperties = new HashMap<>();
            customProperties.put("action", "click_back");
            customProperties.put("label", value);
            AnalyticsTracker.track2(AppUtils.getGaEventCategory(this), customProperties);
        } catch (Exception e) {
        }
    }
}

/*
 * The screen reads its product and preset rating in readIntent, both on creation and when a new
 * intent reaches the running screen. onSubmit checks the form, turns blank fields into null and
 * posts the review on the shared thread pool without waiting. The outcome arrives on the event bus
 * as a WriteReviewEvent, which closes the screen on success and otherwise leaves the entered text
 * in place for another try.
 */
package com.calberen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import app.event.bus.Subscribe;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.review.WriteReviewEvent;
import com.calberen.model.login.User;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;

import review.WriteReviewTask;

/**
 * Form for writing a user review of one product, or for reporting a known issue of it. The product
 * comes from the extras productId, catId, productName and overview_product_details; numStars
 * presets the rating (0 when opened to report an issue). The review is posted by WriteReviewTask
 * and the screen closes once the server accepts it.
 */
public class WriteReviewActivity extends NMobFragmentActivity {

    /**
     * Bound through the view injector; the fields are null again after its reset.
     */
    @InjectView(R.id.write_review_product_name)
    TextView productNameTv;

    @InjectView(R.id.write_review_rating)
    RatingBar ratingBar;

    @InjectView(R.id.write_review_title)
    EditText titleEt;

    @InjectView(R.id.write_review_details)
    EditText detailsEt;

    @InjectView(R.id.write_review_issues)
    EditText issuesEt;

    @InjectView(R.id.write_review_other_issues)
    EditText otherIssuesEt;

    @InjectView(R.id.write_review_user_name)
    EditText userNameEt;

    @InjectView(R.id.write_review_submit)
    Button submitBtn;

    /**
     * Stays 0 when the extra is missing; onSubmit then refuses to post.
     */
    private int productId;
    private long categoryId;
    private String productName;
    /**
     * When present, its display name takes precedence over productName.
     */
    private OverviewSpecProductDetail productDetail;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_write_review;
    }

    @Override
    protected int getTitleResId() {
        return R.string.write_review_title;
    }

    @Override
    protected boolean isSearchEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntent writes to ratingBar and productNameTv, so the views must already be bound at
        // this point.
        readIntent(getIntent());
        productNameTv.setTypeface(FontUtils.getRobotoMediumFont());
        submitBtn.setTypeface(FontUtils.getRobotoMediumFont());
        // A signed-in user reviews under the account's name; anyone else types one.
        User user = NmobApplication.getCurrentUser();
        // A user without a name leaves the field empty for typing.
        if (user != null && StringUtils.isNotEmpty(user.getUserName())) {
            userNameEt.setText(user.getUserName());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent. The typed fields aren't
        // cleared, so text already entered stays.
        setIntent(intent);
        readIntent(intent);
    }

    /**
     * numStars is put as a float by the rating bar of the overview and as an int by the reported
     * issues card, so both are read.
     */
    private void readIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        productId = intent.getIntExtra("productId", 0);
        categoryId = intent.getLongExtra("catId", 0);
        productName = intent.getStringExtra("productName");
        productDetail = intent.getParcelableExtra("overview_product_details");
        // A float extra is read as is; an int extra stored under the same key is of the wrong
        // type, so getFloatExtra returns the default, which is the int. Example: int 4 gives 4.0;
        // float 3.5 gives 3.5; neither gives 0.
        float numStars = intent.getFloatExtra("numStars", intent.getIntExtra("numStars", 0));
        ratingBar.setRating(numStars);
        if (productDetail != null && StringUtils.isNotEmpty(productDetail.getNameToDisplay())) {
            productNameTv.setText(productDetail.getNameToDisplay());
        } else {
            productNameTv.setText(productName);
        }
    }

    @OnClick(R.id.write_review_submit)
    public void onSubmit() {
        // Every text is trimmed, so a title of only spaces counts as empty and is sent as null.
        float rating = ratingBar.getRating();
        String title = titleEt.getText().toString().trim();
        String details = detailsEt.getText().toString().trim();
        String issues = issuesEt.getText().toString().trim();
        String otherIssues = otherIssuesEt.getText().toString().trim();
        String userName = userNameEt.getText().toString().trim();
        // A review needs a rating; an issue report needs the issue.
        if (rating <= 0 && issues.isEmpty() && otherIssues.isEmpty()) {
            Toast.makeText(this, R.string.write_review_empty_warning, Toast.LENGTH_SHORT).show();
            return;
        }
        // Checked after the form, so a missing product only shows up once the form is valid.
        if (productId <= 0 || categoryId <= 0) {
            Toast.makeText(this, R.string.write_review_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Nothing here waits for the task; onReviewWritten reacts to the WriteReviewEvent.
        new WriteReviewTask(this, rating, emptyToNull(title), emptyToNull(details), emptyToNull(issues),
                emptyToNull(otherIssues), emptyToNull(userName), productId, categoryId)
                .executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

    /**
     * Example: "" gives null and "Good" stays "Good".
     */
    private static String emptyToNull(String text) {
        return StringUtils.isNotEmpty(text) ? text : null;
    }

    /**
     * Reached through the event bus; a failure keeps the screen and its text open.
     */
    @Subscribe
    public void onReviewWritten(WriteReviewEvent event) {
        if (event == null) {
            return;
        }
        if (event.result) {
            Toast.makeText(this, R.string.write_review_posted, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, R.string.write_review_failed, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Screen for writing a comment, or a reply when the inherited tabParam is non-empty; that one test
 * picks every title, hint, toast and dialog string. onCreate hides the support action bar and sets
 * fonts, texts and a watcher that swaps the send icon between its enabled and disabled look.
 * onSubmit checks the text and endPoint, then starts a CommentPostTask on the shared thread pool.
 * For a guest, when the server settings demand login, it instead queues a re-click and opens
 * another activity. The outcome arrives as a CommentPostedEvent matched on endPoint, which either
 * confirms and closes the screen or shows a moderation dialog before closing.
 */
package com.calberen.activity.qna;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.calberen.event.qna.CommentPostedEvent;
import com.calberen.event.qna.CommentPostedSuccessfully;
import com.calberen.response.ServerVariableResponse;
import com.calberen.response.qna.Comment;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.auth.DeferredRunner;
import qna2.CommentPostTask;
import services.ServiceLocator;
import app.event.bus.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class WriteCommentActivity extends NMobFragmentActivity {
	
	/**
	 * views 
	 */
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
	 * Uses the editor's window token, so rtEditText must already be attached to a window.
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(rtEditText.getWindowToken(), 2);
	}

	private void setupViews() {

 		applyTypefaces();
 		customTitleTv.setText(StringUtils.isNotEmpty(tabParam) ? R.string.write_reply_text : R.string.write_comment_text);
 		rtEditText.setHint(StringUtils.isNotEmpty(tabParam) ? R.string.reply_typing_hint : R.string.comment_typing_hint);
 		rtEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Only the icon changes here: whitespace-only text shows the disabled icon, but
				// the button stays clickable and onSubmit does its own check.
				actionBtn.setImageResource(s.toString().trim().length() > 0 ? R.drawable.ic_send : R.drawable.ic_send_disabled);
			
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		});

 	}

	/**
	 * Queues a runnable on the shared DeferredRunner that re-clicks the given button, which for
	 * actionBtn re-enters onSubmit, then opens activity type 108 with an animation. When the
	 * queued runnable runs is decided by the runner, not here; the null check covers a null button
	 * argument.
	 */
	private void requireLoginThenClick(final View button) {

		final ServiceLocator locator = ServiceLocator.getInstance();
		final DeferredRunner runner = locator.get(DeferredRunner.class);

		runner.enqueue(new Runnable() {
			
			@Override
			public void run() {
				if ( button != null ) {
					button.callOnClick();
				}
			}
		});

		ActivityUtils.loadActivityByTypeWithAnimation(108, null, null, WriteCommentActivity.this);

	}

	private void applyTypefaces() {
 		customTitleTv.setTypeface(FontUtils.getRobotoMediumFont());
 		rtEditText.setTypeface(FontUtils.getRobotoRegularFont());
 	}
 	
 	@Subscribe
 	public void onCommentPosted(CommentPostedEvent event) {
 		// Null events, null comments and events for any other endPoint are ignored, so only posts
 		// made for this screen's endPoint close it.
 		if(event != null && event.getComment() != null && event.getEndPoint() != null && event.getEndPoint().equals(endPoint)) {
 			// A positive id means the comment is live: toast, rebroadcast it as
 			// CommentPostedSuccessfully, then close. An id of zero or below takes the moderation
 			// branch.
 			if(event.getComment().getId() > 0){
				Toast.makeText(this, StringUtils.isNotEmpty(tabParam) ? R.string.reply_posted_text : R.string.comment_posted_text, Toast.LENGTH_SHORT).show();
				Comment comment = event.getComment();
				AppBus.getInstance().post(new CommentPostedSuccessfully(comment));
				onBackPressed();
			}else{
				// Not cancelable, so the screen closes only through the button, which dismisses
				// the dialog and then goes back.
				new AlertDialog.Builder(this)
				.setTitle(StringUtils.isNotEmpty(tabParam) ? R.string.reply_posted : R.string.comment_posted)
				.setMessage(StringUtils.isNotEmpty(tabParam) ? R.string.reply_moderation : R.string.comment_moderation).setCancelable(false).setPositiveButton(R.string.got_it_text, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { 
						dialog.dismiss(); 
			            onBackPressed();
					}
				}).create().show();
			}
 		}
 	}

 	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
 		setupViews();
 	}

 	@Override
 	public void onDestroy() {
 		super.onDestroy();
 		AppBus.getInstance().unregister(this);
 	}

 	@OnClick(R.id.custom_nav_icon)
 	public void onNavUp() {
 		// Goes back first and logs afterwards; the label still reads rtEditText, e.g. endPoint
 		// "42" with no text gives "aid=42:blank=true". Analytics errors are swallowed so they
 		// cannot break navigation.
 		super.onBackPressed();
 		try {
 			String label = "aid=" + endPoint + ":" + "blank" + "=" + (!StringUtils.isNotEmpty(rtEditText.getText().toString()));
 			AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(this), "click_back", label, 1L);
 			
 			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("action", "click_back");
			parameters.put("label", label);
			 
			AnalyticsTracker.track2(AppUtils.getGaEventCategory(this), parameters);
 		} catch (Exception e) {
			
		}
 	}

 	@OnClick(R.id.action_btn)
 	public void onSubmit() {
 		// With the editor hidden, the action button simply acts as back.
 		if ( editorWindow.getVisibility() == View.VISIBLE ) {
 			// Both text and endPoint must be non-empty; an empty endPoint also falls through to
 			// the empty-text warning.
 			if (StringUtils.isNotEmpty(rtEditText.getText().toString()) && StringUtils.isNotEmpty(endPoint)) {

 			  	// A customer id of 0 or below is treated as a guest. Guests are sent to login only
 			  	// when server variables are loaded and qnaCommentForcedLogin is set; if the
 			  	// variables are not loaded yet, the comment is posted without login.
 			  	if ( AppUtils.getCustomerId() <= 0 ) {

 			  		ServerVariableResponse response = ServerVariableUtils.serverVariableResponse;
 			  		if ( response != null ) {
 			  
 			  			if ( response.qnaCommentForcedLogin ) {
 			  				requireLoginThenClick(actionBtn);
			  				
 			  			} else {
					  		
					  		// The trimmed text is sent along with endPoint and tabParam, and the
					  		// task runs on the app's shared executor.
					  		new CommentPostTask(WriteCommentActivity.this, endPoint, tabParam, rtEditText.getText().toString().trim()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
 			
					  	}	

 			  		} else {

 			  			new CommentPostTask(WriteCommentActivity.this, endPoint, tabParam, rtEditText.getText().toString().trim()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

 			  		}

				} else {
					
					new CommentPostTask(WriteCommentActivity.this, endPoint, tabParam, rtEditText.getText().toString().trim()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
			
				}

				// The keyboard is hidden and the post is logged on every valid submit, including
				// the login branch where nothing has been posted yet.
				hideKeyboard();

			    try {
 					// Example: endPoint "42" with a signed-in customer gives
 					// "aid=42:blank=false:login=true".
 					String label = "aid=" + endPoint + ":" + "blank" + "=" + ("false") + ":" + "login" + "=" + ( AppUtils.getCustomerId() > 0 );
 					AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(this), "comment_post", label, 1L);
 					
					Map<String, Object> parameters = new HashMap<String, Object>();
 					parameters.put("action", "comment_post");
 					parameters.put("label", label);
 					  
 					AnalyticsTracker.track2(AppUtils.getGaEventCategory(this), parameters);
 
				} catch (Exception e) {
 					
				}
 				
 			} else {

 				// Long warning toast, then the same comment_post event with blank=true.
 				Toast.makeText(this, StringUtils.isNotEmpty(tabParam) ? R.string.empty_reply_warning_text : R.string.empty_comment_warning_text, Toast.LENGTH_LONG).show();

  			    try {
  					String label = "aid=" + endPoint + ":" + "blank" + "=" + ("true") + ":" + "login" + "=" + ( AppUtils.getCustomerId() > 0 );
	 					AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(this), "comment_post", label, 1L);
  					
  					Map<String, Object> parameters = new HashMap<String, Object>();
  					parameters.put("action", "comment_post");
  					parameters.put("label", label);

 					AnalyticsTracker.track2(AppUtils.getGaEventCategory(this), parameters);

  				} catch (Exception e) {
  					
  				}

 			}
 		
 		} else { 		
 			
 			onBackPressed();
 		
 		}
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
	protected boolean isSearchEnabled() {
		return false;
	}

	@Override
	protected boolean shouldHandleDeepLink() {
		return true;
	}

 	
}

/*
 * Renders the user header at the top of the Me tab in one of two states. When the customer ID is
 * positive and a current user exists, bind shows the user's name and profile image and hides the
 * login button. Otherwise it shows the get-started text, the default image and a login button.
 * That button logs analytics and opens activity type 38. On any API environment other than live,
 * the signed-out state also shows the environment name.
 */
package com.calberen.holder.home.me;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.model.login.User;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

public class MeUserInfoHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.user_img)
    ImageView userImg;

    @InjectView(R.id.user_display_name)
    TextView userDisplayNameTv;

    @InjectView(R.id.login_btn)
    TextView loginBtn;

    @InjectView(R.id.env_info)
    TextView env_info;

    public MeUserInfoHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        // The fonts can only be applied after injection, because both views are null before it.
        applyFonts();
    }

    private void applyFonts() {
        userDisplayNameTv.setTypeface(FontUtils.getRobotoMediumFont());
        loginBtn.setTypeface(FontUtils.getRobotoBoldFont());
    }

    public void bind(final Context context) {

        // Both checks must pass; a positive customer ID with no cached User falls through to the
        // signed-out layout.
        if (AppUtils.getCustomerId() > 0 && NmobApplication.getCurrentUser() != null) {
            User user = NmobApplication.getCurrentUser();

            userDisplayNameTv.setText(user.getUserName());
            if (StringUtils.isNotEmpty(user.getUserImage())) {
                // The third argument is the very_small_padding dimension, resolved to pixels for
                // this context.
                PicassoUtils.getInstance().loadRoundedImage(userImg, user.getUserImage(), context.getResources().getDimensionPixelSize(R.dimen.very_small_padding));
            } else {
                userImg.setImageResource(R.drawable.default_profile);
            }
            // This branch never touches env_info, so its visibility stays as the layout or an
            // earlier signed-out bind left it.
            loginBtn.setVisibility(View.GONE);
        } else {
            // Show the API environment name on non-live builds
            if (!SharedPrefUtil.getInstance().getApiBaseEnv().equalsIgnoreCase("env_live")){
                env_info.setText(SharedPrefUtil.getInstance().getApiBaseEnv());
                env_info.setVisibility(View.VISIBLE);
            } else {
                env_info.setVisibility(View.GONE);
            }

            userDisplayNameTv.setText(R.string.get_started_text);
            userImg.setImageResource(R.drawable.default_profile);
            loginBtn.setVisibility(View.VISIBLE);

            // Each signed-out bind replaces the listener, which captures this call's context.
            loginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(((Activity) context)), "login_click", null, 1L);
                        AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(((Activity) context)), "login_click", null);
                    } catch (Exception e){

                    }
                    // Navigation sits outside the try, so a failed analytics call or a
                    // non-Activity context still opens activity type 38.
                    ActivityUtils.loadActivityByTypeWithAnimation(38, null, null, context);
                }
            });
        }
    }
}

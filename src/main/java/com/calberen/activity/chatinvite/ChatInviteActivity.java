/*
 * Chat invite screen that loads the user's profile on create and starts a submit task when the
 * invite button calls submitInvite. On a UserProfileDataAvailableEvent, an exception response
 * shows an error toast and keeps the screen open. Otherwise the screen closes, the request is
 * recorded in shared preferences, the application cache is cleared, another screen is opened by
 * type, and a banner refresh event is posted.
 */
package com.calberen.activity.chatinvite;

import android.os.Bundle;
import android.widget.Toast;

import com.calberen.NmobApplication;
import com.calberen.event.AppBus;
import com.calberen.event.chat.chatInvite.ChatInvitePageAvailableEvent;
import com.calberen.event.chat.chatInvite.UserProfileDataAvailableEvent;
import com.calberen.event.misc.RefreshBannerEvent;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.SharedPrefUtil;

import app.event.bus.Subscribe;

import invitetasks.UserProfileLoadTask;
import invitetasks.ChatInviteSubmitTask;

public class ChatInviteActivity extends ChatInviteBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowHomeUp(false);
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in ChatInviteBaseActivity.onDestroy; without
        // it neither subscriber method here would receive events.
        AppBus.getInstance().register(this);
        new UserProfileLoadTask(this).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

    @Subscribe
    public void onUserProfileDataAvailableEvent(UserProfileDataAvailableEvent event) {
        if (event.baseResponseWrapper.isException()) {
            Toast.makeText(this, "Sorry We are facing some issues in our system. Please try back after some time", Toast.LENGTH_LONG).show();
        } else {
            this.finish();
            Toast.makeText(this, "Registered Successfully", Toast.LENGTH_LONG).show();
            // Stored only on the success branch, so a failed request leaves the preference
            // unchanged.
            SharedPrefUtil.getInstance().setUserRequestedForChatInvite(true);
            NmobApplication application = (NmobApplication) getApplicationContext();
            application.clearCache();
            ActivityUtils.loadActivityByTypeWithAnimation(29, null, null, this);
            AppBus.getInstance().post(new RefreshBannerEvent());
        }
    }

    @Override
    public void submitInvite() {
        new ChatInviteSubmitTask(this).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

    @Override
    @Subscribe
    public void onChatInvitePageDownloaded(ChatInvitePageAvailableEvent event) {
        //Attach adapter
        super.onChatInvitePageDownloaded(event);
    }
}

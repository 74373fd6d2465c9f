/*
 * Invite screen variant that downloads the invite pages itself on create and keeps the page
 * indicator hidden. Its button closes this screen and opens another by type rather than submitting
 * a request.
 */
package com.calberen.activity.chatinvite;

import android.os.Bundle;

import com.calberen.event.AppBus;
import com.calberen.event.chat.chatInvite.ChatInvitePageAvailableEvent;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.NMobThreadPool;

import app.event.bus.Subscribe;

import invitetasks.ChatInvitePageLoadTask;

/**
 * Chat invite screen for a user who has already requested an invite.
 */
public class ChatInviteRequestedActivity extends ChatInviteBaseActivity {
    @Override
    public void submitInvite() {
        this.finish();
        ActivityUtils.loadActivityByTypeWithAnimation(1, null, null, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowHomeUp(false);
        super.onCreate(savedInstanceState);
        // Registered before the page task starts so that the overridden onChatInvitePageDownloaded
        // can receive page events; the base class unregisters in onDestroy.
        AppBus.getInstance().register(this);
        new ChatInvitePageLoadTask(this).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }


    @Override
    public boolean showsPageIndicator() {
        return false;
    }

    @Override
    @Subscribe
    public void onChatInvitePageDownloaded(ChatInvitePageAvailableEvent event) {
        //Attach adapter
        super.onChatInvitePageDownloaded(event);
    }
}

/*
 * Shared base for the chat invite screens that inflates the invite layout. When a page download
 * event arrives with at least one page node, it fills a view pager with those pages and turns the
 * button into the call to action. What the button does is left to each subclass's submitInvite,
 * and showsPageIndicator lets a subclass keep the dot indicator hidden. The bus registration made
 * in subclass onCreate is undone in onDestroy here.
 */
package com.calberen.activity.chatinvite;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.chat.chatInvite.ChatInvitePageAvailableEvent;
import com.calberen.response.chatInvite.ChatInviteResponse;
import com.calberen.utils.FontUtils;
import com.viewpagerindicator.CirclePageIndicator;

import app.event.bus.Subscribe;

import invitepager.ChatInvitePagerAdapter;

public abstract class ChatInviteBaseActivity extends NMobFragmentActivity {

    @InjectView(R.id.pager)
    ViewPager mPager;
    @InjectView(R.id.indicator)
    CirclePageIndicator mIndicator;
    @InjectView(R.id.b_invite)
    Button bInvite;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_invite;
    }

    @Override
    protected int getTitleResId() {
        return R.string.compare_title_text;
    }

    @Subscribe
    public void onChatInvitePageDownloaded(ChatInvitePageAvailableEvent event) {
        //Attach adapter
        ChatInviteResponse response = event.chatInviteResponse;
        // A null response or an empty or missing page list leaves the pager, indicator and button
        // as inflated, with no click listener on the button.
        if (response != null && response.chatInvitePageNodes != null && response.chatInvitePageNodes.size() > 0) {
            ChatInvitePagerAdapter pagerAdapter = new ChatInvitePagerAdapter(getSupportFragmentManager(), response.chatInvitePageNodes);
            mPager.setAdapter(pagerAdapter);
            // The indicator is made visible and linked to the pager only when the subclass allows
            // it; otherwise it keeps its layout visibility.
            if (showsPageIndicator()) {
                mIndicator.setVisibility(View.VISIBLE);
                mIndicator.setViewPager(mPager);
            }
            bInvite.setText(response.callToActionText);
            bInvite.setTypeface(FontUtils.getRobotoMediumFont());
            bInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitInvite();
                }
            });
        }
    }

    public abstract void submitInvite();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);

    }

    public boolean showsPageIndicator() {
        return true;
    }
}

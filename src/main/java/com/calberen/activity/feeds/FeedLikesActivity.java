/*
 * Shows the users who liked a feed. onCreate hides the action bar, attaches an ArrayAdapter over
 * likingUsers and starts FeedLikesTask for endPoint. The result arrives as a
 * FeedLikesAvailableEvent, which sets the like count in the title and replaces the list rows. A
 * new intent swaps endPoint and loads again.
 */
package com.calberen.activity.feeds;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.likes.FeedLikesAvailableEvent;
import com.calberen.response.feeds.likes.User;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;

import feed.likes.FeedLikesTask;

import java.util.ArrayList;

import app.event.bus.Subscribe;

public class FeedLikesActivity extends NMobFragmentActivity
{

    @InjectView(R.id.liking_users)
    ListView likingUsersListview;

    @InjectView(R.id.custom_title_text)
    TextView customTitleText;

    /**
     * Shared with likesAdapter by reference. Changes are made in place and followed by
     * notifyDataSetChanged.
     */
    ArrayList<User> likingUsers = new ArrayList<>();
    ArrayAdapter<User> likesAdapter = null;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_likes;
    }

    @Override
    protected int getTitleResId()
    {
        return R.string.app_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        customTitleText.setTypeface(FontUtils.getRobotoRegularFont());
        // ArrayAdapter fills R.id.user_name in each user_item_layout row with the User's
        // toString().
        likesAdapter = new ArrayAdapter<>(this,R.layout.user_item_layout, R.id.user_name,likingUsers);
        likingUsersListview.setAdapter(likesAdapter);
        loadLikes();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onLikesAvailableEvent(FeedLikesAvailableEvent feedLikesAvailableEvent){
        // Accepts only a non-empty user list for the current endPoint; an empty or foreign result
        // leaves the title and rows as they were. The title is singular only at exactly one: 1
        // gives "1 Like", 4 gives "4 Likes".
        if(feedLikesAvailableEvent!=null && feedLikesAvailableEvent.getEndPoint()!=null && feedLikesAvailableEvent.getEndPoint().equals(endPoint) && feedLikesAvailableEvent.getFeedLikesResponse()!=null && feedLikesAvailableEvent.getFeedLikesResponse().getUsers()!=null && feedLikesAvailableEvent.getFeedLikesResponse().getUsers().size()>0 && customTitleText!=null){
            customTitleText.setText(feedLikesAvailableEvent.getFeedLikesResponse().getUsers().size() == 1 ? feedLikesAvailableEvent.getFeedLikesResponse().getUsers().size()+" Like" : feedLikesAvailableEvent.getFeedLikesResponse().getUsers().size()+" Likes");
            likingUsers.clear();
            likingUsers.addAll(feedLikesAvailableEvent.getFeedLikesResponse().getUsers());
            likesAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // endPoint changes before the reload, so results for the old endpoint no longer pass the
        // filter in onLikesAvailableEvent.
        endPoint = intent.getStringExtra("endPoint");
        loadLikes();
    }

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    private void loadLikes() {
        // Loads only when StringUtils.isNotEmpty accepts endPoint; otherwise the list keeps its
        // current rows.
        if(StringUtils.isNotEmpty(endPoint)){
            new FeedLikesTask(this,endPoint).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }

    @OnClick(R.id.custom_cancel_icon)
    public void onCancelled()
    {
        onBackPressed();
    }
}

package feed.likes;

import api.ApiClient;

import app.task2.ContextAsyncTask;

import com.fasterxml.jackson.core.type.TypeReference;
import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.likes.FeedLikesAvailableEvent;
import com.calberen.response.feeds.likes.FeedLikesResponse;
import com.calberen.response.feeds.likes.User;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the users who liked one feed item and posts them on the bus, tagged with the endpoint.
 */
public class FeedLikesTask extends ContextAsyncTask<Void, Void, FeedLikesResponse> {

	private String endPoint;

	public FeedLikesTask(BaseActivity ctx, String endPoint) {
		super(ctx);
		this.endPoint = endPoint;
	}

	@Override
	protected FeedLikesResponse doInBackground(Void... params) {
		FeedLikesResponse res = null;
		// With an empty or null endPoint no request is made and the result stays null.
		if (StringUtils.isNotEmpty(endPoint)){
			List<User> likers = (List<User>) ApiClient.getInstance().getFromCommunityApi(endPoint, null, null, new TypeReference<List<User>>() {
			});
			res = new FeedLikesResponse((ArrayList<User>) likers);
		}
		return res;
	}

	@Override
	protected void onResult(FeedLikesResponse result) {
		// A null result does not get here: ContextAsyncTask shows the activity's error state instead.
		AppBus.getInstance().post(new FeedLikesAvailableEvent(endPoint, result));
	}
}

/*
 * Sends a like for a feed post, or for a comment, to the community API on a background thread and
 * ignores the response.
 */
package feed;

import android.content.Context;

import api.ApiClient;

import com.calberen.response.DummyResponse;

import app.task2.ContextAsyncTask;

public class FeedLikeTask extends ContextAsyncTask<Void,Void,Void> {

    private Long feedId;
    private boolean isLike;

    public FeedLikeTask(Context context, Long feedId, boolean isLike){
        super(context);
        this.feedId = feedId;
        this.isLike = isLike;
    }

    @Override
    protected void onResult(Void result) {

    }

    @Override
    protected Void doInBackground(Void... params) {
        // A feed id of 0 or less sends nothing.
        if(feedId>0){
            String url=null;

            if(this.isLike) {
                url = "/feed/like";
            }else {
                url = "/feed/comment/like";
            }

            // For feedId 17 this gives "/feed/like/17", or "/feed/comment/like/17" when isLike is
            // false.
            url +=  "/"+ this.feedId;

            ApiClient api = ApiClient.getInstance();
            api.postFormCommunity(url, null, DummyResponse.class);
        }
        return null;
    }
}

/*
 * Downloads one page of ten user reviews for an item in the background. The result, null included,
 * is posted as an event on the app bus.
 */
package review;

import android.os.AsyncTask;

import api.ApiClient;

import app.api.MobileApiClient;

import com.calberen.event.AppBus;
import com.calberen.event.review.ReviewListAvailableEvent;
import com.calberen.response.page.detail.review.UserReviews;

public class ReviewListTask extends AsyncTask<Void, Void, UserReviews> {

	private int startIndex;
	private int pageSize;
	private String itemId;
    private int pageOffset;

    @Override
	protected UserReviews doInBackground(Void... params) {
		MobileApiClient client = new MobileApiClient();
		UserReviews userReviews = client.getUserReviews(itemId,
				startIndex, pageSize);
        System.out.println("Downloading reviews for " + startIndex+ " " + pageSize);
		if(userReviews!=null) {

			return userReviews;
		} else
			return null;
	}

	@Override
	protected void onPostExecute(UserReviews result) {

		boolean timingEnabled = ApiClient.timingEnabled;

        try {
            // Any exception thrown while posting is swallowed, so a failing subscriber does not
            // surface here.
            AppBus.getInstance().post(new ReviewListAvailableEvent(result));
        }catch (Exception e){

        }
		
	}

	public ReviewListTask(String itemId, int pageNo) {
        this.pageOffset = 0;
        this.itemId = itemId;
		// Page numbers are zero-based here: page 2 starts at index 20.
		this.startIndex = pageNo * 10;
		this.pageSize = 10;
	}
    public ReviewListTask(String itemId, int pageNo, int pageOffset) {
        this.pageOffset = pageOffset;
        this.itemId = itemId;
        // Page numbers are one-based here and shifted by an offset: page 2 with offset 3 starts at
        // index 13.
        this.startIndex = ((pageNo - 1) * 10) + pageOffset;
        this.pageSize = 10;
    }

}

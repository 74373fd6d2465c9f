package review;

import app.api.MobileApiClient;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.review.WriteReviewEvent;
import com.calberen.response.page.review.WriteReviewResponse;

import app.task2.ContextAsyncTask;

/**
 * Submits a review in the background, then posts a WriteReviewEvent on the app bus.
 */
public class WriteReviewTask  extends ContextAsyncTask<String, Void, WriteReviewResponse> {
	
	private Integer productId;
	private float rating;
	private String nickname;
	private String summary;
	private String comment;
	private String email ;
	private String location;
	private Long userId;
	
	
	/**
	 * productId and userId are boxed and may be null; they are passed to writeReview as given.
	 */
	public WriteReviewTask(NMobFragmentActivity context, float rating, String summary, String comment,
			String nickname, String email, String location, Integer productId, Long userId) {	
		super(context);		
		this.rating = rating;
		this.summary = summary;
		this.comment = comment;
		this.nickname = nickname;
		this.email = email;		
		this.location = location;
		this.productId = productId;
		this.userId = userId;
		
	}
	
	@Override
    protected WriteReviewResponse doInBackground(String... item) {

    	MobileApiClient client = new MobileApiClient();
    	WriteReviewResponse writeReviewResponse = new WriteReviewResponse();

    	writeReviewResponse = client.writeReview(this.rating,
    							 this.summary,
    							 this.comment,
    							 this.nickname,
    							 this.email,
    							 this.location,
    							 this.productId,
    							 this.userId);
    	
		return writeReviewResponse;
    }
	
	@Override
	protected void onResult(WriteReviewResponse wrtReviewRes) {

        // Any exception thrown while posting the event is dropped here.
        try {
            AppBus.getInstance().post(new WriteReviewEvent(wrtReviewRes));
        }catch (Exception e){

        }
	}
}

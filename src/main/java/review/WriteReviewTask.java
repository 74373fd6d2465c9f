/*
 * Submits a user review through the mobile API client in the background. The review carries a
 * rating, title, details, issue fields and user name. The client's response is then posted on the
 * app event bus.
 */
package review;

import app.api.MobileApiClient;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.review.WriteReviewEvent;
import com.calberen.response.page.review.WriteReviewResponse;

import app.task2.ContextAsyncTask;

public class WriteReviewTask  extends ContextAsyncTask<String, Void, WriteReviewResponse> {
	
	private Integer productId;
	private float rating;
	private String issues;
	private String title;
	private String reviewDetails;
	private String otherIssues ;
	private String userName;
	private Long categoryId;
	
	
	/**
	 * productId and categoryId are boxed and may be null; they are passed to writeReview as given.
	 */
	public WriteReviewTask(NMobFragmentActivity context, float rating, String title, String reviewDetails,
			String issues, String otherIssues, String userName, Integer productId, Long categoryId) {	
		super(context);		
		this.rating = rating;
		this.title = title;
		this.reviewDetails = reviewDetails;
		this.issues = issues;
		this.otherIssues = otherIssues;		
		this.userName = userName;
		this.productId = productId;
		this.categoryId = categoryId;
		
	}
	
	@Override
    protected WriteReviewResponse doInBackground(String... item) {

    	// The varargs parameter is ignored; every value sent comes from the constructor.
    	MobileApiClient client = new MobileApiClient();
    	WriteReviewResponse writeReviewResponse = new WriteReviewResponse();

    	// The task returns exactly what writeReview gives back, which replaces the empty response
    	// created above.
    	writeReviewResponse = client.writeReview(this.rating,
    							 this.title,
    							 this.reviewDetails,
    							 this.issues,
    							 this.otherIssues,
    							 this.userName,
    							 this.productId,
    							 this.categoryId);
    	
		return writeReviewResponse;
    }
	
	@Override
	protected void onResult(WriteReviewResponse writeReviewResponse) {

        try {
            // Exceptions raised while posting are swallowed, so this call never throws out of
            // onResult.
            AppBus.getInstance().post(new WriteReviewEvent(writeReviewResponse));
        }catch (Exception e){

        }
	}
}

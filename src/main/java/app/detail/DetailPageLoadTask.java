package app.detail;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.product.DetailPageDataAvailableEvent;
import com.calberen.event.product.DetailPageOtherSectionsDataAvailableEvent;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.utils.app.AppUtils;

/**
 * Loads a product detail page off the main thread and posts the result on the app-wide bus.
 * otherSectionsOnly chooses between a full page load and a load of the other sections only.
 */
public class DetailPageLoadTask extends ContextAsyncTask<String,Void,DetailPageResponse>{

    String productUrl;
    boolean otherSectionsOnly;


   public DetailPageLoadTask(NMobFragmentActivity fragmentActivity,String productUrl,boolean otherSectionsOnly){
       super(fragmentActivity);
       this.productUrl=productUrl;
       // The loading indicator is never shown for an other-sections load. For a full load it is
       // shown below Lollipop, or when the activity's shared-element bundle finds nothing under
       // "product_header".
       this.showLoading = !otherSectionsOnly && (!AppUtils.isLolipopAndAbove() || fragmentActivity.getSharedElementBundle().get("product_header")==null);
       this.otherSectionsOnly=otherSectionsOnly;
   }

    @Override
    protected DetailPageResponse doInBackground(String... params) {

        // The request URL comes from the constructor, not from params. Any non-null array starts
        // the request, including the empty one that execute() passes when called with no
        // arguments.
        if(params!=null) {
            return new MobileApiClient().getDetailPage(productUrl, otherSectionsOnly);
        }

        // A null result does not reach onResult: ContextAsyncTask shows the activity's error state
        // instead.
        return null;
    }

    @Override
    protected void onResult(DetailPageResponse response) {

        try{

            // The flag decides the event type, so a partial load never reaches full-page
            // subscribers. productUrl travels with the event so a subscriber can match the
            // response to the page that asked for it.
            if(otherSectionsOnly){
                AppBus.getInstance().post(new DetailPageOtherSectionsDataAvailableEvent(response, productUrl));

            }else {
                AppBus.getInstance().post(new DetailPageDataAvailableEvent(response, productUrl));


            }
        }catch (Exception e){

        }

    }
}

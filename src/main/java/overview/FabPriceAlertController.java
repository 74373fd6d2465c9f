/*
 * Adapts the price-alert controller to a floating action button. setLabel writes the text to the
 * button's label and picks the set or unset alert icon. Both tracking hooks run the base tracking
 * first, then send an extra "fab" event carrying the category, action and stored label.
 */
package overview;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.github.clans.fab.FloatingActionButton;
import com.calberen.R;
import com.calberen.event.alert.AlertAddedEvent;

import app.event.bus.Subscribe;

public class FabPriceAlertController extends PriceAlertController{

    FloatingActionButton fab;
    String label;


    @Override
    public void setLabel(String label) {
        if(fab!=null){

            fab.setLabelText(label);
            // The icon reads alertSet as it stands at call time; on bind and on removal the base
            // updates alertSet before it calls setLabel.
            fab.setImageResource(isAlertSet()?R.drawable.ic_price_alert_set:R.drawable.ic_price_alert);
        }
    }

    @Override
    protected void trackDetailsEvent(String category, String action) {
        super.trackDetailsEvent(category, action);
        // Analytics exceptions are swallowed so the alert flow carries on.
        try {
            AnalyticsHelper.sendEvent("details-overview",  "fab","action="+category+":"+action+":"+label,1l);
        }catch (Exception e){

        }
    }

    @Override
    protected void trackAlertAction(String category, String action) {
        super.trackAlertAction(category, action);
        try {
            AnalyticsTracker.trackAction("details-overview",  "fab","action="+category+":"+action+":"+label);
        }catch (Exception e){

        }
    }

    @Override
    @Subscribe
    public void onAlertAdded(AlertAddedEvent event){
        super.onAlertAdded(event);
    }

    /**
     * The base constructor still registers this instance on the bus, with a null context, product
     * and view.
     */
    protected FabPriceAlertController(){
        super(null, null, null);
    }

}

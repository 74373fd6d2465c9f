/*
 * Drives a button or text view as a compare toggle. The constructor registers the toggle as the
 * view's click listener, refreshState syncs the label and the added flag from the store, and each
 * click adds or removes the product and then sends analytics based on the resulting state. The
 * view is held weakly, and label updates are skipped once it is gone.
 */
package app.compare;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.compare.store.CompareProductStore;
import services.ServiceLocator;

import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.AppCategoryUtils;

import java.lang.ref.WeakReference;

public class CompareButtonToggle extends AbstractCompareToggle implements View.OnClickListener {

    /**
     * Chooses the analytics action "Key Specs" or "Overview" in onClick.
     */
    boolean keySpecs = false;
    WeakReference<View> viewRef;

    public CompareButtonToggle(Context context, View view, OverviewSpecProductDetail product) {

        super(context, product);
        viewRef = new WeakReference<View>(view);
        view.setOnClickListener(this);

    }

    @Override
    public void showAdded() {

        // Button extends TextView, so both branches set the same text; a view of neither type
        // keeps its old label.
        if (viewRef.get() instanceof Button)
            ((Button) viewRef.get()).setText("Remove From Compare");
        else if (viewRef.get() instanceof TextView)
            ((TextView) viewRef.get()).setText("Remove From Compare");

    }

    @Override
    public void showNotAdded() {
        if (viewRef.get() instanceof Button)
            ((Button) viewRef.get()).setText("Add To Compare");
        else if (viewRef.get() instanceof TextView)
            ((TextView) viewRef.get()).setText("Add To Compare");
    }

    public void refreshState() {
        // Hides the view for categories without compare but still syncs added below.
        if (product != null && !AppCategoryUtils.isCompareEnabledForCategory(product.categoryId)) {
            viewRef.get().setVisibility(View.GONE);
        }

        if (product == null)
            return;

        CompareProductStore compareProductStore = ServiceLocator.getInstance().get(CompareProductStore.class);
        if ((compareProductStore).containsProduct(product.productId, product.categoryId)) {
            showAdded();
            added = true;
        } else {
            added = false;
            showNotAdded();
        }
        logState();
    }

    @Override
    public void onClick(View v) {
        // added is cleared here because removeFromCompare does not; addToCompare sets it itself
        // and leaves it false when the category is full.
        if (added) {
            removeFromCompare();
            added = false;
        } else {
            addToCompare();
        }
        try {
            // The event follows the state after the click, so an add refused because the category
            // is full, which leaves added false, is reported as removeFromCompare.
            if(added)
                AnalyticsHelper.sendEvent(
                        "details-overview",
                        "addToCompare",
                        AnalyticsHelper.buildOverviewKey(product),
                        1
                );
            else
                AnalyticsHelper.sendEvent(
                        "details-overview",
                        "removeFromCompare",
                        AnalyticsHelper.buildOverviewKey(product),
                        1
                );

            // Sent on every click with the label "Add To Compare", whichever way the toggle went.
            AnalyticsHelper.sendEvent(
                    "PDP Overview",
                    keySpecs ? "Key Specs" : "Overview",
                    "Add To Compare",
                    1
            );

        } catch (Exception e) {}

        // Outside the try, so this call runs after both add and remove.
        AnalyticsTracker.trackProductEvent("Details Overview Compare", product);
    }

    public void setKeySpecs(boolean keySpecs){
        this.keySpecs = keySpecs;
    }

}

/*
 * Adds or removes one product in the shared compare store and keeps a widget in step through the
 * subclass hooks showAdded and showNotAdded. The context is held weakly, so both actions do
 * nothing once it has been collected or when the product is null. Adding checks the category's
 * room first and shows the limit dialog instead when it is full. Both actions hand the context to
 * the store as an NMobFragmentActivity, toast the user, send analytics only for button toggles,
 * and finish with logState and notifySubscription.
 */
package app.compare;

import android.content.Context;
import android.widget.Toast;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.compare.store.CompareProductStore;
import services.ServiceLocator;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.app.AppUtils;

import java.lang.ref.WeakReference;

public abstract class AbstractCompareToggle {

    /**
     * Gates the store dump in logState; when false, logState only looks up the store.
     */
    boolean debug = false;
    /**
     * A weak reference, so a toggle kept by a view does not keep its activity alive.
     */
    WeakReference<Context> contextRef;
    OverviewSpecProductDetail product;

    /**
     * Set true here only after a successful add; removeFromCompare leaves it alone, so subclasses
     * clear it themselves and read it to choose the next action.
     */
    public boolean added = false;


    public AbstractCompareToggle(Context context, OverviewSpecProductDetail product) {
        this.contextRef = new WeakReference<Context>(context);
        this.product = product;
    }


    public void addToCompare() {

        // Without a product or a live context there is nothing to add and no screen to report to.
        if (product == null || this.contextRef == null || this.contextRef.get() == null)
            return;

        CompareProductStore compareProductStore = ServiceLocator.getInstance().get(CompareProductStore.class);
        compareProductStore.setActivity((NMobFragmentActivity) this.contextRef.get());

        // When the category is full, the dialog and showNotAdded run only for an
        // NMobFragmentActivity context, and the method returns either way without adding, so added
        // keeps its old value.
        if (compareProductStore.hasRoomInCategory(product.categoryId) == false) {
            if (this.contextRef.get() instanceof NMobFragmentActivity) {
                ((NMobFragmentActivity) this.contextRef.get()).showCompareLimitDialog();
                showNotAdded();
            }
            return; // abort
        }

        // The stored label joins brand and display name with one space, e.g. "Acme" and "X1" give
        // "Acme X1".
        compareProductStore.addProduct(product.productId, product.categoryId, product.brandName + " " + product.displayName, product.thumbImageURL);

        showAdded();
        Toast.makeText(this.contextRef.get(),
                "Product added to compare.",
                Toast.LENGTH_SHORT).show();

        added = true;

        if (this.contextRef.get() instanceof NMobFragmentActivity) {
            // update the icon
            (((NMobFragmentActivity) this.contextRef.get())).updateCompareIcon();

            // The reported value is the category's product count after this add, e.g. 2 for the
            // second product; the catch keeps an analytics failure from undoing the already
            // finished add.
            if (this instanceof CompareButtonToggle) {

                // send click event
                try {
                    AnalyticsHelper.sendEvent("detail-section-tab:overview", "addToCompare"
                            , product.categoryName + ":" + AppUtils.getCompareLabel(compareProductStore.getCategoryProducts(product.categoryId)), compareProductStore.getCategoryProducts(product.categoryId).size());

                    AnalyticsTracker.trackActionValue("detail-section-tab:overview", "addToCompare"
                            , product.categoryName + ":" + AppUtils.getCompareLabel(compareProductStore.getCategoryProducts(product.categoryId)), compareProductStore.getCategoryProducts(product.categoryId).size());
                } catch (Exception e) {
                }
            }
        }
        logState();
        notifySubscription("subscribe");
    }

    public void logState() {
        CompareProductStore compareProductStore = ServiceLocator.getInstance().get(CompareProductStore.class);
        if (debug) {
            compareProductStore.getAllProducts().toString();
        }
    }

    public void removeFromCompare() {
        if (product == null || this.contextRef == null || this.contextRef.get() == null)
            return;
        CompareProductStore compareProductStore = ServiceLocator.getInstance().get(CompareProductStore.class);
        compareProductStore.setActivity((NMobFragmentActivity) this.contextRef.get());
        // Unlike addToCompare there is no room check, and added is left for the caller to clear.
        compareProductStore.removeProduct(product.productId, product.categoryId);
        showNotAdded();
        Toast.makeText(this.contextRef.get(),
                "Product removed from compare",
                Toast.LENGTH_SHORT).show();

        if (this.contextRef.get() instanceof NMobFragmentActivity && this instanceof CompareButtonToggle) {

            // send click event
            try {
                // The label reads categoryName::categoryId:productId:name, and the value is the
                // count left after removal.
                AnalyticsHelper.sendEvent("detail-section-tab:overview", "removeFromCompare"
                        , product.categoryName + "::" + product.categoryId + ":" + product.productId + ":" + product.getNameToDisplay(), compareProductStore.getCategoryProducts(product.categoryId).size());
                AnalyticsTracker.trackActionValue("detail-section-tab:overview", "removeFromCompare"
                        , product.categoryName + "::" + product.categoryId + ":" + product.productId + ":" + product.getNameToDisplay(), compareProductStore.getCategoryProducts(product.categoryId).size());

            } catch (Exception e) {
            }
        }
        logState();
        notifySubscription("unSubscribe");
    }

    private void notifySubscription(String action){
    }

    /**
     * Subclass hooks that render the in-compare and not-in-compare states on their own widget.
     */
    public abstract void showAdded();

    public abstract void showNotAdded();

}

/*
 * Binds up to four price-alert products into a comparison box holder that is put in bucket mode
 * once, at construction. bind pushes the activity, category and products into the holder and then
 * calls refreshViews. setTitle has to come before bind for the title to reach the holder, because
 * bind passes the stored title to setImageUrl.
 */
package compare2;

import android.view.View;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.holder.compare.CompareProductBoxHolder;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.response.page.detail.comp.BasicProductDetail;

public class CompareBoxBinder {

    CompareProductBoxHolder productBox;

    String title;
    BasicProductDetail detail;
    BasicProductDetail otherDetail;

    public CompareBoxBinder(View view) {
        productBox = new CompareProductBoxHolder(view);
        productBox.setBucketMode(true);
    }

    public void bind(NMobFragmentActivity activity, PriceAlertProduct basicProductDetail, PriceAlertProduct otherBasicProduct, PriceAlertProduct thirdProduct, PriceAlertProduct fourthProduct, long categoryId) {
        // Only the first two products are kept on the binder; the third and fourth go straight to
        // the holder.
        this.detail = basicProductDetail;
        this.otherDetail = otherBasicProduct;
        productBox.setCategoryId(categoryId);
        productBox.setActivity(activity);
        productBox.setFirstProduct((basicProductDetail));
        productBox.setSecondProduct((otherBasicProduct));
        productBox.setThirdProduct(thirdProduct);
        productBox.setFourthProduct(fourthProduct);
        productBox.setImageUrl(title);
        // Refresh runs last so the holder redraws with every value set above.
        productBox.refreshViews();
    }

    public void setTitle(String title) {
        this.title = title;
    }

}

/*
 * Builds a price comparison grid with one column per compared product. Each row shows one store
 * price per product, up to three, and a See All Prices cell follows the last shown price in each
 * column. setPriceData must run before onCreateView, which reads both lists by matching index, so
 * priceGroups.get(j) holds the prices of productDetails.get(j). productKey and priceItemKey build
 * the analytics labels for the cells, and otherProductNames extends both labels. A tapped See All
 * cell sends analytics and then opens the product's price endpoint.
 */
package com.calberen.fragment.compare;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.ui.decoration.EqualHeightLinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.holder.compare.ComparePriceItemViewHolder;
import com.calberen.holder.compare.ComparePriceSeeAllHolder;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.app.EndPointUtils;

import java.util.List;

import base.BaseFragment;

public class ComparePricesFragment extends BaseFragment {
    private List<BasicProductDetail> productDetails;
    /**
     * One price list per column; its size fixes the column count, and an empty entry yields a
     * column whose only visible cell is See All in row 0.
     */
    private List<List<ProductStorePriceInfo>> priceGroups;
    @InjectView(R.id.ll_compare_spec_fragment)
    LinearLayout linearLayout;
    @InjectView(R.id.tv_compare_spec_group_title)
    TextView title;
    @InjectView(R.id.prices_list_container)
    LinearLayout pricesListGroupLl;

    /**
     * Label of the form name:id:category followed by the other products' names; for example,
     * products X (id 1, category 5) and Y give "X:1:5:Y". It is null when productDetail is null.
     */
    private String productKey(BasicProductDetail productDetail) {
        if (productDetail != null) {
            return productDetail.getNameToDisplay() + ":" + productDetail.getProductId() + ":" + productDetail.categoryId + otherProductNames(productDetail);
        }
        return null;
    }

    /**
     * Appends ":" plus the display name of every non-null product in productDetails except
     * productDetail itself, compared by reference. It returns an empty string when the list is
     * empty or holds only this product.
     */
    private String otherProductNames(BasicProductDetail productDetail) {
        StringBuilder productNames = new StringBuilder();
        if (AppCollectionUtils.isNotEmpty(productDetails)) {
            for (BasicProductDetail cProduct : productDetails) {
                if (cProduct != productDetail && cProduct != null) {
                    productNames.append(":").append(cProduct.getNameToDisplay());
                }
            }
        }
        return productNames.toString();
    }

    /**
     * Like productKey, but it inserts the store source name before the other names and ends with
     * the 1-based row, so row index 0 at store S gives "X:1:5:S:Y:1". It is null if either
     * argument is null, which happens for columns beyond the end of productDetails.
     */
    private String priceItemKey(BasicProductDetail productDetail, ProductStorePriceInfo productStorePriceInfo, int rowCnt) {
        if (productDetail != null && productStorePriceInfo != null) {
            return productDetail.getNameToDisplay() + ":" + productDetail.getProductId() + ":" + productDetail.categoryId + ":" + productStorePriceInfo.getSourceName() + otherProductNames(productDetail) + ":" + (rowCnt + 1);
        }
        return null;
    }

    /**
     * Only stores the references. The grid is built from them in onCreateView, so calling this
     * after the view exists changes nothing on screen.
     */
    public void setPriceData(List<List<ProductStorePriceInfo>> priceGroups, List<BasicProductDetail> productDetails) {
        this.priceGroups = priceGroups;
        this.productDetails = productDetails;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, container, savedInstanceState);
        View view = layoutInflater.inflate(R.layout.fragment_compare_prices_group, container, false);
        // Binds linearLayout, title and pricesListGroupLl, which the loops below need.
        ButterKnife.inject(this, view);
        title.setTypeface(FontUtils.getRobotoMediumFont());
        title.setText(R.string.compare_prices);
        if (AppCollectionUtils.isNotEmpty(priceGroups)) {
            // Counts columns from the price lists, not from the product details; a missing detail
            // at index j becomes null below.
            int productCount = priceGroups.size();
            int maxRows = 0;
            // get max size of prices list
            for (List<ProductStorePriceInfo> cPriceGroup : priceGroups) {
                if (AppCollectionUtils.isNotEmpty(cPriceGroup)) {
                    maxRows = Math.max(maxRows, cPriceGroup.size());
                }
            }
            // Caps the visible prices at three per column; for example, lists of sizes 5 and 1
            // give maxRows 3.
            maxRows = Math.min(maxRows, 3);

            LayoutInflater priceItemInflater = LayoutInflater.from(getContext());

            // Runs maxRows + 1 times, and the extra row holds the See All cell of the longest
            // column. With sizes 5 and 1 this gives rows 0 to 3, and the first column shows prices
            // in rows 0-2 and See All in row 3.
            for (int i = 0; i <= maxRows; i++) {
                LinearLayout rowGroup = new EqualHeightLinearLayout(getContext());
                rowGroup.setDividerDrawable(getResources().getDrawable(R.drawable.compare_divider));
                rowGroup.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                rowGroup.setBackgroundColor(Color.WHITE);
                for (int j = 0; j < productCount; j++) {
                    final BasicProductDetail productDetail;
                    // productDetails may be shorter than priceGroups, so extra columns get a null
                    // detail and null labels.
                    if (productDetails != null && productDetails.size() > j) {
                        productDetail = productDetails.get(j);
                    } else {
                        productDetail = null;
                    }
                    List<ProductStorePriceInfo> priceInfoList = priceGroups.get(j);
                    View view1;
                    // Chooses a price cell while this row lies within the column's first min(size,
                    // 3) prices.
                    if (AppCollectionUtils.isNotEmpty(priceInfoList) && i < Math.min(priceInfoList.size(), 3)) {
                        // inflate price item view
                        view1 = inflatePriceItemView(priceItemInflater, rowGroup);
                        ComparePriceItemViewHolder comparePriceItemViewHolder = new ComparePriceItemViewHolder(view1);
                        comparePriceItemViewHolder.setGaLabel(priceItemKey(productDetail, priceInfoList.get(i), i));
                        comparePriceItemViewHolder.setProductId(AnalyticsHelper.buildProductKey(productDetail));
                        comparePriceItemViewHolder.bindPriceInfo(getActivity(), priceInfoList.get(i));
                    } else {
                        // inflate see all view
                        view1 = inflateSeeAllView(priceItemInflater, rowGroup);
                        // In the sizes 5 and 1 example, the second column binds See All in row 1
                        // with i == maxRows false. Rows 2 and 3 of that column get invisible
                        // placeholders.
                        if (i == Math.min(priceInfoList == null ? 0 : priceInfoList.size(), 3)) {
                            // see all slot right after the last shown price of this product
                            ComparePriceSeeAllHolder comparePriceSeeAllHolder = new ComparePriceSeeAllHolder(view1);
                            // The second argument tells the holder whether this See All cell lands
                            // in the grid's last row.
                            comparePriceSeeAllHolder.bindSeeAllState(getActivity(), i == maxRows, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A tap does nothing unless there is a product detail and its
                                    // endpoint is non-empty.
                                    if (productDetail != null) {
                                        String endpoint = EndPointUtils.makeProductEndpoints(productDetail);
                                        if (StringUtils.isNotEmpty(endpoint)) {
                                            // Analytics exceptions are caught here so the
                                            // navigation call below still runs.
                                            try {
                                                AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), "See All Prices", productKey(productDetail), 1L);
                                                AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(getActivity()), "See All Prices", productKey(productDetail));
                                            } catch (Exception e) {
                                            }
                                            ActivityUtils.loadActivityByType(3, endpoint, "Prices", null, null, getActivity());
                                        }
                                    }
                                }
                            });
                        } else {
                            // its an empty spot after see all price position in its group
                            view1.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Every row gets exactly productCount children, placeholders included, and
                    // INVISIBLE keeps their space, so the columns line up across rows.
                    rowGroup.addView(view1);
                }
                pricesListGroupLl.addView(rowGroup);
            }
        }
        return view;
    }

    /**
     * The row is passed only for layout params (attachToRoot false); the caller adds the view
     * itself.
     */
    private View inflatePriceItemView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.compare_price_item_layout, container, false);
    }

    private View inflateSeeAllView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.compare_prices_see_all_layout, container, false);
    }

}

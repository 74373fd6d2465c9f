/*
 * Feeds a RecyclerView grid with product rows, optionally topped by one header or count bar row
 * and followed by one loading row when hasFooter is set. getItemCount, getItemViewType,
 * toProductPosition and removeItem all work out the same row layout from products, headers,
 * alwaysShowHeaders and hasFooter, so any change to one of them must keep the four in agreement.
 * onCreateViewHolder picks a holder per view type. onBindViewHolder fills it from the public
 * display flags and the views given through setters, and wires row clicks to the detail screen, to
 * an ItemClickListener, or to neither.
 */
package com.calberen.fragment.product.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.headers.HeaderViewHolder;
import app.headers.PlainViewHolder;
import listtypes.ListSource;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.holder.NothingFoundHolder;
import com.calberen.holder.finder.ProductCountBarHolder;
import com.calberen.holder.product.ProductListItemHolder;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.HeadersDto;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.CustomExpandableGridList;

import java.util.ArrayList;
import java.util.List;

public class BaseProductListAdapter extends CustomExpandableGridList.GridAdapter {

    /**
     * When true, a product row's click opens the detail screen and the ItemClickListener is not
     * wired.
     */
    public boolean showDetailOnClick = true;
    /**
     * Read only when showDetailOnClick is false: false routes row clicks to itemClickListener,
     * true leaves bind setting no click handler.
     */
    private boolean useItemListener = false;
    public boolean enabled = true;
    public boolean showRank = false;
    public boolean showPrice = false;
    public boolean showRatings = false;
    public boolean imageClickable = false;
    public boolean showBadge = true;
    /**
     * Adds one trailing loading row after the products; every position calculation adds or
     * subtracts this row.
     */
    public boolean hasFooter = true;
    public boolean showTitle = false;
    public boolean showCompare = true;
    /**
     * Forces the first row to exist even with no headers; that row then shows the count bar.
     */
    public boolean alwaysShowHeaders = false;
    public boolean saveSearchEnabled = true;
    public String listName;
    public String listSubName;
    /**
     * Set from the context in the constructor when the context implements ImageClickListener, or
     * later through setImageClickListener.
     */
    ImageClickListener imageClickListener;
    Context context;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    protected final int VIEW_TYPE_COUNT_BAR = 0;
    protected final int VIEW_TYPE_HEADERS = 1;
    protected final int VIEW_TYPE_PRODUCT = 2;
    protected final int VIEW_TYPE_LOADING = 3;
    protected final int VIEW_TYPE_NOTHING_FOUND = 4;

    private ListSource nothingFoundData;

    /**
     * Null or an empty header list means no first row unless alwaysShowHeaders is set.
     */
    private HeadersDto headers = null;
    protected LayoutInflater inflater;
    protected CharSequence countBarText;
    private View.OnClickListener countBarClickListener = null;
    private BaseProductListAdapter.ItemClickListener itemClickListener = null;
    /**
     * Extra views handed to the product holder for product indexes 1, 5 and 8; see
     * onBindViewHolder.
     */
    private View topView = null;
    private View middleView = null;
    private View bottomView = null;
    /**
     * The caller's list itself, not a copy, so the caller's additions show after a notify call and
     * removeItem shrinks the caller's list.
     */
    protected List<OverviewSpecProductDetail> products;

    public BaseProductListAdapter(Context context, int count_row,
                                  ArrayList<OverviewSpecProductDetail> productDetails, String listName, String listSubName) {
        this.products = productDetails;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listName = listName;
        this.listSubName = listSubName;
        // The cast throws when the context does not implement ImageClickListener; the exception is
        // swallowed, leaving the listener null until setImageClickListener is called.
        try {
            this.imageClickListener = (ImageClickListener) context;
        } catch (Exception e) {

        }
    }

    /**
     * pos is a product index. Its row sits below any header or count bar row; removing the last
     * product removes every row.
     */
    public void removeItem(int pos) {
        // Taken before removal so the row math uses the old layout; e.g. with headers, 5 products
        // and a footer, rowCount is 7 and pos 2 maps to row 2 + 7 - 5 - 1 = 3.
        int rowCount = getItemCount();
        int row = pos + rowCount - products.size() - (hasFooter ? 1 : 0);
        products.remove(pos);
        // getItemCount returns 0 for an empty list, which is why the header and footer rows go
        // away together with the last product.
        if (products.isEmpty()) {
            notifyItemRangeRemoved(0, rowCount);
        } else {
            notifyItemRemoved(row);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is a header-type row only when getItemCount counted one, i.e. headers are
        // non-empty or alwaysShowHeaders is set; otherwise it is the first product.
        if (position == 0) {
            if (!alwaysShowHeaders
                    && (headers == null || AppUtils.getHeadersList(headers).size() <= 0)) {
                return VIEW_TYPE_PRODUCT;
            }
            return (headers != null && AppUtils.getHeadersList(headers).size() > 0) ? VIEW_TYPE_HEADERS
                    : VIEW_TYPE_COUNT_BAR;
        } else if (position == getItemCount() - 1 && hasFooter) {
            // E.g. 3 products with header and footer give 5 rows, and position 4 is the loading
            // row.
            return VIEW_TYPE_LOADING;
        }
        return VIEW_TYPE_PRODUCT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type, so a holder subclass made by
        // createProductHolder still binds as a product.
        if (holder instanceof NothingFoundHolder) {
            ((NothingFoundHolder) holder).bindEmptyMessage(context, this.nothingFoundData);
        } else if (holder instanceof ProductCountBarHolder) {
            ((ProductCountBarHolder) holder).bindResults(context, this.countBarText, countBarClickListener, saveSearchEnabled);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).addHeaderFragments(context, headers);
        } else if (holder instanceof ProductListItemHolder) {
            // getItem converts the adapter position to a product index, so this branch relies on
            // position being a product row.
            final OverviewSpecProductDetail product = getItem(position);
            final ProductListItemHolder productHolder = (ProductListItemHolder) holder;
            // Rank is one-based: with a header row, position 1 is product 0 and shows rank 1.
            productHolder.setRank(showRank, toProductPosition(position) + 1);
            // Every display flag is read at bind time, so changing one takes effect only when the
            // row is bound again.
            productHolder.setShowViews(showRatings);
            productHolder.setShowOptions(showPrice);
            productHolder.setShowDiscard(imageClickable);
            productHolder.setShowCompare(showBadge);
            productHolder.setShowDivider(showTitle);
            productHolder.setShowSpecOptions(showCompare);
            // The extra view goes to the products at indexes 1, 5 and 8 (top, middle, bottom), and
            // every other product gets null; e.g. with a header row, position 6 is index 5 and
            // receives middleView.
            productHolder
                    .bind(context,
                            product,
                            false,
                            toProductPosition(position) == 1 ? topView
                                    : (toProductPosition(position) == 5 ? middleView
                                    : (toProductPosition(position) == 8 ? bottomView
                                    : null)));
            if (imageClickable) {
                productHolder.imageViewOptions
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (imageClickListener != null) {
                                    // The index is looked up on click rather than captured at
                                    // bind, so it follows removals made since; a product no longer
                                    // in the list gives -1.
                                    imageClickListener.onImageClick(products.indexOf(product));
                                }
                            }
                        });
            }
            if (showDetailOnClick) {
                productHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Analytics failures are swallowed so they cannot stop the navigation
                        // below.
                        try {
                            AnalyticsHelper.sendEvent(
                                    "view-detail", product.categoryName,
                                    AnalyticsHelper.buildOverviewKey(product), 1L);
                        } catch (Exception e) {

                        }
                        // Requires the adapter's context to be an NMobFragmentActivity; any other
                        // context makes this cast throw on click.
                        Bundle bundle = productHolder.buildSharedElementBundle((NMobFragmentActivity) context, product);
                        ActivityUtils.loadActivityByTypeWithAnimation(3, product.endPoint, null, null, context, bundle);
                    }
                });
            } else if (!useItemListener) {
                // Reached only when useItemListener is false; when it is true, this method sets no
                // click handler on the row.
                productHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The row's current position, which a removal above it may have
                            // changed since the bind, is converted to a product index.
                            itemClickListener.onItemClick(toProductPosition(holder.getAdapterPosition()), holder);
                        }
                    }
                });
            }

        } else if (!(holder instanceof PlainViewHolder) && holder instanceof NothingFoundHolder) {
            NothingFoundHolder nothingFoundHolder = (NothingFoundHolder) holder;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            // The header row is a bare LinearLayout built in code; HeaderViewHolder adds the
            // header fragments to it on bind.
            case VIEW_TYPE_HEADERS:
                LinearLayout linearLayout = new LinearLayout(context);
                viewHolder = new HeaderViewHolder(linearLayout);
                break;
            case VIEW_TYPE_PRODUCT:
                view = inflater.inflate(R.layout.mobile_list_item, parent, false);
                // Goes through createProductHolder so subclasses can supply their own
                // ProductListItemHolder.
                viewHolder = createProductHolder(view, listName, listSubName);
                break;
            case VIEW_TYPE_COUNT_BAR:
                view = inflater.inflate(R.layout.product_count_bar, parent, false);
                viewHolder = new ProductCountBarHolder(view);
                break;
            case VIEW_TYPE_LOADING:
                view = inflater.inflate(R.layout.loading_row, parent, false);
                viewHolder = new PlainViewHolder(view);
                break;
            case VIEW_TYPE_NOTHING_FOUND:
                view = inflater.inflate(R.layout.tv_nothing_found, parent, false);
                viewHolder = new NothingFoundHolder(view);
                break;

        }
        // Stays null for a view type not handled above.
        return viewHolder;
    }

    /**
     * Subclasses override this to supply another holder; the base version builds a plain
     * ProductListItemHolder with the given list names.
     */
    public ProductListItemHolder createProductHolder(View view,
                                                     String listName2, String listSubName2) {
        return new ProductListItemHolder(view, listName2, listSubName2);
    }

    // Maps an adapter position to an index in the product list, skipping the header row.
    public int toProductPosition(int position) {
        // Equal to position minus the first-row count, since getItemCount minus products.size()
        // minus the footer is that count; e.g. 12 rows, 10 products, footer set: 3 - (12 - 10) + 1
        // = 2.
        return position - (getItemCount() - products.size())
                + (hasFooter ? 1 : 0);
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    public void setShowDetailOnClick(boolean show) {
        this.showDetailOnClick = show;
    }

    /**
     * Changes the row count and position mapping, so the adapter needs a full notify after this
     * call.
     */
    public void setHeaders(HeadersDto headers) {
        this.headers = headers;
    }

    public void setUseItemListener(boolean useItemListener) {
        this.useItemListener = useItemListener;
    }

    public void setItemClickListener(BaseProductListAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface ImageClickListener {
        public void onImageClick(int position);
    }

    public interface ItemClickListener {
        public void onItemClick(int position, RecyclerView.ViewHolder positionHolder);
    }

    public void setCountBarText(CharSequence contBarText) {
        this.countBarText = contBarText;
    }

    public void setNothingFoundData(ListSource nothingFoundData2) {
        this.nothingFoundData = nothingFoundData2;
    }

    public void setCountBarClickListener(View.OnClickListener countBarClickListener2) {
        this.countBarClickListener = countBarClickListener2;
    }

    public void setMiddleView(View middleView) {
        this.middleView = middleView;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    public void setImageClickable(boolean isImageClickable) {
        this.imageClickable = isImageClickable;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public void setAlwaysShowHeaders(boolean alwaysShowHeaders) {
        this.alwaysShowHeaders = alwaysShowHeaders;
    }

    public void setShowRank(boolean showRank) {
        this.showRank = showRank;
    }

    public void setShowCompare(boolean isCompareVisible) {
        this.showCompare = isCompareVisible;
    }

    public void setShowRatings(boolean showRatings) {
        this.showRatings = showRatings;
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    public void setShowTitle(boolean show) {
        this.showTitle = show;
    }

    @Override
    public int getItemCount() {

        // Zero for a null or empty list, so the header and footer rows are hidden too. Otherwise
        // the total is products, plus one footer when hasFooter, plus one first row when headers
        // are non-empty or alwaysShowHeaders; e.g. 10 products with headers and footer give 12.
        return (this.products != null && this.products.size() > 0) ? (this.products
                .size()
                + (hasFooter ? 1 : 0) + ((headers != null && AppUtils
                .getHeadersList(headers).size() > 0) || alwaysShowHeaders ? 1
                : 0))
                : 0;
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public OverviewSpecProductDetail getItem(int position) {
        // Only valid for product positions; the header and footer positions map to -1 and
        // products.size(), and get throws for both.
        return products.get(toProductPosition(position));
    }
}

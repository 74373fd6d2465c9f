/*
 * Builds a product header section inside the generic fragment layout. newInstance packs the title,
 * display type and items into arguments, onCreate reads them back, and onCreateView picks a
 * horizontal ProductHeaderView or a vertical ProductVerticalHeaderView and places its view in the
 * header container. The optional settings (footer, ratings, specs, view-all, click listener, page
 * name, columns) live only in fields, so their setters have to run before onCreateView. The
 * fragment stays registered on AppBus from onCreate to onDestroy, so compare-data events can
 * refresh the vertical list.
 */
package header;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.base3.ContextBase;
import app.event.bus.Produce;

import base.BaseFragment;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.compare.CompareDataChangedEvent;
import com.calberen.response.page.header.item.ProductHeaderItem;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.headers.product.ProductHeaderView;
import com.calberen.view.headers.product.ProductVerticalHeaderView;

import java.util.ArrayList;

public class ProductHeaderFragment extends BaseFragment {

    private String title;
    private ArrayList<ProductHeaderItem> items;

    private String viewAllText = "VIEW ALL";
    private boolean showViewAll = false;
    private boolean showSpecs = false;
    private View.OnClickListener clickListener;
    private int displayType = 0;


    public ProductHeaderFragment() {
        // Required empty public constructor
    }

    /**
     * Holds whichever header view onCreateView built last. It stays null when items are missing or
     * displayType is neither 0 nor 1.
     */
    ContextBase headerView = null;

    /**
     * Refreshes the list only when the built header is the vertical kind; a horizontal header or a
     * null one is left alone.
     */
    @Produce
    public void onCompareChangedEvent(CompareDataChangedEvent event) {

        if (headerView != null && headerView instanceof ProductVerticalHeaderView) {
            ((ProductVerticalHeaderView)headerView).refreshList();
        }
    }




    private boolean showRatings = false;


    /**
     * Column count used only by the vertical header; the 0 default is passed through unchanged.
     */
    private int columns = 0 ;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param title
     * @param items
     * @return A new instance of fragment ProductHeaderFragment.
     */
    public static ProductHeaderFragment newInstance(String title, int displayType, ArrayList<ProductHeaderItem> items) {
        ProductHeaderFragment fragment = new ProductHeaderFragment();
        Bundle args = new Bundle();
        args.putString("content.header.title", title);
        args.putParcelableArrayList("content.header.items", items);
        args.putInt("content.header.displayType", displayType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so compare events can arrive for the
        // fragment's whole lifetime and not only while its view exists.
        AppBus.getInstance().register(this);
        if (getArguments() != null) {
            this.title = getArguments().getString("content.header.title");
            this.items = getArguments().getParcelableArrayList("content.header.items");
            this.displayType = getArguments().getInt("content.header.displayType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.generic_fragment_layout, container, false);

        LinearLayout headerContainer = (LinearLayout) rootView.findViewById(R.id.generic_header_container);

        if (items != null) {


            // displayType 0 gives the horizontal header and 1 gives the vertical one, which is the
            // only kind that uses columns. Any other value builds nothing, and the container keeps
            // whatever the inflated layout holds.
            if (displayType == 0) {
                headerView = new ProductHeaderView(getActivity(), headerContainer, items, title, hasFooter, AppUtils.getGaEventCategory(getActivity())
                        , showViewAll, pageName, showSpecs, clickListener, showRatings);
            } else if (displayType == 1) {
                headerView = new ProductVerticalHeaderView(getActivity(), headerContainer, items, title, hasFooter, AppUtils.getGaEventCategory(getActivity())
                        , showViewAll, pageName, showSpecs, clickListener, showRatings, columns);
            }
            if (headerView != null && headerView.getView() != null) {
                // Existing children are cleared first, so the container shows only the newly built
                // header view.
                headerContainer.removeAllViews();
                headerContainer.addView(headerView.getView());
            }


        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    private String pageName;


    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }


    private boolean hasFooter = false;

    public void enableFooter() {
        this.hasFooter = true;
    }

    public void setShowRatings(boolean showRatings) {
        this.showRatings = showRatings;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setShowSpecs(boolean showSpecs) {
        this.showSpecs = showSpecs;
    }
    public void setShowViewAll(boolean showViewAll) {
        this.showViewAll = showViewAll;
    }


}

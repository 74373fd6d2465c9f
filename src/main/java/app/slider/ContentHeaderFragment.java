/*
 * Shows one content header inside a fragment. The header object travels through the argument
 * bundle under "content.header" and is read back in onCreate. onCreateView picks a header view
 * class from the header's display and view types and adds that view to an emptied LinearLayout.
 * The viewed flag is handed to whichever header view gets built, so markViewed only matters if it
 * is called before the view is created.
 */
package app.slider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.calberen.R;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.headers.content.ContentBannerHeaderView;
import com.calberen.view.headers.content.ContentDefaultHeaderView;
import com.calberen.view.headers.content.ContentHeaderView;
import com.calberen.view.headers.content.ContentVerticalHeaderView;
import base.HeaderView;
import component.ContextComponent;

public class ContentHeaderFragment extends Fragment {

    private ContentHeader header;
    /**
     * Passed into every header view constructor; it stays false until markViewed sets it.
     */
    private boolean viewed = false;

    public static ContentHeaderFragment newInstance(ContentHeader content) {
        ContentHeaderFragment contentHeaderFragment = new ContentHeaderFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in onCreate.
        bundle.putParcelable("content.header", content);
        contentHeaderFragment.setArguments(bundle);
        return contentHeaderFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads back the parcelable that newInstance stored.
            header = getArguments().getParcelable("content.header");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        header.getHeaderTitle();
        View contentSliderFragment = inflater.inflate(R.layout.content_slider_fragment, container, false);
        // The container field has to be set before createHeaderView runs, because each header view
        // constructor receives it as its parent.
        this.container = (LinearLayout) contentSliderFragment.findViewById(R.id.ll_slider_fragment);
        // Cleared so that only the header view built below is shown.
        this.container.removeAllViews();

        if (null != header) {
            ContextComponent headerView = createHeaderView(header.getDisplayType(), header.getViewType());
            // A null result comes from an unmatched type pair; nothing is added then, and the
            // layout stays empty.
            if (null != headerView && null != headerView.getView()) {
                this.container.addView(headerView.getView());
            }
        }
        return contentSliderFragment;
    }

    LinearLayout container;

    /**
     * Maps the type pair to a view. Display type 0 with view type 0 gives the default view, view
     * type 1, 2 or 6 the standard view, 5 the banner view, and any other view type null. Display
     * type 1 gives the vertical view whatever the view type, and any other display type gives
     * null. For example, displayType 0 with viewType 6 builds a ContentHeaderView.
     */
    private HeaderView createHeaderView(int displayType, int viewType) {
        HeaderView headerView = null;
        if (displayType == 0) { // default display type

            switch (viewType) {
                case 0:
                    headerView = new ContentDefaultHeaderView(getActivity(), container, header, viewed);
                    break;
                case 1:
                case 2:
                case 6:
                    headerView = new ContentHeaderView(getActivity(), container, header, viewed);
                    break;
                case 5:
                    headerView = new ContentBannerHeaderView(getActivity(), container, header, viewed);
                    break;
            }
        } else if (displayType == 1) { //vertical orientation
            headerView = new ContentVerticalHeaderView(getActivity(), container, header, viewed);
        }

        if (null != headerView) {
            // The analytics category is read from the hosting activity, so getActivity() must be
            // non-null here.
            headerView.setGaCategory(AppUtils.getGaEventCategory(getActivity()));
        }

        return headerView;
    }

    /**
     * Only affects header views built after this call, since each view reads the flag when it is
     * constructed.
     */
    public void markViewed() {
        this.viewed = true;
    }

}

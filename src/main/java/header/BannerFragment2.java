/*
 * Shows one banner in the image_banner_item layout through a BannerItemHolder, fed either by a
 * BannerHeaderItem or by a ready-made view. withBanner passes the item through the arguments
 * Bundle, which onCreate reads back. withView only sets a field, and so does setItemPosition, so
 * both must be in place before onCreateView runs.
 */
package header;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.holder.slider.BannerItemHolder;
import com.calberen.response.page.header.item.BannerHeaderItem;

public class BannerFragment2 extends Fragment {

    private BannerHeaderItem bannerItem;
    private int itemPosition = 0;
    private View headerView;

    /**
     * The view is kept in a plain field rather than the arguments, so a fragment that the
     * framework re-creates through its empty constructor comes back without it.
     */
    public static BannerFragment2 withView(View headerView) {
        BannerFragment2 fragment = new BannerFragment2();
        fragment.headerView = headerView;
        return fragment;
    }


    public static BannerFragment2 withBanner(BannerHeaderItem bannerItem) {
        BannerFragment2 fragment = new BannerFragment2();
        Bundle args = new Bundle();
        args.putParcelable("banner.item", bannerItem);
        fragment.setArguments(args);
        return fragment;
    }

    public BannerFragment2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.bannerItem = getArguments().getParcelable("banner.item");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_banner_item, container, false);

        ButterKnife.inject(this, view);

        BannerItemHolder bannerView = new BannerItemHolder(view, getActivity());
        bannerView.setItemPosition(itemPosition);
        // A banner item takes precedence, and the supplied view is bound only when no item was
        // passed.
        if (bannerItem!=null) {
            bannerView.bind(bannerItem);
        } else if (headerView != null) {
            bannerView.bindView(headerView);
        }
        return view;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }
}

/*
 * Builds one row view for an item of a content header. The constructor stores the item, its
 * position, the item count and the view type, then calls bindView. bindView picks a layout from
 * the view type, inflates it, injects views through ButterKnife, and fills in the title, an
 * author/date description, the thumbnail, an optional rating and the divider. getView returns the
 * inflated root. That root stays null when there is no inflater, no item, or no layout for the
 * view type. getTransitionBundle is used after binding to build a shared-element transition from
 * the loaded image.
 */
package com.calberen.view.headers.content;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import transition.SharedElementBundle;

import base.HeaderView;

import com.squareup.picasso.Picasso;

public class ContentItemView extends HeaderView {
    @InjectView(R.id.content_item_title)
    TextView contentItemTitle;
    @InjectView(R.id.content_item_desc)
    TextView contentItemDesc;
    @InjectView(R.id.content_item_image)
    ImageView contentImage;
    @InjectView(R.id.content_divider)
    View contentDivider;
    /**
     * Only some item layouts contain the rating views, so these two fields can be null after
     * injection.
     */
    @InjectView(R.id.ll_rating)
    @Optional
    LinearLayout ratingContainer;
    @InjectView(R.id.tv_content_rating)
    @Optional
    TextView contentRating;

    /**
     * Stays null unless bindView gets as far as inflating a layout.
     */
    private View rootView = null;

    private ContentHeaderItem headerItem;
    private int position;
    private int itemCount;
    private int viewType;

    public ContentItemView(Context context, ViewGroup parent, ContentHeaderItem
            headerItem, int position, int itemCount, int viewType) {
        super(context);
        this.headerItem = headerItem;
        this.position = position;
        this.itemCount = itemCount;
        this.viewType = viewType;
        // Must run after the fields above are assigned, because getLayoutRes reads position and
        // bindView reads headerItem, itemCount and viewType.
        bindView(parent);
    }

    private void bindView(ViewGroup parent) {
        if (getInflater() == null || headerItem == null)
            return;

        int layoutResId = getLayoutRes(viewType);
        // getLayoutRes returns 0 for unsupported view types, so such items produce no view at all.
        if (layoutResId < 1)
            return;

        rootView = getInflater().inflate(layoutResId, parent, false);

        ButterKnife.inject(this, rootView);
        contentItemTitle.setTypeface(FontUtils.getRobotoRegularFont());
        contentItemDesc.setTypeface(FontUtils.getRobotoRegularFont());

        if (contentRating != null) {
            contentRating.setTypeface(FontUtils.getRobotoRegularFont());
        }

        // The title is set without a null or empty check, unlike the description parts below.
        contentItemTitle.setText(StringUtils.formatSpecialChars(headerItem.getHeaderItemTitle()));

        // The description is built from the author and date. Each part counts only if it is not
        // blank after trimming. Author "Ed" with date "2d" gives "Ed | 2d". Only a date gives
        // "2d", and only an author gives "Ed". With neither, descStr stays null and the
        // description text is left as inflated.
        String descStr = null;
        if ((headerItem.getAuthorName() != null) && !headerItem.getAuthorName().trim().isEmpty()) {
            descStr = headerItem.getAuthorName();
        }

        if ((headerItem.getDate() != null) && !headerItem.getDate().trim().isEmpty()) {
            // When there is no author, descStr becomes "" so that appending the date yields the
            // date alone.
            descStr = descStr != null ? descStr + " | " : "";
            descStr += headerItem.getDate();
        }

        if (descStr != null) {
            Spannable descr = new SpannableString(StringUtils.formatSpecialChars(descStr));
            if (descStr.contains(" | ")) {
                // The split point is the text length minus the trimmed date length minus 3, the
                // length of " | ". For "Ed | 2d", that is 7 - 2 - 3 = 2. The author span covers
                // [0,2) in the medium style, and the separator plus date cover [2,7) in the
                // regular style.
                descr.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, (descr.length() - headerItem.getDate().trim().length() - 3), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                descr.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), (descr.length() - headerItem.getDate().trim().length() - 3), descr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Only one part is present here: an author alone gets the medium style, and a date
                // alone gets the regular style.
                if (StringUtils.isNotEmpty(headerItem.getAuthorName())) {
                    descr.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, descr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    descr.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), 0, descr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            contentItemDesc.setText(descr);
        }
        // A blank or null thumbnail URL hides the image view entirely, instead of leaving an empty
        // slot.
        if ((headerItem.getThumbImageUrl() != null) && !headerItem.getThumbImageUrl().trim().isEmpty()) {
            PicassoUtils.getPicasso();
            Picasso.with(getContext()).load(headerItem.getThumbImageUrl()).into(contentImage);
        } else {
            contentImage.setVisibility(View.GONE);
        }
        // This depends on contentRating being present whenever ratingContainer is. Any rating
        // above 0 is shown as plain text, and 0 or less hides the whole container.
        if (ratingContainer != null){
            if (headerItem.getExpertRating() > 0) {
                ratingContainer.setVisibility(View.VISIBLE);
                contentRating.setText(headerItem.getExpertRating() + "");
            } else {
                ratingContainer.setVisibility(View.GONE);
            }
        }
        // view types 1 and 6 show a divider after every item but the last
        if ((viewType == 1)) {
            if (position == itemCount - 1) {
                contentDivider.setVisibility(View.GONE);
            } else {
                contentDivider.setVisibility(View.VISIBLE);
            }
        } else if (viewType == 6) {
            if (position == itemCount - 1) {
                contentDivider.setVisibility(View.GONE);
            } else {
                contentDivider.setVisibility(View.VISIBLE);
            }
        } else {
            // Every other view type that reaches this point, namely type 2, never shows the
            // divider.
            contentDivider.setVisibility(View.GONE);
        }
    }

    /**
     * This returns a scene-transition bundle only on Lollipop and above, and only for a non-null
     * item marked material-design ready. Otherwise it returns null. It first stores the current
     * image drawable and the item in the activity's shared-element bundle under "image" and
     * "content". The transition uses contentImage as the shared element named "image", so bindView
     * must have injected the views first.
     */
    public Bundle getTransitionBundle(NMobFragmentActivity activity, ContentHeaderItem headerItem) {
        Bundle bundle;
        if (AppUtils.isLolipopAndAbove() && headerItem != null && headerItem.isMaterialDesignReady()) {
            SharedElementBundle sharedElementBundle = activity.getSharedElementBundle();
            sharedElementBundle.put("image", contentImage.getDrawable());
            sharedElementBundle.put("content", headerItem);
            bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, contentImage, "image").toBundle();
            return bundle;
        } else {
            return null;
        }
    }

    /**
     * Resolves the layout from the view type. Type 1 uses the big layout only for position 0 and
     * the regular layout for positions 1 and later. Type 2 uses the slider layout, and type 6 uses
     * the regular layout. Any other type, such as 3, yields 0, which bindView treats as "no view".
     */
    private int getLayoutRes(int viewType) {
        int resId = R.layout.content_item_view;
        if (viewType == 1) {
            // for list big with emphasis on first item -
            if (position == 0) {
                resId = R.layout.content_big_item_view;
            }
        } else if(viewType == 2){
            //set slider layout
            resId = R.layout.content_slider_item_view;
        }
        else if (viewType == 6) {
            resId = R.layout.content_item_view;
        } else {
            // no layout for other view types
            resId = 0;
        }
        return resId;
    }

    /**
     * May return null when bindView returned early.
     */
    @Override
    public View getView() {
        return rootView;
    }
}

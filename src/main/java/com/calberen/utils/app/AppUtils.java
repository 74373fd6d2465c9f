/*
 * Static helpers shared by the app's screens, with no state of their own: they read and write
 * shared state in SharedPrefUtil, ServerVariableUtils.serverVariableResponse, MenuRegistry and
 * services fetched from ServiceLocator. Page headers pass through a chain. getHeadersList or
 * getHomeHeadersList flattens a response into one list, and getHeaderType classifies each header.
 * getHeaderFragment or getHeaderItems then turns it into a fragment or its items, while the
 * send*Impressions methods walk the same structures down to sendCampaignImpressions. Feed rows
 * pair getFeedHolder with renderFeedByHolder, which must agree on view types.
 * refreshVariablesFromServer stores the memory limit that hasEnoughMemory, and so
 * processHomePageTabs, compare against.
 */
package com.calberen.utils.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.app.XiaomiAutoStartGuideActivity;
import com.calberen.activity.brivetec.BriveTecActivity;
import com.calberen.activity.collections.CollectionDetailActivity;
import com.calberen.activity.collections.CollectionsHomeActivity;
import com.calberen.activity.compare.CompareHomeActivity;
import com.calberen.activity.compare.CompareProductActivity;
import com.calberen.activity.content.ContentLandingActivity;
import com.calberen.activity.deal.DealDetailActivity;
import com.calberen.activity.deal.DealLandingActivity;
import com.calberen.activity.feeds.AuthorActivity;
import com.calberen.activity.finder.FinderCategoryActivity;
import com.calberen.activity.finder.FinderCategoryListingActivity;
import com.calberen.activity.finder.filter.FilterListActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.activity.product.list.TopProductListActivity;
import com.calberen.activity.qna.QnAHomePageActivity;
import com.calberen.activity.qna.QnaAllCommentsActivity;
import com.calberen.activity.qna.QnaCommentRepliesActivity;
import com.calberen.activity.qna.QnaDetailActivity;
import com.calberen.activity.qna.QnaSearchActivity;
import com.calberen.activity.qna.QnaSpecificCommentsActivity;
import com.calberen.activity.qna.QnaTagsActivity;
import com.calberen.activity.qna.QuestionSpecificAnswerActivity;
import com.calberen.activity.qna.WriteAnswerActivity;
import com.calberen.activity.qna.WriteCommentActivity;
import com.calberen.activity.search.SearchLandingActivity;
import com.calberen.fragment.brand.BrandHeaderFragment;
import com.calberen.fragment.card.CardHeaderFragment;
import com.calberen.fragment.collections.CollectionSliderFragment;
import com.calberen.fragment.deal.DealSliderFragment;
import com.calberen.fragment.feed.FeedHeaderFragment;
import com.calberen.fragment.home.BannerFragment;
import com.calberen.fragment.home.FeedFragment;
import com.calberen.fragment.home.GenericHeadersFragment;
import com.calberen.fragment.home.HomeFragment;
import com.calberen.fragment.home.MeFragment;
import com.calberen.fragment.home.QuestionSliderFragment;
import com.calberen.fragment.home.VideoSliderFragment;
import com.calberen.fragment.qna.QuestionsListFragment;
import com.calberen.fragment.qna.TopicsListFragment;
import com.calberen.fragment.qna.TrendingListFragment;
import com.calberen.holder.feed.FeedArticleHolder;
import com.calberen.holder.feed.FeedBaseHolder;
import com.calberen.holder.feed.FeedDealHolder;
import com.calberen.holder.feed.FeedFlashSaleHolder;
import com.calberen.holder.feed.FeedPollHolder;
import com.calberen.holder.feed.FeedPostHolder;
import com.calberen.holder.feed.FeedPriceDropHolder;
import com.calberen.holder.feed.FeedProductLaunchHolder;
import com.calberen.holder.product.defaultList.DefaultProductListItemHolder;
import com.calberen.model.catalog.SavedFilter;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.login.AlertItemData;
import com.calberen.response.login.LogInResponse;
import com.calberen.response.menu.RightMenuItem;
import com.calberen.response.page.campaign.CampaignData;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.detail.comp.CampaignSpecProductDetail;
import com.calberen.response.page.header.BannerHeader;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.response.page.header.BrandHeader;
import com.calberen.response.page.header.CardHeader;
import com.calberen.response.page.header.CollectionHeader;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.response.page.header.DealsHeader;
import com.calberen.response.page.header.FeedHeader;
import com.calberen.response.page.header.FilterHeader;
import com.calberen.response.page.header.FinderHeader;
import com.calberen.response.page.header.HeadersDto;
import com.calberen.response.page.header.ProductHeader;
import com.calberen.response.page.header.VideoHeader;
import com.calberen.response.page.header.item.BaseHeaderItem;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.response.page.home.HomePageDTO;
import com.calberen.response.page.home.HomePageTab;
import com.calberen.response.page.home.HomePageTabResponse;
import com.calberen.response.page.qna.QuestionHeader;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.Topic;
import com.calberen.response.videopage.VideoItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.AppVersionUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;

import services.ServiceLocator;

import alert.PriceAlertManager;
import album.type.AlbumType;
import app.menu.MenuRegistry;
import app.notification.NotificationData;
import app.slider.ContentHeaderFragment;
import app.slider.SliderFragment;
import header.ProductHeaderFragment;
import listtypes.HeaderType;
import notification.NotificationStore;
import savedfilters.SavedFilterManager;
import tracking.ImpressionTrackerImpl;
import favourites.FavouriteApi;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Deletes every entry of the app's data directory except the one named lib, recursing through
     * deleteDir. When ctx is null no files are touched, but restart still kills the process
     * afterwards. switchEnvironment calls this with restart false, so the process keeps running
     * after the wipe.
     */
    public static void clearAppData(Context ctx, boolean restart) {

        if (ctx != null) {
            // delete everything in the app's data directory except lib
            File cache = ctx.getCacheDir();
            // The cache directory's parent is the app's private data directory, so preference
            // files stored there are deleted along with everything else.
            File appDir = new File(cache.getParent());

            if (appDir.exists()) {
                String[] children = appDir.list();
                // A failed deletion of one entry does not stop the loop; the remaining entries are
                // still attempted.
                for (String s : children) {
                    if (!s.equals("lib")) {
                        boolean isDataDeleted = deleteDir(new File(appDir, s));

                        if (isDataDeleted)
                            new StringBuilder().append("File /data/data/APP_PACKAGE/").append(s).append(" DELETED");


                    }
                }
            }
        }

        // Killing its own process ends the app at once, so nothing the caller placed after this
        // call runs when restart is true.
        if (restart) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Recursively deletes a file or directory tree, children first, because File.delete only
     * removes empty directories. It returns false as soon as any child fails to delete, leaving
     * the rest of that tree in place. For a plain file it returns the result of delete directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Rewrites a yyyy-MM-dd date into the long form: full month name, two-digit day, comma and
     * year. Locale.US is used for both parsing and output, so the device language does not change
     * the month names. Empty input and any parse failure give an empty string rather than null.
     */
    public static String formatVideoPublishDate(String strDate) {
        if (StringUtils.isNotEmpty(strDate)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            try {
                Date dt = simpleDateFormat.parse(strDate);
                SimpleDateFormat newFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
                return newFormat.format(dt);
            } catch (Exception e) {
                // nothing to do here..
            }


        }

        return "";
    }


    /**
     * Builds a chooser limited to the activities that can handle prototype, excluding any whose
     * package name appears in forbiddenChoices, with the targets sorted by their visible label.
     * When nothing resolves, or every match is excluded, it falls back to a plain chooser over the
     * unmodified prototype with an empty title.
     */
    public static Intent generateCustomChooserIntent(Context ctx, Intent prototype, String[] forbiddenChoices) {
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        List<HashMap<String, String>> intentMetaInfo = new ArrayList<HashMap<String, String>>();
        Intent chooserIntent;

        List<ResolveInfo> resInfo = ctx.getPackageManager().queryIntentActivities(prototype, 0);

        if (!resInfo.isEmpty()) {
            for (ResolveInfo resolveInfo : resInfo) {
                // Entries without activity info cannot be targeted by class name, so they are
                // skipped along with forbidden packages.
                if (resolveInfo.activityInfo == null || Arrays.asList(forbiddenChoices).contains(resolveInfo.activityInfo.packageName))
                    continue;

                HashMap<String, String> info = new HashMap<String, String>();
                info.put("packageName", resolveInfo.activityInfo.packageName);
                info.put("className", resolveInfo.activityInfo.name);
                info.put("simpleName", String.valueOf(resolveInfo.activityInfo.loadLabel(ctx.getPackageManager())));
                intentMetaInfo.add(info);
            }

            if (!intentMetaInfo.isEmpty()) {
                // sorting intentMetaInfo by application name
                Collections.sort(intentMetaInfo, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> first,
                                       HashMap<String, String> second) {
                        return first.get("simpleName").compareTo(second.get("simpleName"));
                    }
                });

                // create the custom intent list
                for (HashMap<String, String> metaInfo : intentMetaInfo) {
                    // Each target is a clone, so setting its component leaves prototype and the
                    // other targets untouched.
                    Intent targetedShareIntent = (Intent) prototype.clone();
                    targetedShareIntent.setClassName(metaInfo.get("packageName"), metaInfo.get("className"));
                    targetedShareIntents.add(targetedShareIntent);
                }

                // Intent.createChooser takes one main intent, so the last sorted target is removed
                // to serve as it and the rest go into EXTRA_INITIAL_INTENTS. With labels A, B and
                // C, C becomes the main intent and A, B the initial intents. With a single match
                // the extra is an empty array.
                chooserIntent = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1), "Open with");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                return chooserIntent;
            }
        }
        return Intent.createChooser(prototype, "");
    }


    /**
     * Collects the non-null CampaignData of each spec in list order, skipping null specs. Null or
     * empty input yields an empty list, never null.
     */
    public static List<CampaignData> getCampaigns(List<CampaignSpecProductDetail> specs) {

        List<CampaignData> campaignData = new LinkedList<>();

        if (AppCollectionUtils.isNotEmpty(specs)) {
            for (CampaignSpecProductDetail s : specs) {
                if (s != null && s.getCampaignData() != null)
                    campaignData.add(s.getCampaignData());
            }
        }

        return campaignData;


    }


    /**
     * Looks up a category label by id with a linear scan of the shared MenuRegistry.rightMenuItems
     * and returns the first match. It returns null when the registry is null or empty, or when no
     * item has that id, so callers must handle a missing name.
     */
    public static String getCategoryName(long catId) {

        if (MenuRegistry.rightMenuItems != null && MenuRegistry.rightMenuItems.size() > 0)

            for (RightMenuItem rightMenuItem : MenuRegistry.rightMenuItems) {
                if (rightMenuItem.categoryId.equals(catId)) {
                    return rightMenuItem.categoryName;
                }
            }

        return null;
    }


    /**
     * Appends one segment per product, each wrapped in colons as :categoryId:productId:name:, so
     * adjacent segments meet at a double colon. For products (5, 10, A) and (5, 11, B) the result
     * is :5:10:A::5:11:B:. Null or empty input gives an empty string.
     */
    public static String getCompareLabel(ArrayList<PriceAlertProduct> selectedItems) {
        StringBuilder stringBuilder = new StringBuilder();

        if (selectedItems != null && selectedItems.size() > 0)

            for (BasicProductDetail basicProductDetail : selectedItems) {


                stringBuilder.append(":" + basicProductDetail.categoryId + ":" + basicProductDetail
                        .productId + ":" + basicProductDetail.getNameToDisplay() + ":");


            }

        return stringBuilder.toString();

    }

    /**
     * Same label format as getCompareLabel, for a list typed as BasicProductDetail.
     */
    public static String getCompareLabelProducts(ArrayList<BasicProductDetail> selectedItems) {
        StringBuilder stringBuilder = new StringBuilder();

        if (selectedItems != null && selectedItems.size() > 0)

            for (BasicProductDetail basicProductDetail : selectedItems) {


                stringBuilder.append(":" + basicProductDetail.categoryId + ":" + basicProductDetail
                        .productId + ":" + basicProductDetail.getNameToDisplay() + ":");


            }

        return stringBuilder.toString();

    }


    /**
     * Returns the installed versionCode as a decimal string, read from the package manager for
     * this app's own package name. It returns null if that lookup throws NameNotFoundException.
     */
    public static String getCurrentAppVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        String version = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            version = Integer.toString(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * Gives current wall-clock time in whole seconds since the epoch, the division dropping the
     * milliseconds. getTimeStampFromDate returns milliseconds instead, so the two values cannot be
     * compared directly.
     */
    public static long getCurrentTimeStamp() {
        try {
            return (System.currentTimeMillis()) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns whole days from now until date, negative for past dates. Integer division truncates
     * toward zero: 36 hours ahead gives 1, 36 hours ago gives -1, and anything within 24 hours
     * either way gives 0.
     */
    public static long getDifferenceInDays(Date date) {

        Date currDate = Calendar.getInstance().getTime();
        long diff = date.getTime() - currDate.getTime();
        return diff / 1000 / 60 / 60 / 24;
    }


    /**
     * Parses a date written as full month name, day and year, then moves it to 23:59:59 of that
     * day, so a comparison against the result treats the whole named day as not yet passed. The
     * format uses the device's default locale, so month names must be in that language. If parsing
     * fails, the current moment is returned unchanged.
     */
    public static Date getExpiryDate(String targetDate) {


        Date dtExpiryDate = Calendar.getInstance().getTime();


        SimpleDateFormat format = new SimpleDateFormat("MMMM dd, yyyy");


        try {

            Date d = format.parse(targetDate);
            dtExpiryDate = d;
            dtExpiryDate.setHours(23);
            dtExpiryDate.setMinutes(59);
            dtExpiryDate.setSeconds(59);


        } catch (Exception e) {
            // keep the current date on failure
        }


        return dtExpiryDate;


    }

    /**
     * Same collection rule as getCampaigns, reading the campaign data from feed items.
     */
    public static List<CampaignData> getFeedCampaigns(List<Feed> feeds) {

        List<CampaignData> campaignData = new LinkedList<>();

        if (AppCollectionUtils.isNotEmpty(feeds)) {
            for (Feed s : feeds) {
                if (s != null && s.getCampaignData() != null)
                    campaignData.add(s.getCampaignData());
            }
        }

        return campaignData;


    }

    /**
     * Inflates the row layout for a feed view type and wraps it in the matching holder.
     * renderFeedByHolder later casts the holder back using the same type, so both switches must
     * stay in step. Types 2 and 4 share the deal layout but get different holder classes, and any
     * unlisted type gets the post layout with FeedPostHolder.
     */
    public static FeedBaseHolder getFeedHolder(ViewGroup parent, int viewType) {

        // Inflating with parent and attachToRoot false gives the row the parent's layout params
        // but leaves adding it to the parent to the caller.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FeedBaseHolder holder;
        View v;
        switch (viewType) {
            case 1:
                v = inflater.inflate(R.layout.list_item_feed_article, parent, false);
                holder = new FeedArticleHolder(v);
                break;

            case 0:
                v = inflater.inflate(R.layout.list_item_feed_post, parent, false);
                holder = new FeedPostHolder(v);
                break;

            case 2:
                v = inflater.inflate(R.layout.list_item_feed_deal, parent, false);
                holder = new FeedPriceDropHolder(v);
                break;

            case 3:
                v = inflater.inflate(R.layout.list_item_feed_product_launch, parent, false);
                holder = new FeedProductLaunchHolder(v);
                break;

            case 4:
                v = inflater.inflate(R.layout.list_item_feed_deal, parent, false);
                holder = new FeedDealHolder(v);
                break;

            case 7:
                v = inflater.inflate(R.layout.list_item_feed_poll, parent, false);
                holder = new FeedPollHolder(v);
                break;

            case 6:
                v = inflater.inflate(R.layout.list_item_feed_flash_sale, parent, false);
                holder = new FeedFlashSaleHolder(v);
                break;

            // use FeedPostHolder for all others
            default:
                v = inflater.inflate(R.layout.list_item_feed_post, parent, false);
                holder = new FeedPostHolder(v);
                break;
        }


        return holder;
    }

    /**
     * Walks up the view's ancestors and returns the nearest NestedScrollView, or null when the
     * view is null, detached or has no such ancestor. NestedScrollView does not extend ScrollView,
     * so this method and getFirstParentScrollview can find different ancestors for the same view.
     */
    public static NestedScrollView getFirstNestedParentScrollview(View view) {


        if (view != null && view.getParent() != null) {

            ViewParent parent = view.getParent();


            while (parent != null) {

                if (parent instanceof NestedScrollView)
                    return (NestedScrollView) parent;
                else
                    parent = parent.getParent();

            }


        }
        return null;
    }

    /**
     * Same upward walk as getFirstNestedParentScrollview but matching ScrollView, nearest ancestor
     * first.
     */
    public static ScrollView getFirstParentScrollview(View view) {


        if (view != null && view.getParent() != null) {

            ViewParent parent = view.getParent();


            while (parent != null) {

                if (parent instanceof ScrollView)
                    return (ScrollView) parent;
                else
                    parent = parent.getParent();

            }


        }
        return null;
    }


    /**
     * Maps a tab's fragment type to a new fragment: 1 home, 2 feed, 3 questions list, 4 topics
     * list, 5 generic headers, 6 me, 7 trending. Types 3 to 7 receive the tab itself through
     * newInstance. A null tab or any other type returns null, so the caller must handle a tab with
     * no fragment.
     */
    public static Fragment getFragmentByTab(HomePageTab tab) {

        if (tab != null) {

            switch (tab.getFragmentType()) {

                case 1:
                    return new HomeFragment();

                case 2:
                    return new FeedFragment();


                case 3:
                    return QuestionsListFragment.newInstance(tab);

                case 4:
                    return TopicsListFragment.newInstance(tab);

                case 6:
                    return MeFragment.newInstance(tab);

                case 5:
                    return GenericHeadersFragment.newInstance(tab);


                case 7:
                    return TrendingListFragment.newInstance(tab);
            }
        }


        return null;
    }


    /**
     * Names the analytics category for a screen by testing the activity's class in a fixed order
     * and returning on the first match. Some values come from the activity's current state, such
     * as its tab, title or category label. Unlisted activities fall back to their fully qualified
     * class name. A subclass of a listed activity gets the category of whichever ancestor is
     * checked first, so order matters when adding entries.
     */
    public static String getGaEventCategory(Activity context) {
        if (context instanceof ProductDetailActivity)
            return ((ProductDetailActivity)context).getCurrentScreenName();

        if (context instanceof ContentLandingActivity)
            return "contentlanding";


        if (context instanceof HomeActivity)
            return ((HomeActivity) context).getCurrentTabName();


        if (context instanceof BriveTecActivity)
            return  "brandhome";

        if (context instanceof CollectionsHomeActivity)
            return  "collectionhome";


        if (context instanceof CollectionDetailActivity)
            return  "collectiondetail:" + ((CollectionDetailActivity)context).getCollectionTitle();


        if (context instanceof FinderCategoryActivity)
            return ((FinderCategoryActivity) context).getCategoryLabel() + " Category";


        if (context instanceof FinderResultsActivity)
            return "List - Finder";

        if (context instanceof DealDetailActivity)
            return "Deals Detail Activity";

        if (context instanceof DealLandingActivity)
            return "Deals Landing Actiivty";

        if (context instanceof AuthorActivity)
            return "expertprofile";


        if (context instanceof CompareHomeActivity)
            return "Compare Home Activity";

        if (context instanceof CompareProductActivity)
            return "Compare Product Activity";
        
        if (context instanceof QnAHomePageActivity)
            return "qna_landing";

        if (context instanceof QnaDetailActivity)
            return "qna_question_detail";

        if (context instanceof QuestionSpecificAnswerActivity)
            return "qna_answer_detail";

        if (context instanceof QnaAllCommentsActivity)
            return "qna_answer_comments";

        if (context instanceof QnaSpecificCommentsActivity)
            return "qna_comment_detail";
        
        if (context instanceof QnaCommentRepliesActivity)
            return "qna_comment_replies";

        if (context instanceof  WriteCommentActivity)
            return "qna_write_comment";

        if (context instanceof WriteAnswerActivity)
            return "qna_write_answer";

        if (context instanceof QnaSearchActivity)
            return "qna_search";

        if (context instanceof QnaTagsActivity)
            return "qna_topic_landing";


        if (context instanceof SearchLandingActivity)
            return "SERP";

        if (context instanceof XiaomiAutoStartGuideActivity)
            return "Xiaomi_Prompt";

        if (context instanceof FinderCategoryListingActivity)
            return "finder_category_listing";

        if (context instanceof TopProductListActivity)
            return "List - " + ((TopProductListActivity)context).getCurrentPageTitle();

        return context.getClass().getName();

    }


    /**
     * Chooses an album type, with later checks overriding earlier ones. A gallery id of 360
     * selects the 360 album, non-empty web items override that with the slideshare album, and
     * non-empty videos override both. When none apply the image album is returned, so the result
     * is never null.
     */
    public static AlbumType getGalleryType(GalleryNode node) {
        AlbumType albumType = null;

        if (node.getGalleryId() == 360)
            albumType = AlbumType.TYPE_360_ALBUM;

        if (AppCollectionUtils.isNotEmpty(node.getAllWeb()))

            albumType = AlbumType.TYPE_SLIDESHARE_ALBUM;

        if (AppCollectionUtils.isNotEmpty(node.getAllVideos()))

            albumType = AlbumType.TYPE_VIDEOS_ALBUM;

        if (albumType == null)
            return AlbumType.TYPE_IMAGE_ALBUM;

        return albumType;
    }


    /**
     * Builds the fragment that renders one page header, chosen by getHeaderType. It returns null
     * when the header is null, when its type has no case here (finder headers and NONE), or when
     * it has no items. A filter header is the one exception to the item rule: it also renders when
     * it is static and hasSearches finds a filter for the current screen.
     */
    public static Fragment getHeaderFragment(BaseHeader header, final Context context) {


        HeaderType headerType = getHeaderType(header);

        if (headerType != null && header != null) {

            switch (headerType) {

                case DEALS_HEADERS:

                    DealsHeader dealsHeader = (DealsHeader) header;

                    if (AppCollectionUtils.isNotEmpty(dealsHeader.getHeaderItems())) {
                        return DealSliderFragment.newInstance(dealsHeader , dealsHeader.categoryId);
                    }

                    break;
                case CONTENT_HEADERS:

                    ContentHeader contentHeader = (ContentHeader) header;

                    if (AppCollectionUtils.isNotEmpty(contentHeader.getHeaderItems())) {
                        return ContentHeaderFragment.newInstance(contentHeader);
                    }

                    break;


                case PRODUCT_HEADERS:

                    final ProductHeader productHeader = (ProductHeader) header;

                    if (AppCollectionUtils.isNotEmpty(productHeader.getHeaderItems())) {


                        // The product fragment is configured from the header: ratings follow the
                        // product theme flag and the column count comes from the display limit.
                        ProductHeaderFragment productFragment = ProductHeaderFragment.newInstance(header.getHeaderTitle(), productHeader.getDisplayType(), productHeader.getHeaderItems());

                        productFragment.setShowRatings(productHeader.isProductTheme());

                        productFragment.setColumns(productHeader.getDisplayLimit());

                        // Without an end point there is nowhere to navigate, so no see-all
                        // listener is attached and setShowSpecs is not called.
                        if (productHeader.getEndPoint() != null) {
                            // The listener captures context and casts it to Activity when clicked.
                            // The header must therefore be built with an activity context, since
                            // the casts outside the try block would throw otherwise.
                            View.OnClickListener readAllClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Analytics failures are caught here so they cannot stop the
                                    // campaign tracking and navigation below.
                                    try {

                                        AnalyticsHelper.sendEvent(getGaEventCategory((Activity)context), productHeader.getHeaderTitle(),
                                                "See All",
                                                1L);

                                        Map<String, String> map = new HashMap<>();
                                        map.put("action", productHeader.getHeaderTitle());
                                        map.put("label", "readAll");

                                        AnalyticsTracker.trackAction(getGaEventCategory((Activity) context), productHeader.getHeaderTitle(),
                                                "readAll");
                                    } catch (Exception e) {
                                        //doing nothing
                                    }

                                    // Headers carrying campaign data also fire their click
                                    // tracking URLs and a campaign click action before navigating.
                                    if (productHeader.getCampaignData() != null) {
                                        ImpressionTrackerImpl tracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                                        tracker.fireUrls(productHeader.getCampaignData().getClickTrackingUrl());
                                        tracker.trackGaAction(productHeader.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity)context),
                                                productHeader.getCampaignData().getGaActionClick(),
                                                null);

                                        AnalyticsTracker.trackAction(getGaEventCategory((Activity) context),
                                                productHeader.getCampaignData().getGaActionClick(),
                                                null);

                                    }

                                    // The tab parameter is appended to the end point and also
                                    // passed on its own, together with the activity type and the
                                    // extra parameter.
                                    ActivityUtils.loadActivityByTypeWithAnimation(productHeader.getActivityType(), productHeader.getEndPoint() + productHeader.getTabParam(), productHeader.getTabParam(), productHeader.getExtraParam(), context);
                                }
                            };


                            // Specs are shown only when the header names a non-zero activity type.
                            if (productHeader.getActivityType() != 0)
                                productFragment.setShowSpecs(true);
                            else
                                productFragment.setShowSpecs(false);


                            productFragment.setClickListener(readAllClickListener);
                        }

                        return productFragment;

                    }

                    break;


                case BRAND_HEADERS:

                    BrandHeader brandHeader = (BrandHeader) header;

                    if (AppCollectionUtils.isNotEmpty(brandHeader.getHeaderItems())) {
                        return BrandHeaderFragment.newInstanceForHeader(brandHeader);
                    }

                    break;

                case BANNER_HEADERS:


                    BannerHeader bannerHeader = (BannerHeader) header;

                    if (AppCollectionUtils.isNotEmpty(bannerHeader.getHeaderItems())) {
                        return BannerFragment.newInstance(bannerHeader);
                    }

                    break;

                case COLLECTION_HEADERS:


                    CollectionHeader collectionHeader = (CollectionHeader) header;

                    if (AppCollectionUtils.isNotEmpty(collectionHeader.getHeaderItems())) {
                        return CollectionSliderFragment.newInstance(collectionHeader);
                    }

                    break;


                case FEED_HEADERS:

                    FeedHeader feedHeader = (FeedHeader) header;

                    if (AppCollectionUtils.isNotEmpty(feedHeader.getHeaderItems())) {
                        return FeedHeaderFragment.newInstance(feedHeader);
                    }

                    break;


                case CARD_HEADERS:


                    final CardHeader cardHeader = (CardHeader) header;

                    if (AppCollectionUtils.isNotEmpty(cardHeader.getHeaderItems())) {
                        return CardHeaderFragment.newInstance(cardHeader);
                    }

                    break;


                case VIDEO_HEADERS:


                    final VideoHeader videoHeader = (VideoHeader) header;

                    if (AppCollectionUtils.isNotEmpty(videoHeader.getHeaderItems())) {
                        return VideoSliderFragment.newInstance(videoHeader);
                    }

                    break;

                case FILTER_HEADERS:


                    final FilterHeader filterHeader = (FilterHeader) header;

                    // A static filter header may have no items of its own and still render, as
                    // long as hasSearches finds a saved or searched filter; a non-static one needs
                    // items.
                    if (AppCollectionUtils.isNotEmpty(filterHeader.getHeaderItems()) || (filterHeader.isStatic() && hasSearches(context))) {
                        return SliderFragment.newInstance(filterHeader);
                    }


                    break;

                case QUESTION_HEADERS:


                    final QuestionHeader questionHeader = (QuestionHeader) header;

                    if (AppCollectionUtils.isNotEmpty(questionHeader.getHeaderItems())) {
                        return QuestionSliderFragment.newInstance(questionHeader);
                    }

                    break;


            }
        }


        return null;
    }


    /**
     * Copies the items of a header into a new list whatever its concrete type, so callers can
     * iterate them without casting. The result is never null: a null header, an unmatched type or
     * an empty item list all give an empty list. Unlike getHeaderFragment, this also covers finder
     * headers.
     */
    public static List<BaseHeaderItem> getHeaderItems(BaseHeader baseHeader) {


        List<BaseHeaderItem> headerItems = new ArrayList<>();

        HeaderType headerType = getHeaderType(baseHeader);

        if (headerType != null && baseHeader != null) {

            switch (headerType) {

                case CONTENT_HEADERS:
                    ContentHeader contentHeader = (ContentHeader) baseHeader;

                    if (AppCollectionUtils.isNotEmpty(contentHeader.getHeaderItems())) {
                        headerItems.addAll(contentHeader.getHeaderItems());
                    }

                    break;


                case PRODUCT_HEADERS:
                    ProductHeader productHeader = (ProductHeader) baseHeader;
                    if (AppCollectionUtils.isNotEmpty(productHeader.getHeaderItems())) {
                        headerItems.addAll(productHeader.getHeaderItems());
                    }

                    break;

                case FINDER_HEADERS:
                    FinderHeader finderHeader = (FinderHeader) baseHeader;
                    if (AppCollectionUtils.isNotEmpty(finderHeader.getHeaderItems())) {
                        headerItems.addAll(finderHeader.getHeaderItems());
                    }

                    break;

                case DEALS_HEADERS:
                    DealsHeader dealsHeader = (DealsHeader) baseHeader;
                    if (AppCollectionUtils.isNotEmpty(dealsHeader.getHeaderItems())) {
                        headerItems.addAll(dealsHeader.getHeaderItems());
                    }

                    break;


                case BANNER_HEADERS:
                    BannerHeader bannerHeader = (BannerHeader) baseHeader;
                    if (AppCollectionUtils.isNotEmpty(bannerHeader.getHeaderItems())) {
                        headerItems.addAll(bannerHeader.getHeaderItems());
                    }

                    break;


                case FILTER_HEADERS:
                    FilterHeader filterHeader = (FilterHeader) baseHeader;
                    if (AppCollectionUtils.isNotEmpty(filterHeader.getHeaderItems())) {
                        headerItems.addAll(filterHeader.getHeaderItems());
                    }

                    break;


                case BRAND_HEADERS:
                    BrandHeader brandHeader = (BrandHeader) baseHeader;
                    if (AppCollectionUtils.isNotEmpty(brandHeader.getHeaderItems())) {
                        headerItems.addAll(brandHeader.getHeaderItems());
                    }

                    break;

                case CARD_HEADERS:
                    CardHeader cardHeader = (CardHeader) baseHeader;
                    if (AppCollectionUtils.isNotEmpty(cardHeader.getHeaderItems())) {
                        headerItems.addAll(cardHeader.getHeaderItems());
                    }

                    break;


                case COLLECTION_HEADERS:
                    CollectionHeader collectionHeader = (CollectionHeader) baseHeader;
                    if (AppCollectionUtils.isNotEmpty(collectionHeader.getHeaderItems())) {
                        headerItems.addAll(collectionHeader.getHeaderItems());
                    }

                    break;


                case FEED_HEADERS:
                    FeedHeader feedHeader = (FeedHeader) baseHeader;
                    if (AppCollectionUtils.isNotEmpty(feedHeader.getHeaderItems())) {
                        headerItems.addAll(feedHeader.getHeaderItems());
                    }

                    break;


                case VIDEO_HEADERS:
                    VideoHeader videoHeader = (VideoHeader) baseHeader;
                    if (AppCollectionUtils.isNotEmpty(videoHeader.getHeaderItems())) {
                        headerItems.addAll(videoHeader.getHeaderItems());
                    }

                    break;

                case QUESTION_HEADERS:
                    QuestionHeader questionHeader = (QuestionHeader) baseHeader;
                    if (AppCollectionUtils.isNotEmpty(questionHeader.getHeaderItems())) {
                        headerItems.addAll(questionHeader.getHeaderItems());
                    }

                    break;


            }
        }

        return headerItems;
    }

    /**
     * Classifies a header by its runtime class using an if-else chain, so the first matching check
     * wins if one header class extends another. A null header or an unlisted class gives
     * HeaderType.NONE rather than null.
     */
    public static HeaderType getHeaderType(BaseHeader baseHeader) {

        HeaderType headerType = HeaderType.NONE;


        if (baseHeader instanceof ContentHeader) {
            headerType = HeaderType.CONTENT_HEADERS;
        } else if (baseHeader instanceof ProductHeader) {
            headerType = HeaderType.PRODUCT_HEADERS;
        } else if (baseHeader instanceof FinderHeader) {
            headerType = HeaderType.FINDER_HEADERS;
        } else if (baseHeader instanceof DealsHeader) {
            headerType = HeaderType.DEALS_HEADERS;
        } else if (baseHeader instanceof BannerHeader) {
            headerType = HeaderType.BANNER_HEADERS;
        } else if (baseHeader instanceof FilterHeader) {
            headerType = HeaderType.FILTER_HEADERS;
        } else if (baseHeader instanceof BrandHeader) {
            headerType = HeaderType.BRAND_HEADERS;
        } else if (baseHeader instanceof CardHeader) {
            headerType = HeaderType.CARD_HEADERS;
        } else if (baseHeader instanceof CollectionHeader) {
            headerType = HeaderType.COLLECTION_HEADERS;
        } else if (baseHeader instanceof FeedHeader) {
            headerType = HeaderType.FEED_HEADERS;
        } else if (baseHeader instanceof VideoHeader) {
            headerType = HeaderType.VIDEO_HEADERS;
        } else if (baseHeader instanceof QuestionHeader) {
            headerType = HeaderType.QUESTION_HEADERS;
        }


        return headerType;
    }

    /**
     * Flattens a header response into one list sorted by display order, lowest first. Unlike
     * getHomeHeadersList, it does not read finder or feed headers. Collections.sort is stable, so
     * headers with equal order keep the sequence in which their groups were added: content,
     * product, deals, filter, brand, banner, card, collection, video, question.
     */
    public static ArrayList<BaseHeader> getHeadersList(HeadersDto headersObj) {



        ArrayList<BaseHeader> headers = new ArrayList<>();

        if (headersObj != null) {

            if (headersObj.getContentHeaders() != null && headersObj.getContentHeaders().size() > 0) {
                headers.addAll(headersObj.getContentHeaders());
            }

            if (headersObj.getProductHeaders() != null && headersObj.getProductHeaders().size() > 0) {
                headers.addAll(headersObj.getProductHeaders());
            }

            if (headersObj.getDealsHeaders() != null && headersObj.getDealsHeaders().size() > 0) {
                headers.addAll(headersObj.getDealsHeaders());
            }

            if (headersObj.getFilterHeaders() != null && headersObj.getFilterHeaders().size() > 0) {
                headers.addAll(headersObj.getFilterHeaders());
            }

            if (headersObj.getBrandHeaders() != null && headersObj.getBrandHeaders().size() > 0) {
                headers.addAll(headersObj.getBrandHeaders());
            }

            if (headersObj.getBannerHeaders() != null && headersObj.getBannerHeaders().size() > 0) {
                headers.addAll(headersObj.getBannerHeaders());
            }

            if (headersObj.getCardHeaders() != null && headersObj.getCardHeaders().size() > 0) {
                headers.addAll(headersObj.getCardHeaders());
            }

            if (headersObj.getCollectionHeaders() != null && headersObj.getCollectionHeaders().size() > 0) {
                headers.addAll(headersObj.getCollectionHeaders());
            }

            if (headersObj.getVideoHeaders() != null && headersObj.getVideoHeaders().size() > 0) {
                headers.addAll(headersObj.getVideoHeaders());
            }

            if (headersObj.getQuestionHeaders() != null && headersObj.getQuestionHeaders().size() > 0) {
                headers.addAll(headersObj.getQuestionHeaders());
            }
        }


        // The difference of the two orders gives the sign the sort needs; for orders 3 and 1 it
        // returns 2, so the header with order 1 goes first.
        Collections.sort(headers, new Comparator<BaseHeader>() {
            @Override
            public int compare(BaseHeader lhs, BaseHeader rhs) {
                return lhs.getDisplayOrder() - rhs.getDisplayOrder();
            }
        });

        return headers;
    }


    /**
     * Flattens the home page response into one list in the fixed sequence of the addAll calls
     * below, without sorting by display order. Unlike getHeadersList, it includes finder and feed
     * headers. A null response gives an empty list.
     */
    public static ArrayList<BaseHeader> getHomeHeadersList(HomePageDTO headersObj) {


        ArrayList<BaseHeader> headers = new ArrayList<>();

        if (headersObj != null) {

            if (AppCollectionUtils.isNotEmpty(headersObj.getBannerHeaders())) {
                headers.addAll(headersObj.getBannerHeaders());
            }

            if (AppCollectionUtils.isNotEmpty(headersObj.getFinderHeaders())) {
                headers.addAll(headersObj.getFinderHeaders());
            }

            if (AppCollectionUtils.isNotEmpty(headersObj.getFeedHeaders())) {
                headers.addAll(headersObj.getFeedHeaders());
            }


            if (AppCollectionUtils.isNotEmpty(headersObj.getProductHeaders())) {
                headers.addAll(headersObj.getProductHeaders());
            }

            if (AppCollectionUtils.isNotEmpty(headersObj.getContentHeaders())) {
                headers.addAll(headersObj.getContentHeaders());
            }

            if (AppCollectionUtils.isNotEmpty(headersObj.getDealsHeaders())) {
                headers.addAll(headersObj.getDealsHeaders());
            }

            if (AppCollectionUtils.isNotEmpty(headersObj.getBrandHeaders())) {
                headers.addAll(headersObj.getBrandHeaders());
            }


            if (AppCollectionUtils.isNotEmpty(headersObj.getCardHeaders())) {
                headers.addAll(headersObj.getCardHeaders());
            }

            if (AppCollectionUtils.isNotEmpty(headersObj.getCollectionHeaders())) {
                headers.addAll(headersObj.getCollectionHeaders());
            }

            if (AppCollectionUtils.isNotEmpty(headersObj.getVideoHeaders())) {
                headers.addAll(headersObj.getVideoHeaders());
            }

            if (AppCollectionUtils.isNotEmpty(headersObj.getFilterHeaders())) {
                headers.addAll(headersObj.getFilterHeaders());
            }

            if (AppCollectionUtils.isNotEmpty(headersObj.getQuestionHeaders())) {
                headers.addAll(headersObj.getQuestionHeaders());
            }
        }


        return headers;
    }

    /**
     * Shortens a count with a suffix for thousands, millions, billions or trillions. The loop
     * counts the digits of number, the correction turns that count into the exponent of the
     * leading digit, and dividing the exponent by 3 picks the step. For 1500 the loop stops at 4,
     * so the exponent is 3 and 1500 / 1000 gives 1.5k. For 25300000 the exponent is 7 and the step
     * 2, giving 25.3m.
     */
    public static String getKNotation(long number) {
        // numbers below 1000 are returned unchanged
        if (number < 1000) {
            return number + "";
        }
        //we need this offset so the step 1000^1 has index 1 and not 0
        int offset = 1;
        String[] stepCodes = new String[]{"", "k", "m", "b", "t"};
        while (Math.pow(10, offset) <= number) {
            offset++;
        }
        offset = offset - 1; //offset correction
        // The pattern keeps at most one fraction digit and drops a trailing zero, so 2000 becomes
        // 2k rather than 2.0k. Rounding uses DecimalFormat's default half-even mode, and the
        // decimal separator follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("##.#");
        return decimalFormat.format((double) number / Math.pow(10, (offset / 3) * 3)) + stepCodes[offset / 3];
    }

    /**
     * Returns the likes path for a feed item when isFeed is true, otherwise for a comment, with
     * the id appended. A null id gives null. An id of 42 with isFeed true yields
     * /feed/favorites/42.
     */
    public static String getLikesEndpoint(Long id, boolean isFeed) {


        if (id != null) {
            return isFeed ? "/feed/favorites/" + id : "/feed/comment/favorites/" + id;
        }

        return null;
    }

    /**
     * Returns the lock owned by one of the two activities that expose one. Any other context, or
     * null, gives null, so callers must cope with having no lock.
     */
    public static ReentrantLock getLockByContext(Context context){
        if (context != null) {
            if (context instanceof FilterListActivity)
                return ((FilterListActivity) context).getFilterLock();

            else if (context instanceof SearchLandingActivity)
                return ((SearchLandingActivity) context).getLock();

        }

        return null;
    }

    /**
     * Same collection rule as getCampaigns, reading the campaign data from questions.
     */
    public static List<CampaignData> getQnACampaigns(List<Question> questions) {

        List<CampaignData> campaignData = new LinkedList<>();

        if (AppCollectionUtils.isNotEmpty(questions)) {
            for (Question q : questions) {
                if (q != null && q.getCampaignData() != null)
                    campaignData.add(q.getCampaignData());
            }
        }

        return campaignData;


    }

    /**
     * Builds the identity parameters sent with Q&A requests. userId and uuid always carry the same
     * value: the customer id when it is positive, otherwise the stored device user id. A
     * signed-out user with device user id 7 sends 7 for both.
     */
    public static List<NameValuePair> getQnaCommonParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userId", AppUtils.getCustomerId() > 0 ?
                AppUtils.getCustomerId() + "" : SharedPrefUtil.getInstance().getDeviceUserId() + ""));
        params.add(new BasicNameValuePair("uuid", AppUtils.getCustomerId() > 0 ? AppUtils.getCustomerId()
                + "" : SharedPrefUtil.getInstance().getDeviceUserId() + ""));

        return params;
    }

    /**
     * Returns the current topic id as a string when the screen is the topic landing activity and
     * it holds a topic; every other case returns null.
     */
    public static String getTagIdByContext(Activity context){

        if (context instanceof QnaTagsActivity) {

            Topic topic = ((QnaTagsActivity) context).getTopic2();

            return topic != null ? "" + topic.getId() : null;
        }


        return null;
    }

    /**
     * Parses a timestamp with millisecond precision in the device's default time zone and returns
     * epoch milliseconds. A null, blank or unparseable string returns 0, which callers cannot tell
     * apart from the epoch itself.
     */
    public static long getTimeStampFromDate(String time) {


        if (time != null && !time.trim().isEmpty()) {

            try {
                SimpleDateFormat mDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                Date date = mDate.parse(time);
                return date.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        return 0;
    }

    /**
     * Builds the video page path. Items with a positive video id use the path carrying category,
     * product and video ids; all others use the path keyed by the external video id. A null item
     * returns null.
     */
    public static String getVideoDetailEndpoint(VideoItem videoItem) {
        if (videoItem != null) {

            if (videoItem.getVideoId() > 0)
                return "/videoPage/app?catdId=" + videoItem.getCategoryId() + "&pId=" + videoItem.getProductId() + "&videoId=" + videoItem.getVideoId();

            else
                return "/videoPage/news/NewsBytes?youtubeVideoId=" + videoItem.getYoutubeVideoId();


        }

        return null;
    }

    /**
     * Reports whether a notification with this view id is among the unseen entries held by
     * NotificationStore. Only the first unseenCount entries, in the store's iteration order, are
     * checked, so with unseenCount 2 a match in third place returns false. An empty id or an
     * unseen count of zero returns false without touching the store.
     */
    public static boolean hasReplaceableUnseenNotification(final String notificationId) {

        if (StringUtils.isNotEmpty(notificationId)) {
            int unseenCount = SharedPrefUtil.getInstance().getUnseenNotificationCount();

            if (unseenCount > 0) {
                NotificationStore notificationStore = ServiceLocator.getInstance().get(NotificationStore.class);

                // only the newest unseenCount notifications are checked
                for (NotificationData data : notificationStore.getNotifications()) {
                    if (notificationId.equals(data.viewId)) {
                        return true;
                    }

                    // The countdown runs after each non-matching entry, ending the scan once
                    // unseenCount entries have been examined.
                    unseenCount--;

                    if (unseenCount <= 0)
                        break;
                }


            }

        }

        return false;


    }

    /**
     * True only when the context is the finder category activity and a filter exists for its
     * category id. The saved filters are checked first, then the searched-filter lookup if none
     * matches. Every other context returns false. getHeaderFragment relies on this to decide
     * whether a static filter header is shown.
     */
    public static boolean hasSearches(Context context) {
        boolean hasSearches = false;


        if (context instanceof FinderCategoryActivity) {


            FinderCategoryActivity activity = (FinderCategoryActivity) context;
            SavedFilterManager savedFilterManager = ServiceLocator.getInstance().get(SavedFilterManager.class);
            SavedFilter savedFilter = null;

            List<SavedFilter> savedFilters = savedFilterManager.getSavedFilters2();

            for (SavedFilter s : savedFilters) {

                // The first saved filter whose category matches ends the scan; only its existence
                // matters, not its contents.
                if (activity.getCategoryId() == s.getFilterData().categoryId) {
                    savedFilter = s;
                    break;
                }

            }

            if (savedFilter == null)
                savedFilter = savedFilterManager.getSearchedFilter(activity.getCategoryId());

            if (savedFilter != null) {
                return true;
            }


        }

        return hasSearches;
    }

    /**
     * True when any network reported by the connectivity service is connected and has the type
     * name WIFI or MOBILE, compared case-insensitively. Connections with any other type name do
     * not count.
     */
    public static boolean haveNetworkConnection(Context ctx) {
        boolean wifi = false;
        boolean mobiledta = false;

        ConnectivityManager cmng = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkInfo[] networkInfo = cmng.getAllNetworkInfo();
        for (NetworkInfo network : networkInfo) {


            if (network.getTypeName().equalsIgnoreCase("WIFI"))
                if (network.isConnected())
                    wifi = true;
            if (network.getTypeName().equalsIgnoreCase("MOBILE"))
                if (network.isConnected())
                    mobiledta = true;
        }
        return wifi || mobiledta;
    }

    /**
     * True on API level 21 and above.
     */
    public static boolean isLolipopAndAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * A notification's show time has expired only when it has a positive expiry time, in epoch
     * milliseconds, that has already passed. Zero or negative means it never expires, and null
     * data counts as not expired.
     */
    public static boolean isNotificationShowTimeExpired(NotificationData data) {

        if (data != null && data.showExpiryTime > 0 && data.showExpiryTime < System.currentTimeMillis())
            return true;

        return false;
    }

    /**
     * Accepts any string Color.parseColor understands, such as #RRGGBB, #AARRGGBB or one of its
     * known color names. parseColor throws for other input; that is caught and reported as false,
     * as is null.
     */
    public static boolean isValidColor(String color) {
        if (color != null) {
            try {

                Color.parseColor(color);
                return true;


            } catch (Exception e) {
                //return false
            }
        }


        return false;
    }

    /**
     * Uses the platform's email pattern and requires the whole string to match. Null is rejected
     * first because the matcher needs non-null input.
     */
    public static boolean isValidEmailAddress(String email) {
        if (email == null)
            return false;

        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The manufacturer is matched by case-sensitive substring, so a differently cased manufacturer
     * string does not match.
     */
    public static boolean isXiaomiPhone() {
        String manufacturer = Build.MANUFACTURER;

        return manufacturer != null && manufacturer.contains("Xiaomi");
    }

    /**
     * Decides whether HTML content needs a web view. It is true when the content has an embedded
     * video iframe whose src ends in an 11-character id, or failing that any img tag with a quoted
     * src. Both patterns are case-insensitive and use find, so a match anywhere counts. Empty
     * content returns false.
     */
    public static boolean needsWebview(String content) {

        boolean needsWebview = false;

        if (StringUtils.isNotEmpty(content)) {

            /**
             * It might be NOT needed , depending on whether we detect few things
             * 1. img in the content
             * 2. video in the content
             */

            String iFramePattern = "<iframe.+?src=\"https?:\\/\\/www.youtube.com/embed\\/([a-zA-Z0-9_-]{11})\"[^>]+?></iframe>";
            if (Pattern.compile(iFramePattern, Pattern.CASE_INSENSITIVE).matcher(content).find()) {
                needsWebview = true;
            } else {
                String imgPattern = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";

                if (Pattern.compile(imgPattern, Pattern.CASE_INSENSITIVE).matcher(content).find()) {
                    needsWebview = true;
                }
            }

        }

        return needsWebview;

    }

    /**
     * Both restore calls run even when the server sent no items, receiving empty lists.
     * refresh runs only after favourites and alerts are restored.
     */
    public static void processAlertsData(LogInResponse loginData) {
        // A null login response leaves favourites and alerts untouched, unlike a response with
        // empty lists.
        if (loginData != null) {
            FavouriteApi favouriteApi = ServiceLocator.getInstance().get(FavouriteApi.class);
            List<PriceAlertProduct> favProduct = new ArrayList<PriceAlertProduct>();
            if (loginData.getFavorites() != null && loginData.getFavorites().size() > 0) {
                for (AlertItemData alertItemData : loginData.getFavorites()) {
                    // Each server item is wrapped with a tag naming its kind: favorite here,
                    // pricealert and notify below.
                    favProduct.add(new PriceAlertProduct(alertItemData, "favorite"));
                }
            }
            favouriteApi.restoreFavorites(favProduct);
            PriceAlertManager mPriceAlertManager = ServiceLocator.getInstance().get(PriceAlertManager.class);
            List<PriceAlertProduct> priceAlerts = new ArrayList<PriceAlertProduct>();
            if (loginData.getPriceAlerts() != null
                    && loginData.getPriceAlerts().size() > 0) {
                for (AlertItemData alertItemData : loginData.getPriceAlerts()) {
                    priceAlerts.add(new PriceAlertProduct(alertItemData, "pricealert"));
                }
            }
            List<PriceAlertProduct> notifyAlerts = new ArrayList<PriceAlertProduct>();
            if (loginData.getNotifyAlerts() != null
                    && loginData.getNotifyAlerts().size() > 0) {
                for (AlertItemData alertItemData : loginData.getNotifyAlerts()) {
                    notifyAlerts.add(new PriceAlertProduct(alertItemData, "notify"));
                }
            }
            // Price alerts and notify alerts are restored together in a single call.
            mPriceAlertManager
                    .restoreAlerts(priceAlerts, notifyAlerts
                    );
            favouriteApi.refresh();

        }
    }

    /**
     * Removes tabs of fragment type 5 from the response in place when hasEnoughMemory is false, so
     * the memory limit must already be stored before this runs. Other tabs and null entries stay.
     */
    public static void processHomePageTabs(HomePageTabResponse response) {

        if (response != null && AppCollectionUtils.isNotEmpty(response.getPageTabs())) {

            if (!hasEnoughMemory()) {

                // Iterator.remove allows deletion during the loop; removing from the list inside a
                // for-each would throw ConcurrentModificationException.
                Iterator<HomePageTab> iterator = response.getPageTabs().iterator();

                while (iterator.hasNext()) {

                    HomePageTab tab = iterator.next();

                    // generic header tabs are dropped on low memory devices
                    if (tab != null && tab.getFragmentType() == 5)
                        iterator.remove();

                }

            }


        }


    }

    /**
     * Copies the latest server variables into SharedPrefUtil so later reads work without the
     * response; nothing happens when no response has been loaded. Login prompt values are written
     * as received. The search bar flag and memory limit are written only when present, keeping the
     * stored value otherwise.
     */
    public static void refreshVariablesFromServer() {
        if (ServerVariableUtils.serverVariableResponse != null) {

            SharedPrefUtil.getInstance().setShowHomeSkeleton(ServerVariableUtils.serverVariableResponse.showHomeSkeleton);
            SharedPrefUtil.getInstance().setshowLoginPrompt(ServerVariableUtils.serverVariableResponse.showLoginPrompt);
            SharedPrefUtil.getInstance().setLoginReasons(ServerVariableUtils.serverVariableResponse.loginReasons);
            SharedPrefUtil.getInstance().setMinLaunchesTillNextPrompt(ServerVariableUtils.serverVariableResponse.minLaunchesUntilNextLoginPrompt);
            SharedPrefUtil.getInstance().setMinDaysTillNextPrompt(ServerVariableUtils.serverVariableResponse.minDaysUntilNextLoginPrompt);
            SharedPrefUtil.getInstance().setForcedLoginPromptBrowsingText(ServerVariableUtils.serverVariableResponse.forcedLoginPromptBrowsingText);
            SharedPrefUtil.getInstance().setLoginPromptBrowsingText(ServerVariableUtils.serverVariableResponse.loginPromptBrowsingText);


            if (ServerVariableUtils.serverVariableResponse.hideSearchBar != null)
                SharedPrefUtil.getInstance().setHideSearchBar(ServerVariableUtils.serverVariableResponse.hideSearchBar);


            if (ServerVariableUtils.serverVariableResponse.memoryLimit != null)
                SharedPrefUtil.getInstance().setAppMemoryLimit(ServerVariableUtils.serverVariableResponse.memoryLimit);


            // The auto-start prompt settings are stored only on devices that pass the manufacturer
            // check.
            if (isXiaomiPhone()) {

                SharedPrefUtil.getInstance().setMinDaysTillInitialXiaomiPrompt(

                        ServerVariableUtils.serverVariableResponse.minDaysUntilInitialXiaomiPrompt);

                SharedPrefUtil.getInstance().setMinLaunchesTillInitialXiaomiPrompt(

                        ServerVariableUtils.serverVariableResponse.minLaunchesUntilInitialXiaomiPrompt);


                SharedPrefUtil.getInstance().setMinDaysTillNextXiaomiPrompt(

                        ServerVariableUtils.serverVariableResponse.minDaysUntilNextXiaomiPrompt);

                SharedPrefUtil.getInstance().setMinLaunchesTillNextXiaomiPrompt(

                        ServerVariableUtils.serverVariableResponse.minLaunchesUntilNextXiaomiPrompt);

                SharedPrefUtil.getInstance().setXiaomiIntentInfo(ServerVariableUtils.serverVariableResponse.xiaomiIntentInfo);
            }


        }
    }

    /**
     * Binds using the holder's own view type, which is the type getFeedHolder created it for.
     */
    public static void renderFeedByHolder(Context context, RecyclerView.ViewHolder baseHolder, FeedHeaderItem item, View clickableView) {

        renderFeedByHolder(context, baseHolder, item, baseHolder.getItemViewType(), clickableView);
    }

    /**
     * Fires the campaign's external and internal impression URLs and a GA impression action for
     * the current screen; null data does nothing. The context is cast to Activity for
     * getGaEventCategory, so it must be an activity.
     */
    public static void sendCampaignImpressions(CampaignData campaignData, Context context) {

        if (campaignData != null) {

            ImpressionTrackerImpl impressionTracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
            impressionTracker.trackImpression(campaignData.getImpressionTrackingUrl());
            impressionTracker.trackImpression(campaignData.getImpressionInternalTrackingUrl());
            impressionTracker.trackGaActionImpression(campaignData.getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity)context),
                    campaignData.getGaActionImp(),
                    null);

        }


    }

    /**
     * Sends impressions for each campaign in list order; sendCampaignImpressions skips null
     * entries.
     */
    public static void sendCampaignsImpressions(List<CampaignData> campaignData, Context context) {
        if (AppCollectionUtils.isNotEmpty(campaignData)) {
            for (CampaignData d : campaignData) {
                sendCampaignImpressions(d, context);
            }
        }
    }


    /**
     * Sends impressions for every header in the response by way of getHeadersList, so finder and
     * feed headers in the DTO are not included.
     */
    public static void sendHeaderDtoImpressions(HeadersDto headersObj, final Context context) {

        if (headersObj != null) {

            ArrayList<BaseHeader> headers = AppUtils.getHeadersList(headersObj);

            if (AppCollectionUtils.isNotEmpty(headers))
                sendHeadersImpressions(headers, context);


        }


    }

    /**
     * Sends the header's own campaign impression and then each item's, but only when the header
     * has at least one item; a header with a campaign but no items sends nothing. getHeaderItems
     * builds a fresh list on each call, so the loop iterates a copy.
     */
    public static void sendHeaderImpressions(BaseHeader header, Context context) {

        if (header != null && AppCollectionUtils.isNotEmpty(AppUtils.getHeaderItems(header))) {
            sendCampaignImpressions(header.getCampaignData(), context);


            for (BaseHeaderItem item : AppUtils.getHeaderItems(header)) {

                if (item != null && item
                        .getCampaignData() != null) {

                    sendCampaignImpressions(item
                            .getCampaignData(), context);

                }


            }

        }


    }

    public static void sendHeadersImpressions(List<BaseHeader> headers, Context context) {

        if (AppCollectionUtils.isNotEmpty(headers)) {
            for (BaseHeader h : headers) {

                sendHeaderImpressions(h, context);

            }


        }

    }

    /**
     * Handles hidden environment and debug commands. For the env_ names, app data and preferences
     * are wiped, the new base URLs and environment name are stored, and true is returned. The
     * echo_ commands toggle event echo flags with a toast and return false. Unknown or empty
     * commands also return false and change nothing.
     */
    public static boolean switchEnvironment(String env) {

        if (StringUtils.isNotEmpty(env)) {

            String apiBaseUrl = null;
            String apiCommunityBaseUrl = null;
            String apiBaseEnv = null;
            switch (env) {

                case "env_live":
                    apiBaseUrl = AppVersionUtils.BASE_URI;
                    apiCommunityBaseUrl = SharedPrefUtil.DEFAULT_COMMUNITY_API_BASE_URI;
                    apiBaseEnv = SharedPrefUtil.DEFAULT_API_BASE_ENV;
                    break;
                case "env_qa":
                    apiBaseUrl = "http://qa-api.phoneguide.example/nm/api";
                    apiCommunityBaseUrl = "http://qa-api.phoneguide.example/nm-community/api";
                    apiBaseEnv = "env_qa";
                    break;

                case "env_qa1":
                    apiBaseUrl = "http://qa-api1.phoneguide.example/nm/api";
                    apiCommunityBaseUrl = "http://qa-api1.phoneguide.example/nm-community/api";
                    apiBaseEnv = "env_qa1";
                    break;
                case "env_qa2":
                    apiBaseUrl = "http://qa-api2.phoneguide.example/nm/api";
                    apiCommunityBaseUrl = "http://qa-api2.phoneguide.example/nm-community/api";
                    apiBaseEnv = "env_qa2";
                    break;
                case "env_qa3":
                    apiBaseUrl = "http://qa-api3.phoneguide.example/nm/api";
                    apiCommunityBaseUrl = "http://qa-api3.phoneguide.example/nm-community/api";
                    apiBaseEnv = "env_qa3";
                    break;
                case "env_qa4":
                    apiBaseUrl = "http://qa-api4.phoneguide.example/nm/api";
                    apiCommunityBaseUrl = "http://qa-api4.phoneguide.example/nm-community/api";
                    apiBaseEnv = "env_qa4";
                    break;
                case "env_qa5":
                    apiBaseUrl = "http://qa-api5.phoneguide.example/nm/api";
                    apiCommunityBaseUrl = "http://qa-api5.phoneguide.example/nm-community/api";
                    apiBaseEnv = "env_qa5";
                    break;
                case "env_qa6":
                    apiBaseUrl = "http://qa-api6.phoneguide.example/nm/api";
                    apiCommunityBaseUrl = "http://qa-api6.phoneguide.example/nm-community/api";
                    apiBaseEnv = "env_qa6";
                    break;
                case "env_qa7":
                    apiBaseUrl = "http://qa-api7.phoneguide.example/nm/api";
                    apiCommunityBaseUrl = "http://qa-api7.phoneguide.example/nm-community/api";
                    apiBaseEnv = "env_qa7";
                    break;

                case "echo_screen":
                    Toast.makeText(NmobApplication.appContext, "Enabled", Toast.LENGTH_SHORT).show();
                    SharedPrefUtil.getInstance().setEchoActivityEvents(true);
                    break;

                case "echo_seg":
                    Toast.makeText(NmobApplication.appContext, "Enabled", Toast.LENGTH_SHORT).show();
                    SharedPrefUtil.getInstance().setEchoSegmentEvents(true);
                    break;

                case "echo_api":
                    Toast.makeText(NmobApplication.appContext, "Enabled", Toast.LENGTH_SHORT).show();
                    SharedPrefUtil.getInstance().setEchoApiEvents(true);
                    break;

                case "echo_ga":
                    Toast.makeText(NmobApplication.appContext, "Enabled", Toast.LENGTH_SHORT).show();
                    SharedPrefUtil.getInstance().setEchoGAEvents(true);
                    break;

                case "echo_none":
                    Toast.makeText(NmobApplication.appContext, "Disabled", Toast.LENGTH_SHORT).show();
                    SharedPrefUtil.getInstance().setEchoGAEvents(false);
                    SharedPrefUtil.getInstance().setEchoSegmentEvents(false);
                    SharedPrefUtil.getInstance().setEchoActivityEvents(false);
                    SharedPrefUtil.getInstance().setEchoApiEvents(false);

                    break;

            }


            // Only the environment cases set apiBaseUrl, so this check is what separates an
            // environment switch from an echo toggle.
            if (apiBaseUrl != null) {
                clearAppData(NmobApplication.appContext, false);
                // The deleted preference file is still held in memory, and each write saves all
                // of it, so it is emptied there too before the new values go in.
                NmobApplication.appContext.getSharedPreferences(SharedPrefUtil.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
                // The new values are written after the wipe; writing them first would lose them to
                // the clear.
                SharedPrefUtil.getInstance().setApiBaseUri(apiBaseUrl);
                SharedPrefUtil.getInstance().setCommunityApiBaseUri(apiCommunityBaseUrl);
                SharedPrefUtil.getInstance().setApiBaseEnv(apiBaseEnv);
                return true;
            }


        }
        return false;
    }

    /**
     * Binds with no clickable view, passing null for it.
     */
    public static void renderFeedByHolder(Context context, RecyclerView.ViewHolder baseHolder, FeedHeaderItem item, int feedType) {
        renderFeedByHolder(context, baseHolder, item, feedType, null);
    }

    /**
     * Casts the holder to the class getFeedHolder creates for feedType and binds the item; a
     * holder of another class throws ClassCastException. Types with no case here are not bound,
     * including those for which getFeedHolder falls back to FeedPostHolder.
     */
    public static void renderFeedByHolder(Context context, RecyclerView.ViewHolder baseHolder, FeedHeaderItem item, int feedType, View clickableView) {

        switch (feedType) {
            case 1:
                ((FeedArticleHolder) baseHolder).bind(context, item, clickableView);
                break;

            case 0:
                ((FeedPostHolder) baseHolder).bind(context, item, clickableView);
                break;

            case 2:
                ((FeedPriceDropHolder) baseHolder).bind(context, item, clickableView);
                break;

            case 3:
                ((FeedProductLaunchHolder) baseHolder).bind(context, item, clickableView);
                break;

            case 4:
                ((FeedDealHolder) baseHolder).bind(context, item, clickableView);
                break;

            case 7:
                ((FeedPollHolder) baseHolder).bind(context, item, clickableView);
                break;


            case 6:
                ((FeedFlashSaleHolder) baseHolder).bind(context, item, clickableView);
                break;

        }

    }

    /**
     * Returns a value from 0 up to but excluding Integer.MAX_VALUE, using a new Random on each
     * call.
     */
    public static int generateRandomInteger() {
        Random rn = new Random();

        return rn.nextInt(Integer.MAX_VALUE);

    }

    /**
     * Maps an alert type to its analytics category; null or any other enum value gives null.
     */
    public static String getAlertsGaCategory(DefaultProductListItemHolder.AlertType alertType) {

        if (alertType != null) {
            switch (alertType) {


                case TYPE_ALERT_LAUNCH:
                    return "launchalert";

                case TYPE_FAVORITES:
                    return "favorites";


                case TYPE_ALERT_PRICE:
                    return "pricedropalert";


            }
        }

        return null;
    }


    /**
     * Read from preferences on each call. getQnaCommonParams and getUserEmail treat a value above
     * 0 as a signed-in customer.
     */
    public static int getCustomerId() {
        return SharedPrefUtil.getInstance().getCustomerId();
    }

    public static String getCustomerUsername() {
        return SharedPrefUtil.getInstance().getCustomerUsername();
    }


    /**
     * Returns the platform's ANDROID_ID secure setting for this device.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Appends the word Video to the given name; string concatenation turns a null name into null
     * Video.
     */
    public static String getEmptyVideoName(String videoName) {
        return videoName + " Video";
    }

    /**
     * Builds the replies path from the comment id; a null comment gives null.
     */
    public static String getRepliesEndPoint(CommentDto comment) {


        if (comment != null) {
            return "/feed/comment/replies/" + comment.getCommentId();
        }

        return null;
    }

    /**
     * Returns the stored username for a signed-in customer and the literal noEmail otherwise.
     */
    public static String getUserEmail(Context applicationContext) {


        return AppUtils.getCustomerId() > 0 ? AppUtils.getCustomerUsername() : "noEmail";


    }

    /**
     * Compares the application's recorded maximum memory with the limit stored from server
     * variables. An unknown maximum counts as not enough, which makes processHomePageTabs drop
     * tabs.
     */
    public static boolean hasEnoughMemory() {

        return NmobApplication.getMaxMemory() != null && NmobApplication.getMaxMemory() >= SharedPrefUtil.getInstance().getAppMemoryLimit();

    }

    /**
     * True once more than five minutes (300000 ms) have passed since the stored last refresh time;
     * a stored value of 0 makes it true at once.
     */
    public static boolean hasSessionExpired() {

        return (System.currentTimeMillis() - SharedPrefUtil.getInstance().getAppLastRefreshTime()) > (1000 * 60 * 5);

    }

    /**
     * Shows the Q&A button when server variables are loaded and either no exception list is given
     * or the current activity type is not in it. Before the response loads it returns false.
     */
    public static boolean showQnaFloatingButton(Context context) {

        return ServerVariableUtils.serverVariableResponse != null && (ServerVariableUtils.serverVariableResponse.qnaDisplayExceptions != null && !ServerVariableUtils.serverVariableResponse.qnaDisplayExceptions.contains(ActivityUtils.getActivityType(context)) || ServerVariableUtils.serverVariableResponse.qnaDisplayExceptions == null);

    }
}

/*
 * Translates between integer screen codes and screens. getActivityType turns the current activity
 * into a code. The six-argument getIntent turns a code plus endpoint, tab and extra strings into
 * an Intent that carries those strings in a bundle, and falls back to the two-argument getIntent
 * for codes its switch lacks. The loadActivityByType and loadActivityByTypeWithAnimation overloads
 * fill in missing arguments, call that builder, then call startActivity, which adds the shared
 * transition animation when no options bundle is given. Other helpers build browser, share and
 * deep-link intents, encode and decode the ep and tp query values of deferred deep links, and name
 * activities for tracing.
 */
package com.calberen.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.calberen.NmobApplication;
import com.calberen.activity.alert.NotifyAlertActivity;
import com.calberen.activity.alert.PriceAlertActivity;
import com.calberen.activity.app.ContactUsActivity;
import com.calberen.activity.app.WebActivity;
import com.calberen.activity.base.BaseActivity;
import com.calberen.activity.brivetec.BriveTecActivity;
import com.calberen.activity.chatinvite.ChatInviteActivity;
import com.calberen.activity.chatinvite.ChatInviteRequestedActivity;
import com.calberen.activity.collections.CollectionDetailActivity;
import com.calberen.activity.collections.CollectionsHomeActivity;
import com.calberen.activity.compare.CompareHomeActivity;
import com.calberen.activity.compare.CompareProductActivity;
import com.calberen.activity.compare.ProductPickerActivity;
import com.calberen.activity.content.ContentActivity;
import com.calberen.activity.content.ContentDetailActivityNew;
import com.calberen.activity.content.ContentLandingActivity;
import com.calberen.activity.deal.DealActivity;
import com.calberen.activity.deal.DealDetailActivity;
import com.calberen.activity.deal.DealLandingActivity;
import com.calberen.activity.favourites.FavouritesActivity;
import com.calberen.activity.feeds.AuthorActivity;
import com.calberen.activity.feeds.FeedDetailActivity;
import com.calberen.activity.feeds.FeedGalleryActivity;
import com.calberen.activity.feeds.FeedLikesActivity;
import com.calberen.activity.feeds.FeedRepliesActivity;
import com.calberen.activity.feeds.WriteFeedCommentActivity;
import com.calberen.activity.finder.FinderCategoryActivity;
import com.calberen.activity.finder.FinderCategoryListingActivity;
import com.calberen.activity.finder.FinderSubCategoryActivity;
import com.calberen.activity.finder.filter.FilterListActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.activity.gallery.ProductGalleryActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.login.LoginActivity;
import com.calberen.activity.login.LoginPromptActivity;
import com.calberen.activity.notification.NotificationCenterActivity;
import com.calberen.activity.notification.NotificationLandingPageActivity;
import com.calberen.activity.offlineStore.OfflineDealerActivity;
import com.calberen.activity.product.DrawerProductDetailActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.activity.product.ProductVariantPricesActivity;
import com.calberen.activity.product.list.PageListActivity;
import com.calberen.activity.product.list.TopProductListActivity;
import com.calberen.activity.profile.ProfileActivity;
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
import com.calberen.activity.videopage.VideoDetailActivity;
import com.calberen.activity.videopage.VideosListingActivity;
import com.calberen.response.menu.MenuItem;
import com.calberen.response.page.header.item.BannerHeaderItem;
import com.calberen.utils.anim.NineOneAnimationUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.app.ShareUtils;
import com.calberen.utils.campaign.CampaignUtils;

import app.auth.DeferredRunner;
import services.ServiceLocator;

import java.util.List;

public class ActivityUtils {

    /**
     * Reports whether any resolved activity in the list belongs to packageName. Null entries and
     * entries without activityInfo are skipped, and an empty name or a null or empty list gives
     * false. getWebActivity uses it to see which preferred browsers can actually handle the URL.
     */
    private static boolean checkIfExists(String packageName,
                                         List<ResolveInfo> resolveInfoList) {
        if (StringUtils.isNotEmpty(packageName)
                && resolveInfoList != null
                && resolveInfoList.size() > 0) {
            for (ResolveInfo resolveInfo : resolveInfoList) {
                if (resolveInfo != null) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    if (activityInfo != null && packageName.equals(activityInfo.packageName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Maps the class of context to the code the six-argument getIntent switches on, so most codes
     * round-trip: a WebActivity gives 10, and code 10 builds a WebActivity intent. Checks run top
     * to bottom and the first instanceof match wins, so if one listed class extends another,
     * whichever is tested earlier decides the code; a subclass must sit above its parent when
     * entries are added. A null context or an unlisted class gives -1.
     */
    public static int getActivityType(Context context) {
        if (context instanceof WebActivity)
            return 10;
        else if (context instanceof SearchLandingActivity)
            return 43;
        else if (context instanceof DrawerProductDetailActivity)
            return 12;
        else if (context instanceof ProductDetailActivity)
            return 3;
        else if (context instanceof CompareProductActivity)
            return 20;
        else if (context instanceof DealDetailActivity)
            return 7;
        else if (context instanceof FinderCategoryActivity)
            return 2;
        else if (context instanceof DealActivity)
            return 4;
        else if (context instanceof ContentActivity)
            return 5;
        else if (context instanceof PageListActivity)
            return 100;
        else if (context instanceof ContentDetailActivityNew)
            return 8;
        else if (context instanceof TopProductListActivity)
            return 6;
        else if (context instanceof OfflineDealerActivity)
            return 104;
        else if (context instanceof CompareHomeActivity)
            return 21;
        else if (context instanceof NotificationLandingPageActivity)
            return 24;
        else if (context instanceof ProductGalleryActivity)
            return 25;

        //Chat Modules
        else if (context instanceof ChatInviteRequestedActivity)
            return 29;
        else if (context instanceof ChatInviteActivity)
            return 28;

        else if (context instanceof ProductVariantPricesActivity)
            return 107;

        else if (context instanceof FinderSubCategoryActivity)
            return 30;

        else if (context instanceof ContentLandingActivity)
            return 31;

        else if (context instanceof BriveTecActivity)
            return 33;

        else if (context instanceof CollectionsHomeActivity)
            return 34;

        else if (context instanceof CollectionDetailActivity)
            return 35;

        else if (context instanceof LoginActivity)
            return 38;

        else if (context instanceof FeedDetailActivity)
            return 36;

        else if (context instanceof FeedGalleryActivity)
            return 37;

        else if (context instanceof FeedLikesActivity)
            return 39;

        else if (context instanceof DealLandingActivity)
            return 40;

        else if (context instanceof VideoDetailActivity)
            return 41;

        else if (context instanceof VideosListingActivity)
            return 42;

        else if (context instanceof ProfileActivity)
            return 44;

        else if (context instanceof FeedRepliesActivity)
            return 45;

        else if (context instanceof AuthorActivity)
            return 46;

        else if (context instanceof LoginPromptActivity)
            return 108;

        // QnA Modules
        else if (context instanceof QnAHomePageActivity)
            return 47;

        else if (context instanceof QnaDetailActivity)
            return 48;

        else if (context instanceof QuestionSpecificAnswerActivity)
            return 49;

        else if (context instanceof QnaAllCommentsActivity)
            return 50;

        else if (context instanceof QnaSpecificCommentsActivity)
            return 51;

        else if (context instanceof QnaCommentRepliesActivity)
            return 52;

        else if (context instanceof WriteAnswerActivity)
            return 53;

        else if (context instanceof WriteCommentActivity)
            return 54;

        else if (context instanceof QnaSearchActivity)
            return 55;

        else if (context instanceof QnaTagsActivity)
            return 56;

        else if (context instanceof NotificationCenterActivity)
            return 23;
        else if (context instanceof HomeActivity)
            return 1;
        else if (context instanceof ContactUsActivity)
            return 11;
        else if (context instanceof FavouritesActivity)
            return 14;
        else if (context instanceof NotifyAlertActivity)
            return 16;
        else if (context instanceof PriceAlertActivity)
            return 15;
        else if (context instanceof FinderResultsActivity)
            return 13;
        else if (context instanceof FilterListActivity)
            return 106;
        else if (context instanceof ProductPickerActivity)
            return 109;
        // -1 is not a case in either getIntent switch, so passing it back yields a null intent.
        return -1;
    }

    /**
     * Builds a VIEW intent for a deep link back into this app, or returns null when endPoint,
     * tabParam and actionInputExtraParam are all null or empty. actionInputExtraParam only takes
     * part in that check and is not written into the URL.
     */
    public static Intent getDeferredDeepLinkingIntent(String endPoint, String tabParam,
                                                      String actionInputExtraParam) {
        Intent intent = null;

        if ((endPoint != null && !endPoint.isEmpty())
                || (tabParam != null && !tabParam.isEmpty())
                || (actionInputExtraParam != null && !actionInputExtraParam.isEmpty())) {

            String returnEndPoint = "";
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            returnEndPoint = "http://shop.example";

            // Example: endPoint "a b" with a null tabParam gives …/?ep=a%20b&tp=. Uri.encode
            // escapes the space, and a null part leaves its value empty while its key stays in
            // place.
            returnEndPoint = returnEndPoint + "/?ep=";
            if (endPoint != null)
                returnEndPoint = returnEndPoint + Uri.encode(endPoint);

            returnEndPoint += "&tp=";
            if (tabParam != null)
                returnEndPoint = returnEndPoint + Uri.encode(tabParam);

            intent.setData(Uri.parse(returnEndPoint));
            // NEW_TASK lets the intent be started from a non-activity context, and setPackage
            // keeps resolution inside the app's own package instead of offering other handlers.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.calberen");
        }
        return intent;
    }

    /**
     * Reads the ep and tp query values back out of a deep-link URI, the reverse of
     * getDeferredDeepLinkingIntent. It returns a two-element array with the endpoint at index 0
     * and the tab param at index 1. getQueryParameter decodes the values, so …/?ep=a%20b&tp=
     * yields ["a b", ""], and a missing key gives null at its index. A null uri returns null, and
     * so does any exception, such as the UnsupportedOperationException getQueryParameter throws
     * for an opaque URI.
     */
    public static String[] getEndPointFromDeepLink(Uri uri) {
        try {
            String[] pathElements = null;
            if (uri != null) {
                Uri endPointUri = Uri.parse(uri.toString());
                if (endPointUri != null) {
                    pathElements = new String[2];

                    endPointUri.toString();
                    String endPoint = endPointUri.getQueryParameter("ep");
                    String tabParam = endPointUri.getQueryParameter("tp");
                    pathElements[0] = endPoint;
                    pathElements[1] = tabParam;
                }

            }
            return pathElements;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Fallback used by the six-argument getIntent for the codes its own switch lacks: 1, 11, 13,
     * 14, 15, 16 and 23. Any other code returns null. It sets no extras itself, because the caller
     * attaches the bundle afterwards.
     */
    public static Intent getIntent(int activityType, Context context) {
        Intent intent = null;
        switch (activityType) {
            case 1:
                intent = new Intent(context, HomeActivity.class);
                // CLEAR_TOP returns to a HomeActivity already in the task and finishes the screens
                // above it, instead of stacking another home screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;

            case 11:
                intent = new Intent(context, ContactUsActivity.class);
                break;

            case 23:
                intent = new Intent(context, NotificationCenterActivity.class);
                break;

            case 16:
                intent = new Intent(context, NotifyAlertActivity.class);
                break;

            case 14:
                intent = new Intent(context, FavouritesActivity.class);
                break;

            case 13:
                intent = new Intent(context, FinderResultsActivity.class);
                break;

            case 15:
                intent = new Intent(context, PriceAlertActivity.class);
                break;

            default:
                break;
        }
        return intent;
    }

    public static Intent getIntentForUrl(String url) {
        Intent intent = null;
        if (url != null) {
            if (url.contains("android-app://com.calberen/http/")) {
                url = url.replace("android-app://com.calberen/http/", "http://");
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage("com.calberen");
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
        }

        return intent;
    }

    /**
     * Gives the trace label for a screen. Five screens get fixed names, checked in order, so
     * subclasses of those classes share their label. Any other activity gets its simple class
     * name, and null gives null.
     */
    public static String getTraceNameForActivity(BaseActivity activity) {
        if (activity instanceof HomeActivity)
            return "HomePage";

        else if (activity instanceof ProductDetailActivity)
            return "ProductDetailPage";

        else if (activity instanceof FinderCategoryActivity)
            return "CategoryLandingPage";

        else if (activity instanceof FinderResultsActivity)
            return "FinderPage";

        else if (activity instanceof CompareProductActivity)
            return "ComparePage";

        else if (activity != null)
            return activity.getClass().getSimpleName();

        return null;

    }

    /**
     * When chat is enabled app-wide, adds a _chat suffix to the detail or deal-detail marker in a
     * tracking URL; otherwise, or for a null or empty URL, the URL comes back unchanged. The -box
     * marker is tested first because app_wap-detail is a prefix of it: checking the shorter marker
     * first would turn app_wap-detail-box into app_wap-detail_chat-box. Only the first matching
     * branch runs, and String.replace changes every occurrence of that marker.
     */
    public static String getTrackingUrl(String url) {

        if (url != null && !url.isEmpty()) {
            if (NmobApplication.chatEnabled) {
                if (url.contains("app_wap-detail-box")) {
                    url = url.replace("app_wap-detail-box", "app_wap-detail-box_chat");
                } else if (url.contains("app_wap-detail")) {
                    url = url.replace("app_wap-detail", "app_wap-detail_chat");
                } else if (url.contains("app-wap-deal-detail")) {
                    url = url.replace("app-wap-deal-detail", "app-wap-deal-detail_chat");
                }
            }
        }
        return url;
    }

    /**
     * Builds a VIEW intent for actionInputExtraParam after CampaignUtils formats it, treating a
     * null tabParam as "0". With tab "0", the intent is pinned to the first browser in the order
     * below that can handle it, or left unpinned so the system picks when none of them resolves.
     * Any other tab gives an unpinned intent. Both paths add NEW_TASK so a non-activity context
     * can start them.
     */
    public static Intent getWebActivity(Context context, String actionInputExtraParam, String tabParam,
                                        String actionInputExtraField) {

        String currentTabParam = tabParam == null ? "0" : tabParam;
        actionInputExtraParam = CampaignUtils.getFormattedUrl(actionInputExtraParam);

        Intent intent = null;
        if (currentTabParam.equals("0")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionInputExtraParam));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager pm = context.getPackageManager();
            // Lists the activities that can resolve the intent; checkIfExists then searches this
            // list by package name.
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            String packageName = null;
            if (list != null && list.size() > 0) {
                // Prefer a known browser when one is installed
                if (checkIfExists("com.android.chrome", list))
                    packageName = "com.android.chrome";
                else if (checkIfExists("com.opera.browser", list))
                    packageName = "com.opera.browser";
                else if (checkIfExists("com.UCMobile.intl", list))
                    packageName = "com.UCMobile.intl";
                else if (checkIfExists("com.android.browser", list))
                    packageName = "com.android.browser";
                if (packageName != null)
                    intent.setPackage(packageName);
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionInputExtraParam));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Starts the screen for a code with no options bundle, so startActivity applies the standard
     * transition animation. Returns whether an intent could be built.
     */
    public static boolean loadActivityByType(int activityType, String endPoint,
                                             String tabParam,
                                             String actionInputExtraField,
                                             String extraParam, Context context) {
        return loadActivityByType(activityType, endPoint, tabParam, actionInputExtraField, extraParam, context, null);
    }

    /**
     * Banner variant; the animation comes from the no-options path of startActivity.
     */
    public static boolean loadActivityByTypeWithAnimation(BannerHeaderItem bannerHeaderItem, Context context) {
        return loadActivityByType(bannerHeaderItem, context);
    }

    /**
     * Queues a task with the DeferredRunner service that replays a click on targetView, then opens
     * the login prompt (code 108). When the runner executes the task, the view's click handler
     * runs again; a null view makes the task do nothing. The task is queued before the prompt
     * starts, so it is already registered when that screen opens.
     */
    public static void redirectToLogin(Context context, final View targetView) {
        ServiceLocator.getInstance().get(DeferredRunner.class).enqueue(new Runnable() {
            @Override
            public void run() {
                if (targetView != null) targetView.callOnClick();
            }
        });
        ActivityUtils.loadActivityByTypeWithAnimation(108, (String) null, (String) null, context);
    }

    /**
     * Shows a short failure toast and sends the user home. Code 1 is missing from the main switch,
     * so getIntent falls back to the HomeActivity intent with CLEAR_TOP, which finishes the
     * screens above home.
     */
    public static void showErrorMessage(Context context) {
        Toast.makeText(context, "Unable to load content, please try again in some time", Toast.LENGTH_SHORT).show();
        ActivityUtils.loadActivityByTypeWithAnimation(1, (String) null, (String) null, context);
    }

    /**
     * Starts the intent with no options, which takes the animated path of the three-argument
     * startActivity.
     */
    public static void startActivity(Intent intent, Context ctx) {
        startActivity(intent, ctx, null);
    }

    /**
     * Does nothing for a null URL or context. Unlike startActivity, nothing here catches
     * exceptions, so a failure inside context.startActivity, such as no activity resolving an
     * unpinned URL, reaches the caller.
     */
    public static void startActivityForUrl(Context context, String url) {
        Intent intent = getIntentForUrl(url);
        if (intent != null && context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Any exception while formatting the URL, building the intent or starting it is swallowed
     * without a message.
     */
    public static void startWebActivity(Context ctx, String actionInputExtraParam,
                                        String tabParam,
                                        String actionInputExtraField) {
        try {
            Intent intent = getWebActivity(ctx, actionInputExtraParam, tabParam, actionInputExtraField);
            startActivity(intent, ctx);
        } catch (Exception ex) {

        }
    }

    /**
     * Central launcher: builds the intent through the six-argument getIntent and starts it with
     * the given options. It returns true whenever an intent was built, even if the start then
     * fails, because startActivity catches and prints that exception. False means the code was
     * unknown, the context was null, or the code's builder returned null.
     */
    public static boolean loadActivityByType(int activityType, String endPoint,
                                             String tabParam,
                                             String actionInputExtraField,
                                             String extraParam,
                                             Context context,
                                             Bundle options
    ) {

        Intent intent = getIntent(activityType, endPoint, tabParam, actionInputExtraField, extraParam, context);
        if (intent != null) {
            startActivity(intent, context, options);
            return true;
        }
        return false;

    }

    /**
     * Menu variant; it goes through loadActivityByType(MenuItem, Context) and its animated start.
     */
    public static boolean loadActivityByTypeWithAnimation(MenuItem menuItem, Context context) {
        return loadActivityByType(menuItem, context);
    }

    /**
     * Does nothing for a null context or intent. Without options, it starts the activity and then
     * applies the shared transition through NineOneAnimationUtils. With options, the options alone
     * decide the transition and no extra animation is applied. Any exception from starting is
     * printed and swallowed.
     */
    public static void startActivity(Intent intent, final Context context, Bundle options) {
        if (context == null || intent == null)
            return;
        try {
            if (options == null) {
                context.startActivity(intent);
                NineOneAnimationUtils.newActivityAnimation(context);
            } else {
                context.startActivity(intent, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes all five strings straight through with no options, so the animated start is used.
     */
    public static boolean loadActivityByTypeWithAnimation(int activityType, String endPoint,
                                                          String tabParam,
                                                          String actionInputExtraField,
                                                          String extraParam,
                                                          Context context) {
        return loadActivityByType(activityType, endPoint, tabParam, actionInputExtraField, extraParam, context);
    }

    /**
     * Maps a banner onto the builder. The banner's extra param fills the actionInputExtraField
     * slot, so it lands under the bundle key "extraParam". extraParam is null, so code 8 gets no
     * "content" and code 19 falls back to the tab param for its share text.
     */
    private static boolean loadActivityByType(BannerHeaderItem itembannerHeader, Context context) {
        Intent intent = getIntent(itembannerHeader.getType(), itembannerHeader.getDetailApiEndPoint(),
                itembannerHeader.getTabParam(), itembannerHeader.getExtraParam(), null, context);
        if (intent != null) {
            startActivity(intent, context);
            return true;
        }
        return false;
    }

    /**
     * Endpoint and tab only; neither extra string is set.
     */
    public static boolean loadActivityByTypeWithAnimation(int activityType, String endPoint,
                                                          String tabParam,
                                                          Context context) {
        return loadActivityByType(activityType, endPoint, tabParam, null, null, context);
    }

    /**
     * The trailing null makes this call resolve to the overload taking a Context and a Bundle, so
     * extraParam fills the extraParam slot. It becomes the "content" extra for code 8 and the
     * share text for code 19, but it is not stored under the "extraParam" key.
     */
    public static boolean loadActivityByTypeWithAnimation(int activityType, String endPoint,
                                                          String tabParam,
                                                          String extraParam,
                                                          Context context) {
        return loadActivityByTypeWithAnimation(activityType, endPoint, tabParam, extraParam, context, null);
    }

    /**
     * Menu items pass their content as extraParam through the five-argument getIntent, leaving
     * actionInputExtraField null, then start on the animated path.
     */
    public static boolean loadActivityByType(MenuItem menuItem, Context context) {
        Intent intent = getIntent(menuItem.type, menuItem.getEndPoint(), menuItem.getTabParam(), menuItem.getContent(), context);
        if (intent != null) {
            startActivity(intent, context);
            return true;
        }
        return false;
    }

    /**
     * Sends extraParam to the extraParam slot with actionInputExtraField null, and hands the
     * options on to startActivity.
     */
    public static boolean loadActivityByTypeWithAnimation(int activityType, String endPoint,
                                                          String tabParam,
                                                          String extraParam,
                                                          Context context,
                                                          Bundle options) {
        return loadActivityByType(activityType, endPoint, tabParam, null, extraParam, context, options);
    }

    /**
     * Same as the six-argument getIntent with actionInputExtraField null.
     */
    public static Intent getIntent(int activityType, String endPoint, String tabparam, String extraParam, Context context) {
        return getIntent(activityType, endPoint, tabparam, null, extraParam, context);
    }

    /**
     * Builds the intent for a screen code, or returns null for a null context or a code neither
     * switch knows. Non-null endPoint, tabParam and actionInputExtraField are copied into a bundle
     * under "endPoint", "tabParam" and "extraParam"; note that actionInputExtraField, not
     * extraParam, is stored under "extraParam". Only codes 8 and 19 read extraParam.
     */
    public static Intent getIntent(int activityType, String endPoint,
                                   String tabParam,
                                   String actionInputExtraField,
                                   String extraParam,
                                   Context context) {
        // When the echo-activity-events preference is on, a toast shows the code, endpoint and
        // tab. It uses the application context, so it appears even when context is null.
        if (SharedPrefUtil.getInstance().echoActivityEvents()) {

            Toast.makeText(NmobApplication.appContext,
                    "activityType:"
                            + activityType
                            + " endPoint:"
                            + endPoint + " tabParam:" + tabParam, Toast.LENGTH_SHORT).show();

        }
        Intent intent = null;

        if (context != null) {

            Bundle bundle = new Bundle();
            if (endPoint != null)
                bundle.putString("endPoint", endPoint);
            if (tabParam != null)
                bundle.putString("tabParam", tabParam);
            if (actionInputExtraField != null)
                bundle.putString("extraParam", actionInputExtraField);
            switch (activityType) {
                case 2:
                    intent = new Intent(context, FinderCategoryActivity.class);
                    break;
                case 3:
                    intent = new Intent(context, ProductDetailActivity.class);
                    break;
                case 12:
                    intent = new Intent(context, DrawerProductDetailActivity.class);
                    break;
                case 4:
                    intent = new Intent(context, DealActivity.class);
                    break;
                case 7:
                    intent = new Intent(context, DealDetailActivity.class);
                    break;

                // Codes 6 and 9 open the same list screen; getActivityType reports that screen as
                // 6, so 9 never comes back from there.
                case 6:
                case 9:
                    intent = new Intent(context, TopProductListActivity.class);
                    break;

                case 5:
                    intent = new Intent(context, ContentActivity.class);
                    break;

                // Example: code 8 with extraParam "body" gives a ContentDetailActivityNew intent
                // whose extras hold content = "body" from the bundle and isInfiniteBlog as the
                // string "true", not a boolean, so readers must fetch it with getStringExtra.
                case 8:
                    if (extraParam != null)
                        bundle.putString("content", extraParam);
                    intent = new Intent(context, ContentDetailActivityNew.class);
                    intent.putExtra("isInfiniteBlog", "true");
                    break;
                case 10:
                    intent = new Intent(context, WebActivity.class);
                    break;
                case 20:
                    intent = new Intent(context, CompareProductActivity.class);
                    break;
                case 21:
                    intent = new Intent(context, CompareHomeActivity.class);
                    break;

                case 100:
                    intent = new Intent(context, PageListActivity.class);
                    break;
                case 104:
                    intent = new Intent(context, OfflineDealerActivity.class);
                    break;
                // Opens endPoint as a URL through getWebActivity. A tabParam of "0" or null
                // targets a preferred browser; any other tab gives an unpinned VIEW intent.
                case 18:
                    intent = getWebActivity(context, endPoint, tabParam, actionInputExtraField);
                    break;
                case 19:
                    // Share text falls back to the tab param when no extra param is given
                    String input = extraParam;
                    // Example: extraParam "" with tabParam "Look" shares "Look". When both are
                    // empty, the original extraParam, null or empty, goes to ShareUtils.
                    if (!StringUtils.isNotEmpty(input)) {
                        if (StringUtils.isNotEmpty(tabParam)) {
                            input = tabParam;
                        }
                    }
                    intent = ShareUtils.getIntentForShare(context, input, endPoint);
                    break;
                case 24:
                    intent = new Intent(context, NotificationLandingPageActivity.class);
                    break;
                case 25:
                    intent = new Intent(context, ProductGalleryActivity.class);
                    break;

                case 107:
                    intent = new Intent(context, ProductVariantPricesActivity.class);
                    break;

                case 108:
                    intent = new Intent(context, LoginPromptActivity.class);
                    break;

                case 28:
                    intent = new Intent(context, ChatInviteActivity.class);
                    break;

                case 29:
                    intent = new Intent(context, ChatInviteRequestedActivity.class);
                    break;

                case 30: {
                    intent = new Intent(context, FinderSubCategoryActivity.class);
                    break;
                }
                case 31: {
                    intent = new Intent(context, ContentLandingActivity.class);
                    break;
                }
                case 33: {
                    intent = new Intent(context, BriveTecActivity.class);
                    break;
                }

                case 34: {
                    intent = new Intent(context, CollectionsHomeActivity.class);
                    break;
                }

                case 35: {
                    intent = new Intent(context, CollectionDetailActivity.class);
                    break;
                }

                case 36: {
                    intent = new Intent(context, FeedDetailActivity.class);
                    break;
                }

                case 37: {
                    intent = new Intent(context, FeedGalleryActivity.class);
                    break;
                }

                case 39: {
                    intent = new Intent(context, FeedLikesActivity.class);
                    break;
                }

                // Code 38 depends on login state: a customer id above zero opens the profile with
                // CLEAR_TOP, otherwise the login screen opens, so the same code reaches two
                // screens.
                case 38: {
                    if (AppUtils.getCustomerId() > 0) {
                        intent = new Intent(context, ProfileActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        intent = new Intent(context, LoginActivity.class);
                    }
                    break;
                }

                case 40: {
                    intent = new Intent(context, DealLandingActivity.class);
                    break;
                }

                case 41: {
                    intent = new Intent(context, VideoDetailActivity.class);
                    break;
                }

                case 42: {
                    intent = new Intent(context, VideosListingActivity.class);
                    break;
                }

                case 43: {
                    intent = new Intent(context, SearchLandingActivity.class);
                    // setFlags replaces every flag on the intent, unlike the addFlags used
                    // elsewhere. REORDER_TO_FRONT brings an existing search screen forward instead
                    // of creating a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    break;}

                case 44: {
                    intent = new Intent(context, ProfileActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                }

                case 45: {
                    intent = new Intent(context, FeedRepliesActivity.class);
                    break;
                }

                case 46: {
                    intent = new Intent(context, AuthorActivity.class);
                    // REORDER_TO_FRONT reuses an author screen already in the task by moving it to
                    // the top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    break;
                }

                //Q N A MODULE INTENT
                case 47:
                    intent = new Intent(context, QnAHomePageActivity.class);
                    break;

                case 48:
                    intent = new Intent(context, QnaDetailActivity.class);
                    break;

                case 49:
                    intent = new Intent(context, QuestionSpecificAnswerActivity.class);
                    break;

                case 50:
                    intent = new Intent(context, QnaAllCommentsActivity.class);
                    break;

                case 51:
                    intent = new Intent(context, QnaSpecificCommentsActivity.class);
                    break;

                case 52:
                    intent = new Intent(context, QnaCommentRepliesActivity.class);
                    break;

                case 53:
                    intent = new Intent(context, WriteAnswerActivity.class);
                    break;

                case 54:
                    intent = new Intent(context, WriteCommentActivity.class);
                    break;

                case 55:
                    intent = new Intent(context, QnaSearchActivity.class);
                    // Same reuse of an existing screen as code 43, again set through setFlags so
                    // no other flag survives.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    break;

                case 56:
                    intent = new Intent(context, QnaTagsActivity.class);
                    break;
                case 57: {
                    intent = new Intent(context, WriteFeedCommentActivity.class);
                    break;
                }
                case 58: {
                    intent = new Intent(context, FinderCategoryListingActivity.class);
                    break;
                }
            }
            // Codes not in the switch above, such as 1, 11 or 23, and any case whose builder
            // returned null are retried in the two-argument getIntent; unknown codes stay null
            // there too.
            if (intent == null) {
                intent = getIntent(activityType, context);
            }

            // Attaches the bundle built above, so even fallback, browser and share intents receive
            // endPoint, tabParam and extraParam when those were set.
            if (intent != null && activityType != 101)
                intent.putExtras(bundle);
        }

        return intent;
    }
}

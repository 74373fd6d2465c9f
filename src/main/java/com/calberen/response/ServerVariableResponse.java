/*
 * Holds the server-supplied remote configuration: app update notices, rating and login prompt
 * thresholds, ad unit lists, Q&A settings, welcome notification content and UI feature flags.
 * Jackson fills each field by its @JsonProperty key. A key that is absent keeps the field
 * initializer, so fields with initializers carry client-side defaults, while the others fall back
 * to null, false or 0. Several JSON keys differ from the Java field names, so lookups must use the
 * key shown in the annotation.
 */
package com.calberen.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.reportedIssues.ImageBullet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServerVariableResponse {

    @JsonProperty("xiaomi_intent_info")
    public String xiaomiIntentInfo;

    /**
     * Primitive, so it is false whenever the key is absent. The boxed flag below can also end up
     * null if the JSON sends an explicit null.
     */
    @JsonProperty("isAppUpdateAvailable")
    public boolean isAppUpdateAvailable = false;

    @JsonProperty("isAppVersionUnsupported")
    public Boolean isAppVersionUnsupported = false;

    /**
     * Fallback message shown when the server omits the text. The unsupported-version text below
     * works the same way.
     */
    @JsonProperty("isAppUpdateAvailableText")
    public String appUpdateAvailableText = "You are on older version of PhoneCompare app. Update now and get access to useful features on our latest app";

    @JsonProperty("isAppVersionUnsupportedText")
    public String appVersionUnsupportedText = "You are on older version of PhoneCompare app which is no longer supported. Update now and get access to useful features on our latest app.";


    /**
     * Boxed Long, so a missing key leaves null rather than 0 and callers must check for it.
     */
    @JsonProperty("memoryLimit")
    public Long memoryLimit;

    @JsonProperty("showRateOnHome")
    public boolean showRateMeDialogOnHome;

    /**
     * The rating prompt thresholds below are primitive ints, so any missing key reads as 0. The
     * Xiaomi and login variants follow the same rule.
     */
    @JsonProperty("minDaysUntilInitialPrompt")
    public int minDaysUntilInitialPrompt;

    @JsonProperty("minLaunchesUntilInitialPrompt")
    public int minLaunchesUntilInitialPrompt;

    @JsonProperty("minDaysUntilNextPrompt")
    public int minDaysUntilNextPrompt;

    @JsonProperty("minLaunchesUntilNextPrompt")
    public int minLaunchesUntilNextPrompt;

    @JsonProperty("minDaysUntilInitialXiaomiPrompt")
    public int minDaysUntilInitialXiaomiPrompt;

    @JsonProperty("minLaunchesUntilInitialXiaomiPrompt")
    public int minLaunchesUntilInitialXiaomiPrompt;

    @JsonProperty("minDaysUntilNextXiaomiPrompt")
    public int minDaysUntilNextXiaomiPrompt;

    @JsonProperty("minLaunchesUntilNextXiaomiPrompt")
    public int minLaunchesUntilNextXiaomiPrompt;

    @JsonProperty("feedPrefixTag")
    public String feedPrefixTag;

    /**
     * The JSON key and field name differ here and in the next field. feedLoginPromptCTA fills
     * loginPromptBrowsingText.
     */
    @JsonProperty("feedLoginPromptForcedText")
    public String forcedLoginPromptBrowsingText;

    @JsonProperty("feedLoginPromptCTA")
    public String loginPromptBrowsingText;

    @JsonProperty("feedLoginPromptForcedReasons")
    public String loginPromptForcedReasons;

    @JsonProperty("showLoginPrompt")
    public boolean showLoginPrompt;

    /**
     * Ad code lists stay null, not empty, when the server leaves them out.
     */
    @JsonProperty("activeAdCodes")
    public List<String> activeAdCodes;

    @JsonProperty("activeAdExchangeCodes")
    public List<String> activeAdExchangeCodes;

    @JsonProperty("loginReasons")
    public List<ImageBullet> loginReasons;

    @JsonProperty("minDaysUntilNextLoginPrompt")
    public int minDaysUntilNextLoginPrompt;

    @JsonProperty("minLaunchesUntilNextLoginPrompt")
    public int minLaunchesUntilNextLoginPrompt;

    /**
     * Filled from the key expectedAllowedCategories despite the field name.
     */
    @JsonProperty("expectedAllowedCategories")
    public List<Long> releaseStatusCategories;

    @JsonProperty("favouriteLoginStatus")
    public String favouriteLoginStatus;

    @JsonProperty("priceDropLoginStatus")
    public String priceDropLoginStatus;

    @JsonProperty("notifyAlertLoginStatus")
    public String notifyAlertLoginStatus;

    @JsonProperty("flashSaleLoginStatus")
    public String flashSaleLoginStatus;

    @JsonProperty("productLaunchDefaultText")
    public String productLaunchDefaultText;

    @JsonProperty("favouriteSavedSearchesDefaultText")
    public String favouriteSavedSearchesDefaultText;

    @JsonProperty("priceDropDefaultText")
    public String priceDropDefaultText;

    @JsonProperty("favouriteDefaultText")
    public String favouriteDefaultText;

    @JsonProperty("reportErrorMessage")
    public String reportErrorMessage;

    @JsonProperty("reportErrorEmailId")
    public String reportErrorEmailId;

    @JsonProperty("reportErrorEmailBody")
    public String reportErrorEmailBody;

    /**
     * The key openFaqInChat maps to openFaqByDefault, which defaults to true. The forced-login
     * flags below also default to true when absent.
     */
    @JsonProperty("openFaqInChat")
    public boolean openFaqByDefault=true;

    @JsonProperty("showPopUpOfSavedSearches")
    public boolean showPopUpOfSavedSearches=true;

    @JsonProperty("likeForcedLogin")
    public boolean likeForcedLogin=true;

    @JsonProperty("commentForcedLogin")
    public boolean commentForcedLogin=true;

    @JsonProperty("pollForcedLogin")
    public boolean pollForcedLogin=true;

    @JsonProperty("showBarSnippetOnSearchLanding")
    public boolean showBarSnippetOnSearchLanding=true;

    @JsonProperty("show_home_skeleton")
    public boolean showHomeSkeleton;

    @JsonProperty("bannerAdUnits")
    public List<String> bannerAdUnits;

    @JsonProperty("largeBannerAdUnits")
    public List<String> largeBannerAdUnits;

    @JsonProperty("customBannerAdUnits")
    public List<String> customBannerAdUnits;

    @JsonProperty("qnaShowAskCoachmark")
    public boolean qnaShowAskCoachmark=true;

    /**
     * The key spelling "CoachMark" differs from the field spelling. The field stays 0 if the key
     * is missing.
     */
    @JsonProperty("qnaAskCoachMarkTimeout")
    public int qnaAskCochmarkTimeout = 0;

    @JsonProperty("qnaAddAnswerCTA")
    public String qnaAddAnswerCta;

    /**
     * Q&A login defaults are mixed. Liking and asking default to false, while commenting and
     * answering default to true.
     */
    @JsonProperty("qAndAnswersLikeLoginStatus")
    public boolean qnaLikeForcedLogin=false;


    @JsonProperty("commentPostingLoginStatus")
    public boolean qnaCommentForcedLogin=true;

    @JsonProperty("answerPostingLoginStatus")
    public boolean qnaAnswerForcedLogin=true;

    @JsonProperty("questionPostingLoginStatus")
    public boolean qnaQuestionForcedLogin=false;

    /**
     * Filled from the key questionSharePrefix.
     */
    @JsonProperty("questionSharePrefix")
    public String questionShareTitle;

    @JsonProperty("notificationCallToActionText")
    public List<String> notificationCTATexts;

    @JsonProperty("welcomeNotificationText")
    public String notificationText;

    @JsonProperty("welcomeNotificationDesc")
    public String notificationDesc;

    /**
     * Nested object parsed with NineOneIntent's own JSON mapping, giving the navigation target of
     * the welcome notification.
     */
    @JsonProperty("welcomeNotificationIntent")
    public NineOneIntent welcomeNotificationIntent;

    @JsonProperty("qna_specs_map")
    public Map<String, String> qnaSpecsMap;

    @JsonProperty("specScoreInfoMsg")
    public String specScoreInfoMsg;

    /**
     * Declared as a concrete ArrayList rather than List, so the bound value is an ArrayList.
     */
    @JsonProperty("qnaBubbleExceptionList")
    public ArrayList<Integer> qnaDisplayExceptions;



    // hide search bar value
    @JsonProperty("hideSearchBar")
    public Boolean hideSearchBar = true;


    /**
     * Boxed with a default of true. An explicit JSON null would leave null here.
     */
    @JsonProperty("showErrorReporting")
    public Boolean showErrorReporting = true;

    @JsonProperty("productFabItems")
    public List<String> fabItems;

    /**
     * Returns the plain Object form, the class name plus hash code, and does not list any field
     * values.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}

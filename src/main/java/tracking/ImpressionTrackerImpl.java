/*
 * Caps campaign impressions using per-ad counters kept in shared preferences. Tracking urls are
 * fired as background POST requests on the shared thread pool. Analytics events are keyed by the
 * part of an action before its first colon. A url string may hold several urls joined by
 * URL_SPLITTER; each one is formatted by CampaignUtils and sent separately.
 */
package tracking;

import app.analytics.FirebaseTracker;

import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.campaign.CampaignUtils;

import app.alert.AlertManager;
import request.PostRequestTask;

public class ImpressionTrackerImpl implements AlertManager {

    /**
     * String.split treats this separator as a regex, but it contains no special characters, so it
     * matches literally.
     */
    private static final String URL_SPLITTER = "##;;##";

    private String baseKey(String key) {
        if (key != null && key.contains(":")) {
            // For example, "share:button" yields "share". A key without a colon is returned
            // unchanged, and so is null.
            String[] actionParts = key.trim().split(":");
            return actionParts[0];
        } else {
            return key;
        }
    }

    public boolean tryRecordImpression(long adId, int impressionCap) {
        // A cap of zero or less means unlimited: nothing is counted and true is returned.
        if (impressionCap > 0) {
            int currentImpressionCount = SharedPrefUtil.getInstance().getCampaignImpressions(adId);
            if (currentImpressionCount >= impressionCap) {
                return false;
            } else {
                // With a cap of 3 and a stored count of 2, the count becomes 3 and true is
                // returned; the next call returns false.
                SharedPrefUtil.getInstance().incrementCampaignImpressions(adId);
            }
        }
        return true;
    }

    public void fireUrls(String urls) {
        if (urls != null && !urls.trim().isEmpty()) {
            String[] urlArr = urls.split(URL_SPLITTER);
            for (String url : urlArr) {
                new PostRequestTask(CampaignUtils.getFormattedUrl(url)).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
            }
        }
    }

    public void trackGaAction(long adId, String action, String label, String screenName) {
        // Nothing is sent for a null or blank label, and adId is not used.
        if (label != null && !label.trim().isEmpty()) {

            FirebaseTracker.sendEvent(baseKey(action), label, screenName, 1);
        }
    }

    public void trackGaActionImpression(long adId, String action, String label, String screenName) {
        String logMessage = "trackGaActionImpression:" + label;
        if (label != null && !label.trim().isEmpty()) {

            FirebaseTracker.sendEvent(baseKey(action), label, screenName, 1);
        }
    }

    public void trackImpression(String urls) {

        String logMessage = "trackImpression:" + urls + " formatted url:" + CampaignUtils.getFormattedUrl(urls);

        if (urls != null && !urls.trim().isEmpty()) {
            String[] urlArr = urls.split(URL_SPLITTER);
            for (String url : urlArr) {
                new PostRequestTask(CampaignUtils.getFormattedUrl(url)).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
            }
        }
    }
}

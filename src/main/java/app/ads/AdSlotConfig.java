/*
 * Builds, once when the class loads, an ordered list of ad unit path strings and two lookup maps
 * derived from them. All three are public static mutable collections shared across the app. The
 * static block first appends every AdUnitPaths constant to adUnitPaths. It then walks that list
 * and fills adIdMap with path to AdUtils.convertToAdExchangeId(path). It also fills
 * adExchangeUnitIds with that converted id as key and AdUtils.getAdExchangeUnitIdForAdId(path) as
 * value, so both maps are keyed from the same converted id.
 */
package app.ads;

import com.calberen.utils.adslots.AdUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AdSlotConfig {

    /**
     * Keeps insertion order from the static block, and keeps repeats: FINDER_RESULT_AFTER_2 and
     * FINDER_RESULT_AFTER_6 hold the same strings as FINDER_AFTER_2 and FINDER_AFTER_6, so those
     * paths appear twice.
     */
    public static final List<String> adUnitPaths = new LinkedList<String>();

    /**
     * String constants only; a constant reaches the list and maps only if the static block below
     * adds it.
     */
    public static final class AdUnitPaths {

        public static final String HOME_FIRST = "/NETWORK_CODE/app-home-first";
        public static final String HOME_4TH = "/NETWORK_CODE/app-home-4th";
        public static final String HOME_BOTTOM = "/NETWORK_CODE/app-home-bottom";
        public static final String CAT_1ST_SEC = "/NETWORK_CODE/app-cat-1st-sec";
        public static final String CAT_6TH_SEC = "/NETWORK_CODE/app-cat-sixth-sec";
        public static final String CAT_BOTTOM = "/NETWORK_CODE/app-cat-bottom";
        public static final String PDP_OVERVIEW_SEC = "/NETWORK_CODE/app-pdp-overview-sec";
        public static final String PDP_PRICE_SEC = "/NETWORK_CODE/app-pdp-price-sec";
        public static final String PDP_BOTTOM = "/NETWORK_CODE/app-pdp-bottom";
        public static final String PDP_PRICE_SEC_BOTTOM = "/NETWORK_CODE/app-pdp-price-section-bottom";
        public static final String PDP_SPEC_AFTER_3 = "/NETWORK_CODE/PDP-Specs-After-3";
        public static final String PDP_SPEC_AFTER_1 = "/NETWORK_CODE/PDP-Specs-After-1";
        public static final String FINDER_AFTER_2 = "/NETWORK_CODE/app-finder-after-2";
        public static final String FINDER_AFTER_6 = "/NETWORK_CODE/app-finder-after-6";
        public static final String FINDER_AFTER_9 = "/NETWORK_CODE/app-finder-after-9";
        public static final String FINDER_RESULT_AFTER_2 = "/NETWORK_CODE/app-finder-after-2";
        public static final String FINDER_RESULT_AFTER_6 = "/NETWORK_CODE/app-finder-after-6";
        public static final String PDP_SPECS_BOTTOM = "/NETWORK_CODE/app_PDP_Specs_Bottom";
        public static final String ALT_MEDIUM_1 = "/NETWORK_CODE/app_PDP_Alternatives_after_2";
        public static final String ALT_MEDIUM_1_2 = "/NETWORK_CODE/app_PDP_Alternatives_after_6";
        public static final String HOME_FEED_2 = "/NETWORK_CODE/app_Home_Page_Feed_After_2nd_Feed";
        public static final String HOME_FEED_6 = "/NETWORK_CODE/app_Home_Page_Feed_after_6th_Feed";
        public static final String HOME_NEWS_1 = "/NETWORK_CODE/app_Home_Page_News_after_1st_section";
        public static final String HOME_NEWS_2 = "/NETWORK_CODE/app_Home_Page_News_Bottom_";
        public static final String HOME_QNA_1 = "/NETWORK_CODE/app_Home_Page_QnA_after_2_question";
        public static final String HOME_QNA_2 = "/NETWORK_CODE/app_Home_Page_QnA_after_6_question";
        public static final String LIST_AFTER_2 = "/NETWORK_CODE/app_List_Page_After_2_products";
        public static final String LIST_AFTER_6 = "/NETWORK_CODE/app_List_Page_After_6_products";
        public static final String COMPARE_BELOW = "/NETWORK_CODE/app_Compare_Product_Below_Prices";
        public static final String COMPARE_PDP_BOTTOM = "/NETWORK_CODE/app_Compare_Product_Bottom";
        public static final String BRAND_LANDING_FIRST = "/NETWORK_CODE/app_Brand_landing_Top_Banner";
        public static final String BRAND_LANDING_BOTTOM = "/NETWORK_CODE/app_Brand_landing_Bottom_Banner";


    }
    /**
     * These two maps must stay declared above the static block, because Java runs static
     * initialisers in textual order and the block reads them.
     */
    public static final Map<String, String> adIdMap = new HashMap<String, String>();
    public static final Map<String, String> adExchangeUnitIds = new HashMap<String, String>();

    static {

        adUnitPaths.add(AdUnitPaths.HOME_FIRST);
        adUnitPaths.add(AdUnitPaths.HOME_4TH);
        adUnitPaths.add(AdUnitPaths.HOME_BOTTOM);

        adUnitPaths.add(AdUnitPaths.CAT_1ST_SEC);
        adUnitPaths.add(AdUnitPaths.CAT_6TH_SEC);
        adUnitPaths.add(AdUnitPaths.CAT_BOTTOM);

        adUnitPaths.add(AdUnitPaths.PDP_OVERVIEW_SEC);
        adUnitPaths.add(AdUnitPaths.PDP_PRICE_SEC);
        adUnitPaths.add(AdUnitPaths.PDP_BOTTOM);

        adUnitPaths.add(AdUnitPaths.PDP_PRICE_SEC_BOTTOM);
        adUnitPaths.add(AdUnitPaths.PDP_SPEC_AFTER_3);
        adUnitPaths.add(AdUnitPaths.PDP_SPEC_AFTER_1);

        adUnitPaths.add(AdUnitPaths.FINDER_AFTER_2);
        adUnitPaths.add(AdUnitPaths.FINDER_AFTER_6);
        adUnitPaths.add(AdUnitPaths.FINDER_AFTER_9);

        adUnitPaths.add(AdUnitPaths.FINDER_RESULT_AFTER_2);
        adUnitPaths.add(AdUnitPaths.FINDER_RESULT_AFTER_6);

        adUnitPaths.add(AdUnitPaths.PDP_SPECS_BOTTOM);
        adUnitPaths.add(AdUnitPaths.ALT_MEDIUM_1);
        adUnitPaths.add(AdUnitPaths.ALT_MEDIUM_1_2);
        adUnitPaths.add(AdUnitPaths.HOME_FEED_2);
        adUnitPaths.add(AdUnitPaths.HOME_FEED_6);
        adUnitPaths.add(AdUnitPaths.HOME_NEWS_1);
        adUnitPaths.add(AdUnitPaths.HOME_NEWS_2);
        adUnitPaths.add(AdUnitPaths.HOME_QNA_1);
        adUnitPaths.add(AdUnitPaths.HOME_QNA_2);
        adUnitPaths.add(AdUnitPaths.LIST_AFTER_2);
        adUnitPaths.add(AdUnitPaths.LIST_AFTER_6);
        adUnitPaths.add(AdUnitPaths.COMPARE_BELOW);
        adUnitPaths.add(AdUnitPaths.COMPARE_PDP_BOTTOM);
        adUnitPaths.add(AdUnitPaths.BRAND_LANDING_FIRST);
        adUnitPaths.add(AdUnitPaths.BRAND_LANDING_BOTTOM);


        // A path listed twice is put twice; the second put replaces the first entry under the same
        // key, so each map ends with one entry per distinct path.
        for(String adPath : adUnitPaths) {
            adIdMap.put(adPath, AdUtils.convertToAdExchangeId(adPath));
            // The key is the converted id, but the value is computed from the original path, not
            // from that id.
            adExchangeUnitIds.put(AdUtils.convertToAdExchangeId(adPath), AdUtils.getAdExchangeUnitIdForAdId(adPath));
        }
    }
}

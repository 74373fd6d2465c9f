/*
 * Static helpers that turn raw strings, numbers and HTML fragments into display text for Android
 * views. Price helpers parse the input as a double, format it with a DecimalFormat, and wrap it in
 * a rupee sign and often a font tag that Html.fromHtml turns into styled text. Span builders join
 * their parts into one SpannableString and then set color and StyleSpan ranges measured from the
 * parts' lengths, so each range depends on the order in which the parts were joined. Several
 * builders read colors and strings from the application Resources through
 * NmobApplication.instance, which must be set before they run. Most builders first use isNotEmpty,
 * which treats null and whitespace-only input alike.
 */
package com.calberen.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.calberen.NmobApplication;
import com.calberen.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import textspans.CouponCodeSpan;

import app.ui.decoration.CachedDrawableSpan;

/**
 * All members are static and the only fields are two constants, so calls share no mutable state.
 */
public class StringUtils {
    /**
     * Shared empty value that formatNotificationTitleText, getRepliesSummaryText and the private
     * join use in place of missing text.
     */
    public static final String EMPTY = "";

    /**
     * Key searched for by getOriginParamFromUrl; the value starts right after the '=' in this
     * string.
     */
    public static final String ORIGIN_PARAM = "origin=";

    /**
     * Java's DecimalFormat uses the interval after the last comma in the pattern, so "##,##,##0"
     * groups digits in threes with no fraction digits and half-even rounding: "1234567.6" becomes
     * "1,234,568". A null price throws NullPointerException and a non-numeric one throws
     * NumberFormatException.
     */
    public static Spanned displayNumberInRupeesOnly(String price) {
        DecimalFormat formatter = new DecimalFormat("##,##,##0");
        return Html.fromHtml("₹ " + formatter.format(Double.parseDouble(price)));
    }

    public static Spanned displayNumberInRupees(String price) {
        DecimalFormat formatter = new DecimalFormat("##,##,##0");
        // The font tag sets the brand color on the rupee sign and the number together.
        return Html.fromHtml("<font color =  #FF6436>₹ " + formatter.format(Double.parseDouble(price)) + "</font>");
    }

    public static Spanned displayNumberInRupees(String price, String suffix) {
        DecimalFormat formatter = new DecimalFormat("##,##,##0");
        // The suffix is placed inside the font tag, so it takes the same color as the number, and
        // any markup it holds is parsed as HTML.
        return Html.fromHtml("<font color =  #FF6436>₹ " + formatter.format(Double.parseDouble(price)) + suffix + "</font>   ");
    }

    public static Spanned displayStringInRupeesWithoutColor(String price) {
        // The price is not parsed or grouped here, so any string is accepted and shown as given
        // after the rupee sign.
        return Html.fromHtml("₹ " + price);
    }

    /**
     * Gives the grouped number alone, with no rupee sign or markup, for example "2500" becomes
     * "2,500".
     */
    public static String displayNumberInCurrencyFormat(String price) {
        DecimalFormat formatter = new DecimalFormat("##,##,##0");
        return formatter.format(Double.parseDouble(price));
    }

    public static Spanned displayNumberInRupeesWithoutColor(String price) {
        DecimalFormat formatter = new DecimalFormat("##,##,##0");
        return Html.fromHtml("₹ " + formatter.format(Double.parseDouble(price)));
    }

    public static Spanned displayNumberInRupeesInGrey(String price) {
        DecimalFormat formatter = new DecimalFormat("##,##,##0");
        return Html.fromHtml("<font color =  #989595>₹ " + formatter.format(Double.parseDouble(price)) + "</font>   ");
    }

    public static Spanned displayNumberInExpectedRupees(String price) {
        DecimalFormat formatter = new DecimalFormat("##,##,##0");
        return Html.fromHtml("<font color =  #FF6436>₹ " + formatter.format(Double.parseDouble(price)) + "</font>   \n (Expected)");
    }

    public static Spanned displayNumberInRupeesInBrandColor(String price, String prefix) {
        DecimalFormat formatter = new DecimalFormat("##,##,##0");
        // The prefix is outside the font tag, so it keeps the default color and only the rupee
        // amount is colored.
        return Html.fromHtml(prefix + "<font color =  #FF6436>₹ " + formatter.format(Double.parseDouble(price)) + "</font>   ");
    }

    public static Spanned displayStringInBrandColor(String string, String prefix) {
        return Html.fromHtml(prefix + "<font color =  #FF6436>" + string + "</font>   ");
    }

    public static Spanned displayStringInDarkGrayColor(String string, String prefix) {
        return Html.fromHtml(prefix + "<font color =  #454545>" + string + "</font>   ");
    }

    public static String displayLongInRelativeTime(Long dateInMillis) {
        // The span is measured from the current time, so the same input gives different text as
        // time passes; a null Long throws when it is unboxed.
        return android.text.format.DateUtils.getRelativeTimeSpanString(dateInMillis).toString();
    }

    public static String displayLongInDate(Long dateInMillis) {
        // A new SimpleDateFormat is made on every call, so no formatter is shared between threads;
        // it uses the default locale for the month name and the default time zone.
        return new SimpleDateFormat("dd MMM yyyy").format(new Date(dateInMillis));
    }

    public static String displayTimeStampStringInDate(String timestamp) {
        // Timestamp.valueOf accepts only the JDBC "yyyy-[m]m-[d]d hh:mm:ss[.f...]" form and throws
        // IllegalArgumentException on anything else.
        Timestamp timestampValueOf = java.sql.Timestamp.valueOf(timestamp);
        return displayLongInDate(timestampValueOf.getTime());
    }

    /**
     * Lines are appended with no separator between them, so "a\nb" comes back as "ab". The reader
     * uses the platform default charset.
     */
    public static String readStream(InputStream is) {
        StringBuffer sb = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // A read error is only printed, and the text read so far is still returned.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing the BufferedReader also closes the wrapped InputStream, so the
                    // caller's stream cannot be read after this call.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Trims whitespace and every leading and trailing occurrence of the given token.
     */
    public static String trimSpecialCharacters(String trimString, String leadingAndTrailingTo) {
        // The string is returned untouched unless, once trimmed, it starts or ends with the token.
        if (isNotEmpty(trimString) && (trimString.trim().startsWith(leadingAndTrailingTo) || trimString.trim().endsWith(leadingAndTrailingTo))) {
            trimString = trimString.trim();
            // Each pass removes one token and then trims again, so " ,a,b, " with "," becomes
            // "a,b,", then "a,b".
            while (trimString.startsWith(leadingAndTrailingTo)) {
                trimString = trimString.substring(leadingAndTrailingTo.length()).trim();
            }
            while (trimString.endsWith(leadingAndTrailingTo)) {
                // Because the string ends with the token, lastIndexOf finds it at length minus
                // token length, so each pass cuts exactly that trailing copy and then trims.
                trimString = trimString.substring(0, trimString.lastIndexOf(leadingAndTrailingTo, trimString.length())).trim();
            }
        }
        return trimString;
    }

    /**
     * Checks whether the string is null or blank.
     */
    public static boolean isEmpty(String stringVal) {
        // Whitespace-only strings count as empty, so isEmpty is always the opposite of isNotEmpty.
        return (stringVal == null || stringVal.trim().isEmpty());
    }

    public static boolean isNotEmpty(String stringVal) {
        return (stringVal != null && !stringVal.trim().equals(""));
    }

    public static Spannable getCommentLikeText(long countValue, String commentLikeText) {
        // The count prefix is "3 " when the count is positive and empty otherwise, so the
        // underline below starts right after it.
        Spanned s = Html.fromHtml((countValue > 0 ? countValue + " " : ""));
        // Joining with a String turns the parsed label into plain text, so any styling it had from
        // HTML is dropped and only the underline is added.
        Spannable commentLikeFormatText = new SpannableString(s.toString() + Html.fromHtml(commentLikeText));
        commentLikeFormatText.setSpan(new UnderlineSpan(), s.length(), commentLikeFormatText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return commentLikeFormatText;
    }

    public static Spannable getFollowText(boolean followState, int count) {
        // With a count of 5 the text is "Unfollow 5" or "Want Answers? 5".
        Spannable followText = new SpannableString(((followState) ? "Unfollow" : "Want Answers?") + (count > 0 ? " " + count : ""));
        // 8 and 13 are the lengths of "Unfollow" and "Want Answers?", so the first color covers
        // exactly the label.
        int index = followState ? 8 : 13;
        followText.setSpan(new ForegroundColorSpan(Color.parseColor("#9b9b9b")), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // With no count the length equals index, so the test fails and no second color span is
        // set; with a count the number and the space before it get the darker color.
        if (index < followText.length() - 1) {
            followText.setSpan(new ForegroundColorSpan(Color.parseColor("#393939")), index, followText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A StyleSpan holds only a style int, here whatever getStyle() returns, not a font family.
        followText.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, followText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return followText;
    }

    public static Spannable getColoredText(String text, String startColor, String endText, String endColor) {
        // Returns null when the text or its color is blank, so callers must handle a null result.
        if (isNotEmpty(text) && isNotEmpty(startColor)) {
            Spannable coloredText = new SpannableString(text + endText);
            // Color.parseColor throws IllegalArgumentException on a color string it cannot read.
            coloredText.setSpan(new ForegroundColorSpan(Color.parseColor(startColor)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second color is set only when both the end text and its color are non-blank;
            // otherwise the end text keeps the default color.
            if (isNotEmpty(endText) && isNotEmpty(endColor))
                coloredText.setSpan(new ForegroundColorSpan(Color.parseColor(endColor)), text.length(), coloredText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return coloredText;
        }
        return null;
    }

    public static Spannable getFormattedCountText(String suffixText, long count) {
        // A count of zero or less is left out, so 0 gives just the suffix and 4 gives "4 " plus
        // the suffix.
        Spannable formatedCountText = new SpannableString(((count > 0) ? count + " " : "") + suffixText);
        formatedCountText.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, formatedCountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return formatedCountText;
    }

    public static Spannable getFormattedCountText(long count, String label) {
        Spannable formatedCountText = new SpannableString(count + label);
        // The number covers the characters before the label: count 12 with label " answers" gives
        // length 10, so 0 to 2 is grey and bold and 2 to 10 is the label style.
        formatedCountText.setSpan(new ForegroundColorSpan((NmobApplication.instance.getResources().getColor(R.color.medium_grey_text))), 0, formatedCountText.length() - label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        formatedCountText.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), 0, formatedCountText.length() - label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        formatedCountText.setSpan(new ForegroundColorSpan((NmobApplication.instance.getResources().getColor(R.color.light_grey_text))), (formatedCountText.length() - label.length()), formatedCountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        formatedCountText.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), (formatedCountText.length() - label.length()), formatedCountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return formatedCountText;
    }

    public static Spannable getExpandableFilterText(String visibleText, String visibleTextColor, String hiddenText, String hiddenTextColor, boolean state) {
        if (isNotEmpty(visibleText) && isNotEmpty(visibleTextColor)) {
            // The last two characters are always the " -" or " +" marker, chosen by state, so
            // "Brand", "(3)" and true give "Brand(3) -".
            Spannable filterText = new SpannableString(visibleText + hiddenText + (state ? " -" : " +"));
            filterText.setSpan(new ForegroundColorSpan(Color.parseColor(visibleTextColor)), 0, visibleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The hidden text runs from the end of the visible text to two before the end, just
            // ahead of the marker; its color is not checked before parsing.
            filterText.setSpan(new ForegroundColorSpan(Color.parseColor(hiddenTextColor)), visibleText.length(), filterText.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            filterText.setSpan(new ForegroundColorSpan(Color.parseColor(visibleTextColor)), filterText.length() - 2, filterText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            filterText.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), (filterText.length() - 2), filterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return filterText;
        }
        return null;
    }

    public static Spannable getFormattedTagText(String tagText, Spanned tagCount) {
        // Joining with a String keeps only the characters of tagCount, so its own spans are not
        // carried over.
        Spannable formatedCountText = new SpannableString(tagText + tagCount);
        formatedCountText.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), 0, tagText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        formatedCountText.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), tagText.length(), formatedCountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return formatedCountText;
    }

    public static Spannable getFormattedAuthorText(String userName, String suffixText) {
        // The suffix is decoded from HTML before it is joined, but the user name is used as given.
        Spannable fromattedUserName = new SpannableString(userName + StringUtils.formatSpecialChars(suffixText));
        fromattedUserName.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fromattedUserName.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), userName.length(), fromattedUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return fromattedUserName;
    }

    public static Spannable getFormattedTopicNameText(String topicName, String answerCount, boolean relatedQuestion) {
        // The topic name is decoded from HTML, so its length below is the length of the shown
        // text, not of the markup.
        Spanned topicNameSpan = Html.fromHtml(topicName);
        Spannable topicNameText = new SpannableString(topicNameSpan + answerCount);
        // Over 85 characters, the text is cut to 85 minus the count length minus 5 and then "..."
        // and the count are added; with a 5-character count that keeps 75 characters, for 83 in
        // all.
        if (topicNameText.length() > (85)) {
            topicNameText = new SpannableString(topicNameText.subSequence(0, (85 - answerCount.length()) - 5).toString() + "..." + answerCount);
        }
        // For related questions the topic part is bold and the count regular; otherwise one
        // regular span covers everything.
        if (relatedQuestion) {
            topicNameText.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), 0, topicNameText.length() - answerCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            topicNameText.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), topicNameText.length() - answerCount.length(), topicNameText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            topicNameText.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), 0, topicNameText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Both color spans split at length minus answerCount length, which still marks the count
        // after truncation because the count is always put back at the end.
        topicNameText.setSpan(new ForegroundColorSpan((NmobApplication.instance.getResources().getColor(R.color.black))), 0, topicNameText.length() - answerCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        topicNameText.setSpan(new ForegroundColorSpan((NmobApplication.instance.getResources().getColor(R.color.search_hint_text_color))), topicNameText.length() - answerCount.length(), topicNameText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return topicNameText;
    }

    public static Spannable formatNotificationTitleText(String title) {
        // A null title becomes empty text, and the style span below is then skipped.
        Spanned titleText = Html.fromHtml((title != null) ? title : EMPTY);
        Spannable notificationTitle = new SpannableString(titleText);
        if (title != null)
            notificationTitle.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, notificationTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return notificationTitle;
    }

    public static Spanned displayCompareCouponCodeText(String couponCode) {
        if (StringUtils.isNotEmpty(couponCode)) {
            // The code is parsed from HTML along with the prefix, so markup in the coupon code is
            // rendered, not shown.
            Spannable couponCodeText = new SpannableString(Html.fromHtml("Apply Coupon: " + couponCode));
            couponCodeText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, couponCodeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 14 is the length of "Apply Coupon: ", so the CouponCodeSpan covers only the code
            // while the grey span covers the whole text.
            couponCodeText.setSpan(new CouponCodeSpan(), 14, couponCodeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return couponCodeText;
        }
        return null;
    }

    public static Spanned displayCouponCodeText(String couponCode) {
        if (StringUtils.isNotEmpty(couponCode)) {
            Spannable couponCodeText = new SpannableString(Html.fromHtml("Apply Coupon: " + couponCode));
            // The prefix and the code get two different greys, split at the 14 characters of
            // "Apply Coupon: ".
            couponCodeText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponCodeText.setSpan(new ForegroundColorSpan(Color.parseColor("#535353")), 14, couponCodeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return couponCodeText;
        }
        return null;
    }

    public static Spanned formatSpecialChars(String suffixText) {
        // Blank or null input gives null, not empty text.
        return isNotEmpty(suffixText) ? Html.fromHtml(suffixText) : null;
    }

    public static Spanned fromHtmlCompact(String source, Html.ImageGetter imageGetter,
                                          Html.TagHandler tagHandler) {
        // From API 24 the compact mode is used, which puts a single line break between block
        // elements; older versions use the legacy two-argument parser. A null source is parsed as
        // empty text on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source == null ? "" : source, Html.FROM_HTML_MODE_COMPACT, imageGetter, tagHandler);
        } else {
            return Html.fromHtml(source == null ? "" : source, imageGetter, tagHandler);
        }
    }

    // Parses the HTML and lays a centre-aligned drawable span over every image span
    public static Spanned getCentreAlignedImageTextFromHtml(String source, Html.ImageGetter imageGetter,
                                                            Html.TagHandler tagHandler) {
        // The parsed text is copied into a SpannableString so new spans can be added over it.
        Spannable spannableDescription = new SpannableString(fromHtmlCompact(source, imageGetter, tagHandler));
        for (ImageSpan span : spannableDescription.getSpans(0, spannableDescription.length(), ImageSpan.class)) {
            // The new span reuses the drawable the image getter already made for each image, and
            // it is set over the same range with flags 0; the original ImageSpan stays on the
            // text.
            CachedDrawableSpan centerAlignedDrawableSpan = new CachedDrawableSpan(span.getDrawable());
            spannableDescription.setSpan(centerAlignedDrawableSpan, spannableDescription.getSpanStart(span),
                    spannableDescription.getSpanEnd(span), 0);
        }
        // The end is cut only when the length is over 1, so subSequence(0, length - 2) never gets
        // a negative end. When the last character is a newline, it is dropped, together with a
        // newline just before it.
        if (spannableDescription.length() > 1 && spannableDescription.charAt(spannableDescription.length() - 1) == '\n')
            return new SpannableString(spannableDescription.subSequence(0, spannableDescription.length()
                    - (spannableDescription.charAt(spannableDescription.length() - 2) == '\n' ? 2 : 1)));
        else
            return spannableDescription;
    }

    public static Spanned getRelatedLinkTitle(Context context, String title) {
        // Only the decoded characters of the title are kept; its HTML styling is dropped when it
        // is joined with " im".
        Spanned relatedLinkTitle = Html.fromHtml(title);
        Spannable relatedLinkTitleText = new SpannableString(relatedLinkTitle.toString() + " im");
        // The last two characters, "im", are covered by the arrow drawable, so the space before
        // them stays as a gap between title and arrow.
        relatedLinkTitleText.setSpan(new ImageSpan(context, R.drawable.arrow_related_link, ImageSpan.ALIGN_BOTTOM), relatedLinkTitleText.length() - 2, relatedLinkTitleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return relatedLinkTitleText;
    }

    /**
     * Returns the value of the origin parameter of the url, or null if it has none.
     */
    public static String getOriginParamFromUrl(String url) {
        // Blank input and a url without "origin=" both return null.
        if (isNotEmpty(url)) {
            if (url.contains(ORIGIN_PARAM)) {
                // Only the first "origin=" is used; the value runs to the next '&' or to the end,
                // so "a=1&origin=home&b=2" gives "home" and "a=1&origin=" gives an empty string.
                // The value is not URL-decoded.
                int indexOffset = url.indexOf(ORIGIN_PARAM) + ORIGIN_PARAM.length();
                int indexSuffix = url.indexOf("&", indexOffset);
                if (indexSuffix < 0) {
                    indexSuffix = url.length();
                }
                return url.substring(indexOffset, indexSuffix);
            }
        }
        return null;
    }

    public static Spannable getRepliesSummaryText(String topicName, String topicSummary, long count) {
        // A non-blank topic name is decoded and followed by ": ", and that separator is bold along
        // with the name.
        Spannable topicNameText = new SpannableString(isNotEmpty(topicName) ? Html.fromHtml(topicName) + ": " : EMPTY);
        Spannable topicSummaryText = new SpannableString(isNotEmpty(topicSummary) ? Html.fromHtml(topicSummary) : EMPTY);
        // Summaries over 85 characters keep their first 82 and get "...", for exactly 85.
        if (topicSummaryText.length() > (85)) {
            topicSummaryText = new SpannableString(topicSummaryText.subSequence(0, 85 - 3).toString() + "...");
        }
        // The others text names the count minus one, so 3 replies give the resource string
        // formatted with 2; a count of 1 or less adds nothing.
        Spannable otherText = new SpannableString((count > 1) ? NmobApplication.instance.getResources().getString(R.string.others_text, count - 1) : EMPTY);
        Spannable replyText = new SpannableString(Html.fromHtml(topicNameText.toString() + topicSummaryText.toString()) + otherText.toString());
        // The bold range ends at the topic part's length and the color range starts at the others
        // text's length from the end, both taken from the parts before the joined text was parsed.
        replyText.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), 0, topicNameText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        replyText.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), topicNameText.length(), replyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        replyText.setSpan(new ForegroundColorSpan((NmobApplication.instance.getResources().getColor(R.color.replies_others_text_color))), (replyText.length() - otherText.length()), replyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return replyText;
    }

    public static Spannable getQnaSearchHeaderText(String searchValue, String quoteName, long count) {
        // The count is written as plain decimal digits, so its span range is the length of
        // Long.toString(count): 42 gives 0 to 2.
        Spannable searchText = new SpannableString(count + searchValue + quoteName);
        searchText.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), 0, Long.toString(count).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchText.setSpan(new ForegroundColorSpan((NmobApplication.instance.getResources().getColor(R.color.qna_search_count_color))), 0, Long.toString(count).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The middle range runs from the end of the count to the start of the quote name, so it
        // holds exactly the search value.
        searchText.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), Long.toString(count).length(), searchText.length() - quoteName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchText.setSpan(new ForegroundColorSpan((NmobApplication.instance.getResources().getColor(R.color.light_grey_text))), Long.toString(count).length(), searchText.length() - quoteName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchText.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), searchText.length() - quoteName.length(), searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchText.setSpan(new ForegroundColorSpan((NmobApplication.instance.getResources().getColor(R.color.dark_grey_text))), searchText.length() - quoteName.length(), searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return searchText;
    }

    public static Spannable getShortAnswerText(String shortAnswerDefault, String shortDescription) {
        // The whole text is parsed from the joined HTML, and the default part is parsed alone on
        // the next line only to find where the bold part ends.
        Spannable shortAnswerText = new SpannableString(Html.fromHtml(shortAnswerDefault + shortDescription));
        Spanned shortAnswerDefaultText = Html.fromHtml(shortAnswerDefault);
        shortAnswerText.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), 0, shortAnswerDefaultText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        shortAnswerText.setSpan(new ForegroundColorSpan((NmobApplication.instance.getResources().getColor(R.color.nineOneBrand))), 0, shortAnswerDefaultText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        shortAnswerText.setSpan(new StyleSpan(FontUtils.getRobotoLightFont().getStyle()), shortAnswerDefaultText.length(), shortAnswerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        shortAnswerText.setSpan(new ForegroundColorSpan((NmobApplication.instance.getResources().getColor(R.color.medium_grey_text))), shortAnswerDefaultText.length(), shortAnswerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return shortAnswerText;
    }

    public static Spannable getQnaSearchFooterText(String suggestionHint, String moreText) {
        // The hint is used as given and only the more text is parsed, so the split at the hint's
        // length lines up with the joined text.
        Spannable suggestionHintText = new SpannableString(suggestionHint + Html.fromHtml(moreText));
        suggestionHintText.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), 0, suggestionHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        suggestionHintText.setSpan(new ForegroundColorSpan((NmobApplication.instance.getResources().getColor(R.color.qna_search_bottom_bar_text_color))), 0, suggestionHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        suggestionHintText.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), suggestionHint.length(), suggestionHintText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        suggestionHintText.setSpan(new ForegroundColorSpan(Color.BLACK), suggestionHint.length(), suggestionHintText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return suggestionHintText;
    }

    public static String getColoredText(String text, String color) {
        // The font tag is written with &lt; and &gt; entities. One HTML decode turns it into
        // literal tag text, and it only acts as markup if that text is parsed as HTML again.
        return isNotEmpty(text) ? "&lt;font color = " + color + "&gt;" + text + "&lt;/font&gt;" : text;
    }

    public static void printCurrentTime(String from) {
    }

    public static String getUnicodeString(String str) {
        // Null and whitespace-only strings are returned unchanged, so a lone tab is not escaped.
        if (!isNotEmpty(str)) {
            return str;
        }
        StringBuffer ostr = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            if ((str.charAt(i) >= 0x0020) && (str.charAt(i) <= 0x007e)) {
                ostr.append(str.charAt(i));
            } else {
                ostr.append("\\u");
                String strHex = Integer.toHexString(str.charAt(i) & 0xFFFF);
                // Hex strings shorter than four digits get leading zeros up to four.
                for (int j = 0; j < 4 - strHex.length(); j++)
                    ostr.append("0");
                ostr.append(strHex.toLowerCase());
            }
        }
        return (new String(ostr));
    }

    public static Spanned displayBuyFromText(String buyFrom) {
        if (isNotEmpty(buyFrom)) {
            Spannable buyFromText = new SpannableString(Html.fromHtml("Buy from " + buyFrom));
            // 9 is the length of "Buy from ", so the first color covers the prefix and the second
            // covers the seller name.
            buyFromText.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            buyFromText.setSpan(new ForegroundColorSpan(Color.parseColor("#e96439")), 9, buyFromText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return buyFromText;
        }
        return null;
    }

    public static String displayLikes(int likeCount) {
        // Negative counts are treated as zero; 0 gives "Like", 1 gives "1 Like" and 5 gives "5
        // Likes".
        likeCount = Math.max(0, likeCount);
        if (likeCount == 0)
            return "Like";
        else if (likeCount == 1)
            return likeCount + " Like";
        return likeCount + " Likes";
    }

    public static String displayComments(int commentCount) {
        // Negative counts are treated as zero; 0 gives "Comment", 1 gives "1 Comment" and 3 gives
        // "3 Comments".
        commentCount = Math.max(0, commentCount);
        if (commentCount == 0)
            return "Comment";
        else if (commentCount == 1)
            return commentCount + " Comment";
        return commentCount + " Comments";
    }

    public static Spannable formatSearchProductsCountText(long resultsCount, String nameHint, String searchQuery) {
        // The US integer format always groups with commas in threes, whatever the device locale,
        // so 12345 becomes "12,345".
        NumberFormat formatter = NumberFormat.getIntegerInstance(Locale.US);
        String formatedResultsCount = formatter.format(resultsCount);
        // A blank name hint falls back to "product"; either way an "s" is added, so 12345, blank
        // hint and "shoes" give "12,345 products found for shoes".
        Spannable foundResults = new SpannableString(formatedResultsCount + " " + (!isNotEmpty(nameHint)
                ? "product" : nameHint) + "s found for " + searchQuery);
        foundResults.setSpan(new ForegroundColorSpan(Color.BLACK), 0, formatedResultsCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The middle range runs from the end of the number to the start of the query, covering the
        // noun and "found for".
        foundResults.setSpan(new ForegroundColorSpan((NmobApplication.instance.getResources().getColor(R.color.header_title_text_color))), formatedResultsCount.length(), foundResults.length() - searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        foundResults.setSpan(new ForegroundColorSpan(Color.BLACK), foundResults.length() - searchQuery.length(), foundResults.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        foundResults.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), 0, formatedResultsCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        foundResults.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), formatedResultsCount.length(), foundResults.length() - searchQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        foundResults.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), foundResults.length() - searchQuery.length(), foundResults.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return foundResults;
    }

    public static Spanned displayNumberInRupees(String expectedMinPrice, String rupeeString, String color) {
        DecimalFormat formatter = new DecimalFormat("##,##,##0");
        String price = formatter.format(Double.parseDouble(expectedMinPrice));
        // The color is used twice, in the font tag and, when non-blank, as a span over the whole
        // text; a null rupeeString adds nothing after the number.
        Spanned rupeeText = Html.fromHtml("<font color =  " + color + ">₹ " + price + ((rupeeString == null) ? "" : rupeeString) + "</font>");
        Spannable minPriceText = new SpannableString(rupeeText);
        if (isNotEmpty(color)) {
            minPriceText.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, minPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return minPriceText;
    }

    public static Spanned displayNumberInRupees(String expectedMinPrice, String scorePrepend, String numberColor, String scorePrependColor) {
        DecimalFormat formatter = new DecimalFormat("##,##,##0");
        String price = formatter.format(Double.parseDouble(expectedMinPrice));
        Spanned rupeeText = Html.fromHtml("<font color =  " + scorePrependColor + ">" + scorePrepend + "</font><b><font color =  " + numberColor + ">₹ " + price + "</font></b>");
        Spannable minPriceText = new SpannableString(rupeeText);
        // The spans split at the raw length of scorePrepend, which lines up with the parsed text
        // only when HTML decoding leaves that prefix's length unchanged.
        if (isNotEmpty(scorePrependColor) && isNotEmpty(numberColor)) {
            minPriceText.setSpan(new ForegroundColorSpan(Color.parseColor(scorePrependColor)), 0, scorePrepend.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            minPriceText.setSpan(new ForegroundColorSpan(Color.parseColor(numberColor)), scorePrepend.length(), minPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return minPriceText;
    }

    public static String join(Collection collection, String separator) {
        // A null collection gives null, not an empty string.
        if (collection == null)
            return null;
        return StringUtils.join(collection.iterator(), separator);
    }

    private static String join(Iterator iterator, String separator) {
        // handle null, zero and one elements before building a buffer
        if (iterator == null) {
            return null;
        }
        if (!iterator.hasNext()) {
            return EMPTY;
        }
        Object first = iterator.next();
        if (!iterator.hasNext()) {
            // A single null element gives an empty string rather than null.
            return first == null ? EMPTY : first.toString();
        }

        // two or more elements
        StringBuffer buf = new StringBuffer(256); // Java default is 16,
        // probably too small
        if (first != null) {
            buf.append(first);
        }

        while (iterator.hasNext()) {
            if (separator != null) {
                buf.append(separator);
            }
            // Null elements add nothing between their separators, so "a", null and "c" joined with
            // "," give "a,,c"; a null separator joins with nothing.
            Object obj = iterator.next();
            if (obj != null) {
                buf.append(obj);
            }
        }
        return buf.toString();
    }

    public static Spanned displayNumberInRupees(String expectedMinPrice, String scorePrepend, String remainingText, String numberColor, String scorePrependColor, String remainingTextColor) {
        DecimalFormat formatter = new DecimalFormat("##,##,##0");
        String price = formatter.format(Double.parseDouble(expectedMinPrice));
        Spanned rupeeText = Html.fromHtml("<font color =  " + scorePrependColor + ">" +
                scorePrepend + "</font><b><font color =  " + numberColor + ">₹ " + price + "</font></b>" + "<font color =  " + remainingTextColor + "> " + remainingText + "</font>");
        Spannable minPriceText = new SpannableString(rupeeText);
        // The three color spans are set only when all three colors are non-blank; otherwise only
        // the font tags color the text.
        if (isNotEmpty(scorePrependColor) && isNotEmpty(numberColor) && isNotEmpty(remainingTextColor)) {
            minPriceText.setSpan(new ForegroundColorSpan(Color.parseColor(scorePrependColor)), 0, scorePrepend.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            minPriceText.setSpan(new ForegroundColorSpan(Color.parseColor(numberColor)), scorePrepend.length(), minPriceText.length() - remainingText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            minPriceText.setSpan(new ForegroundColorSpan(Color.parseColor(remainingTextColor)), minPriceText.length() - remainingText.length(), minPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return minPriceText;
    }

    public static Spanned getExpertVerdict(String verdict) {
        Spanned verdictText = Html.fromHtml(verdict);
        // The verdict is decoded before it is added, so the split below at its length from the end
        // leaves exactly "Verdict - " in the medium style.
        Spannable expertVerdictText = new SpannableString("Verdict - " + verdictText);
        expertVerdictText.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, expertVerdictText.length() - verdictText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        expertVerdictText.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), expertVerdictText.length() - verdictText.length(), expertVerdictText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return expertVerdictText;
    }

    public static Spanned appendCompulsory(String hint){
        // The hint is parsed as HTML and followed by " *" in the color #f21a1a to mark a required
        // field.
        return Html.fromHtml(hint+"<font color =  #f21a1a> *</font>   ");
    }
}

/*
 * Builds share choosers for an app link. A generic send intent is the chooser target, and
 * installed send-capable apps whose package names match a short list get their own explicitly
 * targeted intents. Each of these carries text suited to that app and is placed first via
 * EXTRA_INITIAL_INTENTS. getIntentForShare returns the chooser, share starts it with optional HTML
 * and custom Gmail text, and shareOnEmail opens a mail composer directly.
 */
package com.calberen.utils.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Html;

import com.calberen.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Class responsible for sharing app link/text to social media/Mail
 */
public class ShareUtils {

    /**
     * Returns the chooser without starting it, so the caller launches it. An empty subject is
     * replaced by a default before the body is built.
     */
    public static Intent getIntentForShare(Context context, String subject, String appLink) {
        LabeledIntent[] extraIntents = null;
        if (!StringUtils.isNotEmpty(subject)) {
            subject = "Acmefone ";
        }

        // With subject Deal and link L, the body is Deal, a newline, then L.
        String txtBody = subject + "\n" + appLink;

        context.getResources();

        final Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        if (subject != null) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(subject));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, Html.fromHtml(subject));

            // This replaces the HTML EXTRA_TEXT put above, since extras keep one value per key;
            // the subject extra stays HTML.
            emailIntent.putExtra(Intent.EXTRA_TEXT, txtBody);
            emailIntent.setType("text/plain");
        }

        PackageManager pm = context.getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        Intent openInChooser = Intent.createChooser(emailIntent, subject);

        // Lists every activity that accepts plain-text ACTION_SEND; the per-app intents are picked
        // from this pool.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            // The first matching substring decides the branch, so a package name containing
            // several of these words follows the earliest test.
            if (packageName.contains("android.email")) {
                emailIntent.setPackage(packageName);
            } else if (packageName.contains("twitter") || packageName.contains("facebook") || packageName.contains("mms")
                    || packageName.contains("android.gm") || packageName.contains("com.whatsapp")) {
                Intent intent = new Intent();
                // Pointing the intent at the exact activity makes the chooser open that app
                // directly instead of resolving it again.
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                if (packageName.contains("twitter")) {
                    intent.putExtra(Intent.EXTRA_TEXT, txtBody);

                } else if (packageName.contains("facebook")) {
                    // The Facebook branch sends only the link, without the subject text.
                    intent.putExtra(Intent.EXTRA_TEXT, appLink);
                } else if (packageName.contains("mms")) {
                    intent.putExtra(Intent.EXTRA_TEXT, txtBody);
                } else if (packageName.contains("android.gm")) {
                    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(txtBody));
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    // The message/rfc822 type marks this as an email for the Gmail branch, which
                    // also receives a subject.
                    intent.setType("message/rfc822");
                } else if (packageName.contains("com.whatsapp")) {
                    intent.putExtra(Intent.EXTRA_TEXT, txtBody);
                }

                // LabeledIntent carries the app's own label and icon, so the chooser shows it like
                // a normal entry.
                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            }

        }

        extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
        // Initial intents are shown ahead of the chooser's own matches for the target intent.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        return openInChooser;
    }

    /**
     * Shares with HTML-rendered Gmail text and the default check-out-this-link message.
     */
    public static void share(Context context, String subject, String appLink) {
        share(context, subject, appLink, true, null);
    }

    /**
     * Does nothing for a null context or an empty body. The mailto: data limits matches to email
     * apps, and the activity starts only if one resolves, so no ActivityNotFoundException is
     * thrown when none is installed.
     */
    public static void shareOnEmail(Context context, String[] mailIds, String subject, String bodyText) {
        if (context == null || !StringUtils.isNotEmpty(bodyText)) {
            return;
        }
        Intent sendEmail = new Intent(Intent.ACTION_SENDTO);
        sendEmail.setData(Uri.parse("mailto:"));
        sendEmail.putExtra(Intent.EXTRA_EMAIL, mailIds);
        sendEmail.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendEmail.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(bodyText));
        if (sendEmail.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(sendEmail);
        }
    }

    /**
     * Uses the same per-app targeting as getIntentForShare but starts the chooser itself. The
     * Gmail entry carries specialMessage plus the link, or a fixed check-out-this-link line, as
     * HTML or plain text depending on addHtml.
     */
    public static void share(Context context, String subject, String appLink, boolean addHtml, String specialMessage) {
        String txtBody = subject + "\n" + appLink;
        String txtBodyWithUrl = null;
        if (StringUtils.isNotEmpty(specialMessage)) {
            txtBodyWithUrl = specialMessage + "\n" + appLink;
        } else {
            txtBodyWithUrl = "Check out this link :- " + appLink;
        }

        context.getResources();

        final Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(subject));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, Html.fromHtml(subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT, txtBody);
        emailIntent.setType("text/plain");

        PackageManager pm = context.getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        Intent openInChooser = Intent.createChooser(emailIntent, subject);

        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            if (packageName.contains("android.email")) {
                emailIntent.setPackage(packageName);
            } else if (packageName.contains("twitter") || packageName.contains("facebook") || packageName.contains("mms")
                    || packageName.contains("android.gm") || packageName.contains("com.whatsapp")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                if (packageName.contains("twitter")) {
                    intent.putExtra(Intent.EXTRA_TEXT, txtBody);

                } else if (packageName.contains("facebook")) {
                    intent.putExtra(Intent.EXTRA_TEXT, appLink);
                } else if (packageName.contains("mms")) {
                    intent.putExtra(Intent.EXTRA_TEXT, txtBody);
                } else if (packageName.contains("android.gm")) {
                    // The casts give both branches of the conditional the type CharSequence, so
                    // one putExtra overload accepts either the Spanned or the String.
                    intent.putExtra(Intent.EXTRA_TEXT, addHtml ? (CharSequence) Html.fromHtml(txtBodyWithUrl) : (CharSequence) txtBodyWithUrl);
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.setType("message/rfc822");
                } else if (packageName.contains("com.whatsapp")) {
                    intent.putExtra(Intent.EXTRA_TEXT, txtBody);
                }

                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            }

        }

        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        context.startActivity(openInChooser);
    }
}

/*
 * Recycler view row that renders one notification. The constructor binds its views and sets fonts
 * once, so bind only sets content. bind fills the title and text, and decides whether the text
 * shows as a plain description or as an action label. It also sets a relative date, colours and a
 * read marker by read state, and an icon. The icon comes from the notification's large icon URL
 * when one is set. Otherwise a per-type read or unread icon is loaded on the thread pool.
 */
package com.calberen.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.utils.notification.NotificationImageUtils;

import app.notification.NotificationData;

import task.async.ImageLoadTask;

public class NotificationListItemHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_notification_item_title)
    TextView tvTitle;

    @InjectView(R.id.tv_notification_item_description)
    TextView tvDescription;

    @InjectView(R.id.tv_notification_item_date)
    TextView tvDate;

    @InjectView(R.id.iv_notification_item_read)
    ImageView ivRead;

    @InjectView(R.id.iv_notification_item_icon)
    ImageView ivIcon;

    @InjectView(R.id.tv_notification_action_text)
    TextView tvActionText;

    public NotificationListItemHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        applyFonts();
    }

    /**
     * The action label uses the medium font, while the other three text views use the regular one.
     */
    private void applyFonts() {
        tvDate.setTypeface(FontUtils.getRobotoRegularFont());
        tvTitle.setTypeface(FontUtils.getRobotoRegularFont());
        tvDescription.setTypeface(FontUtils.getRobotoRegularFont());
        tvActionText.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bind(Context context, NotificationData data) {
        tvTitle.setText(StringUtils.formatSpecialChars(data.title));
        tvDescription.setText(StringUtils.formatSpecialChars(data.text));
        // Both views get the same text; the CTA check below decides which of the two is visible.
        tvActionText.setText(StringUtils.formatSpecialChars(data.text));
        // The text is shown as an action label when it matches one of the server's CTA texts
        boolean isActionPresent = false;
        // Example: text "buy now" matches a CTA "Buy Now" ignoring case, so the action label shows
        // and the description hides; with no server response the description shows.
        if (StringUtils.isNotEmpty(data.text) && (ServerVariableUtils.serverVariableResponse != null && !AppCollectionUtils.isEmpty(ServerVariableUtils.serverVariableResponse.notificationCTATexts))) {
            for (String ctaText : ServerVariableUtils.serverVariableResponse.notificationCTATexts) {
                if (data.text.equalsIgnoreCase(ctaText)) {
                    isActionPresent = true;
                    break;
                }
            }
        }
        tvDescription.setVisibility(isActionPresent ? View.GONE : View.VISIBLE);
        tvActionText.setVisibility(isActionPresent ? View.VISIBLE : View.GONE);
        tvDate.setText(StringUtils.displayLongInRelativeTime(Long.valueOf(data.timeStamp)));

        // Unread items get darker text colours and a visible read marker; read items get lighter
        // colours and an invisible marker that still keeps its space in the layout.
        if (!data.read) {
            tvTitle.setTextColor(context.getResources().getColor(R.color.header_content_black));
            tvDescription.setTextColor(context.getResources().getColor(R.color.notification_desc_unread_color));
            tvActionText.setTextColor(context.getResources().getColor(R.color.finder_header_text_color));
            ivRead.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(data.largeIcon)) {
                ivIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                PicassoUtils.getInstance().loadImage(ivIcon, data.largeIcon);
            } else {
                ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Without a large icon, ImageLoadTask loads the unread icon for the notification
                // type on the shared pool executor; FIT_CENTER keeps the whole icon visible,
                // whereas large icons are cropped to fill.
                new ImageLoadTask(context, ivIcon, NotificationImageUtils.getUnReadIconURlForType(data.notificationType)).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR, new Button[0]);
            }
        } else {
            tvTitle.setTextColor(context.getResources().getColor(R.color.search_hint_text_color));
            tvDescription.setTextColor(context.getResources().getColor(R.color.notification_desc_read_color));
            tvActionText.setTextColor(context.getResources().getColor(R.color.search_hint_text_color));
            ivRead.setVisibility(View.INVISIBLE);
            if (StringUtils.isNotEmpty(data.largeIcon)) {
                ivIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                PicassoUtils.getInstance().loadImage(ivIcon, data.largeIcon);
            } else {
                ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Same as the unread branch, but loads the read icon for the notification type.
                new ImageLoadTask(context, ivIcon, NotificationImageUtils.getReadIconURlForType(data.notificationType)).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR, new Button[0]);
            }
        }
    }
}

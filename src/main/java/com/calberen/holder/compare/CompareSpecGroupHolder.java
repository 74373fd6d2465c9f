/*
 * Fills one specification group on a compare screen. A bold heading is taken from the first
 * option's display name. Then one inflated TextView per option is added to an expandable
 * container. Option values are parsed as HTML, and any inline images are sized through a
 * UrlImageParser.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.detail.spec.SpecGroupOption;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.UrlImageParser;
import com.calberen.view.compare.ExpandableTextGroupView;

import java.util.List;

import ui.widget.ScoreUtils;

public class CompareSpecGroupHolder {


    @InjectView(R.id.spec_group_heading)
    TextView specGroupTitle;

    @InjectView(R.id.spec_group_options)
    ExpandableTextGroupView llSpecConatiner;

    public CompareSpecGroupHolder(View itemView) {
        ButterKnife.inject(this, itemView);
        specGroupTitle.setTypeface(FontUtils.getRobotoBoldFont());

    }

    /**
     * A null or empty list leaves the views untouched. Null entries are skipped. The heading comes
     * only from the first entry, so a null first entry, or one with an empty name, leaves the
     * heading unset.
     */
    public void bindSpecOptions(Context context, List<SpecGroupOption> optionList) {
        if (optionList != null && optionList.size() > 0) {
            if (optionList.get(0) != null && StringUtils.isNotEmpty(optionList.get(0).getDisplayName()))
                specGroupTitle.setText(Html.fromHtml(optionList.get(0).getDisplayName()));
            // Inline images in spec values are drawn as 15dp squares
            int imageSize = ((int) ScoreUtils.dpToPx(15.0F, context));
            LayoutInflater layoutInflator = LayoutInflater.from(context);

            for (SpecGroupOption option : optionList) {
                if (option == null)
                    continue;

                // Inflated with attachToRoot false; the view joins the container only through
                // addItem.
                TextView txtOption = (TextView) layoutInflator.inflate(R.layout.compare_spec_option_item_layout, llSpecConatiner, false);
                txtOption.setTypeface(FontUtils.getRobotoRegularFont());

                // An option with an empty value keeps the layout's default text, but its view is
                // still added.
                if (StringUtils.isNotEmpty(option.getDisplayValue())) {
                    txtOption.setText(Html.fromHtml(option.getDisplayValue(), new UrlImageParser(txtOption, context, imageSize, imageSize), null));
                }
                llSpecConatiner.addItem(txtOption);
            }

        }
    }


}

/*
 * Binds the card item fragment's four views (image, title, description and external-link icon)
 * from the source by id, each required, and reset nulls all four.
 */
package com.calberen.fragment.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class CardItemFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CardItemFragment target, Object source) {
    View view;
    // Each lookup passes the field's description, so a missing id reports which field failed.
    view = finder.findRequiredView(source, R.id.card_img, "field 'cardImg'");
    target.cardImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.card_title, "field 'cardTitle'");
    target.cardTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_desc, "field 'cardDesc'");
    target.cardDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.external_link_icon, "field 'externalLinkIcon'");
    target.externalLinkIcon = (ImageView) view;
  }

  public static void reset(CardItemFragment target) {
    target.cardImg = null;
    target.cardTitle = null;
    target.cardDesc = null;
    target.externalLinkIcon = null;
  }
}

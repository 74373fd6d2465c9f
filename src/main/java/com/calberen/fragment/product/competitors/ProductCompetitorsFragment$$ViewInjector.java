/*
 * Binds and releases ProductCompetitorsFragment's section container. Its field
 * competitorSectionsContainer maps to R.id.headers_container, the same id the fragment adds child
 * header fragments into.
 */
package com.calberen.fragment.product.competitors;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductCompetitorsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.product.competitors.ProductCompetitorsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headers_container, "field 'competitorSectionsContainer'");
    target.competitorSectionsContainer = (LinearLayout) view;
  }

  public static void reset(com.calberen.fragment.product.competitors.ProductCompetitorsFragment target) {
    target.competitorSectionsContainer = null;
  }
}

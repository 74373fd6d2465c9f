/*
 * Binds the views of a compare-products layout to the fields of a CompareProductBoxHolder and
 * routes their clicks to its handler methods, using ButterKnife's Finder to look each id up under
 * source. inject fills the fields and attaches the listeners, and reset later nulls every field
 * inject set, so the holder no longer references the views. Required views are fetched first with
 * findRequiredView, then the optional add-device and container views with findOptionalView, whose
 * result can be null. Each listener captures target, so clicks reach whichever holder was passed
 * to inject.
 */
package com.calberen.holder.compare;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

/**
 * Holds only static methods; the holder's fields are package-visible, so this class, in the same
 * package, can assign them directly.
 */
public class CompareProductBoxHolder$$ViewInjector {
  /**
   * source is the root the Finder searches, such as the View the holder constructors pass in.
   * target must be non-null because every listener below dereferences it when a click arrives.
   */
  public static void inject(ButterKnife.Finder finder, final CompareProductBoxHolder target, Object source) {
    // view is reused for each lookup that needs both a field assignment and a click listener. The
    // cast to the field type comes after the lookup, so a view of another class fails with a
    // ClassCastException.
    View view;
    // Each product name text opens the product picker for its own slot. The quoted string is the
    // description findRequiredView uses when it reports the missing view.
    view = finder.findRequiredView(source, R.id.tv_compare_home_first_phone, "field 'tvFirstPhone'");
    target.tvFirstPhone = (TextView) view;
    // DebouncingOnClickListener passes only the first of a burst of rapid clicks to doClick, so
    // one quick double tap cannot start the picker twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.PickProductClicked();
        }
      });
    // Slots two to four repeat the same pattern. The ids, fields and handlers must stay paired by
    // slot number, or a click would open the picker for a different slot.
    view = finder.findRequiredView(source, R.id.tv_compare_home_second_product, "field 'tvSecondPhone'");
    target.tvSecondPhone = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.SecondProductClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_compare_home_third_product, "field 'tvThirdPhone'");
    target.tvThirdPhone = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.PickThirdProductClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_compare_home_fourth_product, "field 'tvFourthPhone'");
    target.tvFourthPhone = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.PickFourthProductClicked();
        }
      });
    // The product images are only stored and get no listener; refreshViews later fills them and
    // shows or hides them.
    target.ivFirst = (ImageView) finder.findRequiredView(source, R.id.iv_compare_home_first_product, "field 'ivFirst'");
    target.ivSecond = (ImageView) finder.findRequiredView(source, R.id.iv_compare_home_second_product, "field 'ivSecond'");
    target.ivThird = (ImageView) finder.findRequiredView(source, R.id.iv_compare_home_third_product, "field 'ivThird'");
    target.ivFourth = (ImageView) finder.findRequiredView(source, R.id.iv_compare_home_fourth_product, "field 'ivFourth'");
    // Each delete icon clears its slot through the matching delete handler. refreshViews hides the
    // icon while its slot is empty.
    view = finder.findRequiredView(source, R.id.b_compare_home_product_one_delete, "field 'bDeleteOne' and method 'onFirstProductDeleteClicked'");
    target.bDeleteOne = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onFirstProductDeleteClicked(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.b_compare_home_product_two_delete, "field 'bDeleteTwo' and method 'onSecondProductDeleteClicked'");
    target.bDeleteTwo = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onSecondProductDeleteClicked(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.b_compare_home_product_three_delete, "field 'bDeleteThree' and method 'onThirdProductDeleteClicked'");
    target.bDeleteThree = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onThirdProductDeleteClicked(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.b_compare_home_product_four_delete, "field 'bDeleteFour' and method 'onFourthProductDeleteClicked'");
    target.bDeleteFour = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onFourthProductDeleteClicked(
          );
        }
      });
    // The compare button and the third and fourth boxes get no listener here.
    // CompareProductBoxHolder.refreshViews installs the button's listener and toggles the boxes'
    // visibility.
    target.compareButton = (Button) finder.findRequiredView(source, R.id.compareButton, "field 'compareButton'");
    target.thirdCompareBox = (LinearLayout) finder.findRequiredView(source, R.id.thirdCompareBox, "field 'thirdCompareBox'");
    target.fourthCompareBox = (LinearLayout) finder.findRequiredView(source, R.id.fourthCompareBox, "field 'fourthCompareBox'");
    // Optional lookups return null when the layout lacks these ids, and the holder checks each of
    // these fields for null before using it.
    target.firstAddDeviceTv = (TextView) finder.findOptionalView(source, R.id.add_device_tv_first);
    target.secondAddDeviceTv = (TextView) finder.findOptionalView(source, R.id.add_device_tv_second);
    target.thirdAddDeviceTv = (TextView) finder.findOptionalView(source, R.id.add_device_tv_third);
    target.fourthAddDeviceTv = (TextView) finder.findOptionalView(source, R.id.add_device_tv_fourth);
    // A listener is attached only when the optional view exists, because calling
    // setOnClickListener on null would throw.
    view = finder.findOptionalView(source, R.id.add_device_btn_first);
    target.firstAddDeviceLl = (LinearLayout) view;
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View clicked
          ) {
            target.pickFirstProductClicked();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.add_device_btn_second);
    target.secondAddDeviceLl = (LinearLayout) view;
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View clicked
          ) {
            target.pickSecondProductClicked();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.add_device_btn_third);
    target.thirdAddDeviceLl = (LinearLayout) view;
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View clicked
          ) {
            target.pickThirdProductClicked();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.add_device_btn_fourth);
    target.fourthAddDeviceLl = (LinearLayout) view;
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View clicked
          ) {
            target.pickFourthProductClicked();
          }
        });
    }
    // The four container views are looked up only for their clicks and stored in no field, so
    // reset has nothing to clear for them. Their handlers reopen the picker for that slot.
    view = finder.findOptionalView(source, R.id.firstCompareBoxCont);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View clicked
          ) {
            target.replaceFirstProductClicked();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.secondCompareBoxCont);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View clicked
          ) {
            target.replaceSecondProductClicked();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.thirdCompareBoxCont);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View clicked
          ) {
            target.replaceThirdProductClicked();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.fourthCompareBoxCont);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View clicked
          ) {
            target.replaceFourthProductClicked();
          }
        });
    }
  }

  /**
   * Nulls every field inject assigned, which drops the holder's references to the views. Listeners
   * already set on those views stay attached and still reference target.
   */
  public static void reset(CompareProductBoxHolder target) {
    target.tvFirstPhone = null;
    target.tvSecondPhone = null;
    target.tvThirdPhone = null;
    target.tvFourthPhone = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThird = null;
    target.ivFourth = null;
    target.bDeleteOne = null;
    target.bDeleteTwo = null;
    target.bDeleteThree = null;
    target.bDeleteFour = null;
    target.compareButton = null;
    target.thirdCompareBox = null;
    target.fourthCompareBox = null;
    target.firstAddDeviceTv = null;
    target.secondAddDeviceTv = null;
    target.thirdAddDeviceTv = null;
    target.fourthAddDeviceTv = null;
    target.firstAddDeviceLl = null;
    target.secondAddDeviceLl = null;
    target.thirdAddDeviceLl = null;
    target.fourthAddDeviceLl = null;
  }
}

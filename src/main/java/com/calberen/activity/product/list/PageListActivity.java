/*
 * Hosts a single PageListFragment, built from the endPoint and tabParam fields of the base
 * activity, with the up button enabled. The fragment is added with commitAllowingStateLoss, so the
 * add goes through even after state has been saved. The activity stays registered on AppBus from
 * onCreate until onDestroy.
 */
package com.calberen.activity.product.list;

import android.os.Bundle;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.fragment.product.list.PageListFragment;

public class PageListActivity extends NMobFragmentActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.setDisplayHomeAsUpEnabled(true);
        PageListFragment pageListFragment= PageListFragment.newInstance(endPoint,tabParam);
        getSupportFragmentManager().beginTransaction().add(R.id.inner_page_list_container,pageListFragment).commitAllowingStateLoss();
        AppBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onCreate, so the bus keeps no reference to the
        // destroyed activity.
        AppBus.getInstance().unregister(this);
    }

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_page_list_layout;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }



}

package com.calberen.activity.product.list;

import android.os.Bundle;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.fragment.product.list.PageListFragment;

/**
 * Hosts a PageListFragment built from the inherited endPoint and tabParam.
 */
public class PageListActivity extends NMobFragmentActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.w(true);
        PageListFragment pageListFragment= PageListFragment.newInstance(endPoint,tabParam);
        getSupportFragmentManager().p().b(R.id.inner_page_list_container,pageListFragment).j();
        // Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
        AppBus.getInstance().j(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().l(this);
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

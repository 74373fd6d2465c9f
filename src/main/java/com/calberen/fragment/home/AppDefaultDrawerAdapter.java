/*
 * Feeds an expandable navigation drawer from a list of MenuItem groups, whose sub-items become
 * child rows. getGroupView chooses a row style from the item's type and display flags: a +1 button
 * row, a hidden separator, a category header, or a clickable entry with an expand arrow, a badge
 * or an item count. Group rows are recycled through a MenuHolder kept in the view tag, and child
 * rows through their TextView tag. Resources come from the strong context, while inflating group
 * rows and handling their clicks go through the weak reference, so setContextRef must run before
 * any group row is drawn.
 */
package com.calberen.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.plus.PlusOneButton;
import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.response.menu.MenuItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.ImageCacheUtils;
import com.calberen.utils.image.PicassoUtils;

import app.analytics.AnalyticsHelper;
import app.menu.MenuRegistry;
import ui.widget.ScoreUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class AppDefaultDrawerAdapter extends BaseExpandableListAdapter {
	List<MenuItem> menuItems;
	Context context;
	/**
	 * Set only by setContextRef. getGroupView and the row click handler dereference it without a
	 * check, and get() returns null once the context is collected.
	 */
	private  WeakReference<Context> contextRef;
	
	public AppDefaultDrawerAdapter(Context context, List<MenuItem> menuItems){
		this.context = context;
		this.menuItems = menuItems;
	}
	
	
	/**
	 * The check reads MenuRegistry.leftMenuItems, not the argument: when the registry list is null
	 * or empty, the call is ignored, the old list stays and no refresh happens.
	 */
	public void setMenuItems(List<MenuItem> menuItems){
		if(MenuRegistry.leftMenuItems !=null &&
				MenuRegistry.leftMenuItems.size() > 0){
			this.menuItems = menuItems;
			notifyDataSetChanged();
		}
	}
	  
	//Cached views can be used using this
	
	static class MenuHolder{
		/**
		 * Fills the seven annotated fields from the inflated row, and each id must exist in that
		 * row.
		 */
		public MenuHolder(View view) {
			   ButterKnife.inject(this, view);
		}
		@InjectView(R.id.tv_drawer_item_count) TextView tvCount;
		@InjectView(R.id.tv_drawer_item) TextView tvTitle;
		@InjectView(R.id.tv_drawer_item_plus) TextView tvPlus;
		@InjectView(R.id.rl_drawer_item_plus) RelativeLayout relativeLayoutPlus;
		@InjectView(R.id.iv_drawer_image) ImageView imageView;
		@InjectView(R.id.llDrawerItem) LinearLayout llDrawerItem;
		@InjectView(R.id.iv_drawer_item_plus_icon) ImageView drawerItemPlusIcon;
	}    
	
	/**
	 * This View will be shown on Drawer List Item Child
	 */
	@Override 
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) { 
		// Child rows keep their TextView in the tag, so font and color are applied once at
		// inflation and a recycled row only gets its label replaced.
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        MenuItem menuItem = (MenuItem)getChild(groupPosition, childPosition);
		TextView textView;
		if(view == null) {
				view = inflater.inflate(R.layout.drawer_item_child, parent, false);
				textView = (TextView) view.findViewById(R.id.tv_drawer_item);
			    textView.setTypeface(FontUtils.getRobotoRegularFont());
				textView.setTextColor(context.getResources().getColor(R.color.menu_sub_item_color));
				view.setTag(textView);
		} else {
			textView = (TextView)view.getTag();
		}
		textView.setText(menuItem.getLabel());
		return view; 
	}  
	 
	@Override
	public int getChildrenCount(int groupPosition) {  
		// Returns 0 when the list, the group item or its sub-list is null, so the list never calls
		// getChild for such a group.
		if(menuItems != null && menuItems.get(groupPosition)!=null && menuItems.get(groupPosition).getSubMenuItems()!=null)
			return menuItems.get(groupPosition).getSubMenuItems().size(); 
		return 0;
	}	

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		MenuHolder menuHolder;
		LayoutInflater inflater = (LayoutInflater) contextRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final MenuItem menuItem = (MenuItem)getGroup(groupPosition);		
		// type 24: Google +1 button row
		if(menuItem.getType() == 24){
			String url = "https://market.android.com/details?id="+context.getPackageName();
			View viewGPlus = inflater.inflate(R.layout.google_one_plus, parent, false);
			final PlusOneButton plusOneButton = (PlusOneButton)viewGPlus.findViewById(R.id.plus_one_button);
			PlusOneButton.OnPlusOneClickListener plusOneClickListener = new PlusOneButton.OnPlusOneClickListener(){

				@Override
				public void onPlusOneClick(Intent intent) {
					 // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an
					 // Activity.
					 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					 ActivityUtils.startActivity(intent,context);
					
				}};
			plusOneButton.initialize(url, plusOneClickListener);
			plusOneButton.setOnPlusOneClickListener(plusOneClickListener);
			return viewGPlus;
		}
		
		// A recycled PlusOneButton carries no MenuHolder tag, so it is replaced by a freshly
		// inflated group row.
		if(view == null || view instanceof PlusOneButton ) {
			view = inflater.inflate(R.layout.drawer_item_group, parent, false);
			menuHolder = new MenuHolder(view);
			view.setTag(menuHolder);
		} else {
			menuHolder = (MenuHolder) view.getTag();
		}
		// type 22: separator, nothing shown
		if(menuItem.getType() == 22){
			menuHolder.llDrawerItem.setVisibility(View.GONE);
			return view;
		}else
			menuHolder.llDrawerItem.setVisibility(View.VISIBLE);
		// A cached image for the URL is used first, then an asynchronous Picasso load. A blank URL
		// falls back to the local resource when its id is positive; otherwise the image view keeps
		// what the recycled row last showed.
		if(menuItem.getImageUrl() != null && !menuItem.getImageUrl().trim().equals("")){
			if(ImageCacheUtils.isImageAvailable(menuItem.getImageUrl())){
				menuHolder.imageView.setImageDrawable(ImageCacheUtils.getImage(menuItem.getImageUrl(), context));
			}else if(StringUtils.isNotEmpty(menuItem.getImageUrl())){
				PicassoUtils.getInstance().loadOptimizedImage(menuHolder.imageView, menuItem.getImageUrl());
			}else{
				menuHolder.imageView.setImageDrawable(null);
			}
		}else if(menuItem.getLocalResId() >0){
			menuHolder.imageView.setImageResource(menuItem.getLocalResId());
		}
		menuHolder.tvTitle.setText(StringUtils.formatSpecialChars(menuItem.getLabel()));
		menuHolder.tvTitle.setTypeface(FontUtils.getRobotoMediumFont());
		menuHolder.tvPlus.setTypeface(FontUtils.getRobotoBoldFont());
        menuHolder.tvCount.setTypeface(FontUtils.getRobotoRegularFont());
		// The optional parts are hidden and the row re-enabled before this item's state is
		// applied, since a recycled row still carries the previous item's state.
		menuHolder.tvCount.setVisibility(View.GONE);
		menuHolder.relativeLayoutPlus.setVisibility(View.GONE);
		menuHolder.drawerItemPlusIcon.setVisibility(View.GONE);
		menuHolder.llDrawerItem.setEnabled(true);
		// Display type 1 is a disabled category header with a 16dp title (size unit 1 is
		// TypedValue.COMPLEX_UNIT_DIP), no icon and a 16dp left margin instead of 32dp.
		if (menuItem.getMenuDisplayTypeValue() == 1){
			menuHolder.llDrawerItem.setEnabled(false);
			view.setBackgroundResource(R.drawable.menu_category_bg);
			menuHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.label_item_color));
			menuHolder.tvTitle.setTextSize(1, 16);
			menuHolder.imageView.setVisibility(View.GONE);
			((RelativeLayout.LayoutParams) menuHolder.tvTitle.getLayoutParams()).leftMargin = (int) ScoreUtils.dpToPx(16.0F, context);
		}else{
			// A null flag takes the footer styling. The two branches differ only in background and
			// title color.
			if(menuItem.getIsAboveDrawerLine() != null && menuItem.getIsAboveDrawerLine().equals(1)){
				 view.setBackgroundColor(context.getResources().getColor(R.color.filter_background));
				 menuHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.header_content_black));
				 menuHolder.tvTitle.setTextSize(1, 14);
				 menuHolder.imageView.setVisibility(View.VISIBLE);
				 ((RelativeLayout.LayoutParams) menuHolder.tvTitle.getLayoutParams()).leftMargin = (int) ScoreUtils.dpToPx(32.0F, context);
			}else{
				 view.setBackgroundColor(context.getResources().getColor(R.color.drawer_footer_background));
				 menuHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.white));
				 menuHolder.tvTitle.setTextSize(1, 14);
				 menuHolder.imageView.setVisibility(View.VISIBLE);
				 ((RelativeLayout.LayoutParams) menuHolder.tvTitle.getLayoutParams()).leftMargin = (int) ScoreUtils.dpToPx(32.0F, context);
			}
		}
            // Items with sub-items get an arrow, up when expanded and down when collapsed. The
            // container is made non-clickable so the touch is left to the list, which expands or
            // collapses the group.
            if(menuItem.getSubMenuItems()!=null && menuItem.getSubMenuItems().size()>0){
            	 menuHolder.relativeLayoutPlus.setVisibility(View.VISIBLE);
				 menuHolder.relativeLayoutPlus.setBackgroundResource(R.color.filter_background);
				 menuHolder.drawerItemPlusIcon.setVisibility(View.VISIBLE);
				 menuHolder.tvPlus.setText("");
				 if (isExpanded) {
					 menuHolder.drawerItemPlusIcon.setImageResource(R.drawable.ic_action_up_arrow);
				 }else {
					 menuHolder.drawerItemPlusIcon.setImageResource(R.drawable.ic_action_down_arrow);
				 }
				 menuHolder.llDrawerItem.setClickable(false);
            }else{
            	// A count appears only for static items whose number is above 0. Type 23 puts it
            	// in a round badge, and other types write it as text.
            	if (menuItem.staticItem && menuItem.number>0) {
    				// type 23: count shown in a round badge
    				if(menuItem.getType() == 23){
    					 menuHolder.relativeLayoutPlus.setVisibility(View.VISIBLE);
    					 menuHolder.tvPlus.setText(menuItem.getNumber()+"");
    					 menuHolder.relativeLayoutPlus.setBackgroundResource(R.drawable.round);
    					 menuHolder.tvPlus.setTextColor(context.getResources().getColor(R.color.white));
    				}else{
    					 menuHolder.relativeLayoutPlus.setVisibility(View.GONE);
    					 menuHolder.tvCount.setVisibility(View.VISIBLE);
    					 // For example, 1 gives "1 Item", 3 gives "3 Items", 10 gives "10 Items"
    					 // and 11 gives "10+ Items".
    					 if(menuItem.getNumber() == 1 )
    						  menuHolder.tvCount.setText(menuItem.getNumber()+" Item");
    					 else if(menuItem.getNumber() > 10)
    						  menuHolder.tvCount.setText("10+ Items");
    					 else
    						  menuHolder.tvCount.setText(menuItem.getNumber()+" Items");
    					  menuHolder.tvCount.setTextColor(context.getResources().getColor(R.color.cta_primary_color));
    				}
    			}else{
    				// INVISIBLE rather than GONE keeps the badge area's space in the layout.
    				menuHolder.relativeLayoutPlus.setVisibility(View.INVISIBLE);
    			}
            	// A new listener is set on each bind, replacing the one a recycled row had, so the
            	// click acts on this row's item.
            	menuHolder.llDrawerItem.setOnClickListener(new View.OnClickListener() {

    				@Override
    				public void onClick(View v) {
    					// A failing analytics call is swallowed so the navigation below still
    					// runs.
    					try{
	    					AnalyticsHelper.sendEvent("Menu", menuItem.getLabel(), null, 1L);
						}catch(Exception e){
						}
    				  	// type 1: page item, opened as a tab when the drawer belongs to the home screen
    				  	if(contextRef.get() instanceof HomeActivity && menuItem.getType() == 1)
    						((HomeActivity)contextRef.get()).selectTab(menuItem.getTabParam());
    					else
    						ActivityUtils.loadActivityByTypeWithAnimation(menuItem, contextRef.get());
    				}
    		    });
        	 }
		return view;
	}
	public void setContextRef(Context context){
		contextRef = new WeakReference<Context>(context);
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// This lookup has no null checks. The list only asks for child positions below
		// getChildrenCount.
		return menuItems.get(groupPosition).getSubMenuItems().get(childPosition);
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every id is 0 and hasStableIds returns false, so the list cannot track rows by id across
		// data changes.
		return 0;
	}
	@Override
	public Object getGroup(int groupPosition) {
		return menuItems.get(groupPosition);
	}
	@Override
	public int getGroupCount() {
		// Assumes menuItems is non-null, unlike getChildrenCount, which checks it.
		return menuItems.size();
	}
	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}
	@Override
	public boolean hasStableIds() {
		return false; 
	}	
	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}	
	@Override
	public void onGroupCollapsed(int groupPosition) { 
		super.onGroupCollapsed(groupPosition);
	}	 
	@Override
	public void onGroupExpanded(int groupPosition) { 
		super.onGroupExpanded(groupPosition);
	}	 
	
}

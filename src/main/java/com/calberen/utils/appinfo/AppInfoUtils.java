/*
 * Lists the apps that have a launcher entry, split into system and user apps. getPackageList
 * gathers distinct package names from launcher activities and looks up each package's
 * ApplicationInfo. It classifies each with isSystemApp and converts it with getAppInfo, returning
 * a map with the keys system_apps and user_apps.
 */
package com.calberen.utils.appinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.calberen.model.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class AppInfoUtils {

	/**
	 * Returns null when either argument is null or the package cannot be found, for example if it
	 * was removed after being listed.
	 */
	private static AppInfo getAppInfo(PackageManager packageManager, ApplicationInfo item) {
		AppInfo result = null;
		if(packageManager!=null && item!=null) {
			try{
				PackageInfo packageInfo = packageManager.getPackageInfo(item.packageName, 0);
				if(packageInfo!=null) {
					result = new AppInfo(item.packageName, item.loadLabel(packageManager).toString(), packageInfo.versionName);
				}
			} catch(PackageManager.NameNotFoundException e) {}
		}
		return result;
	}
	
	public static HashMap<String, List<AppInfo>> getPackageList(Context mContext) {
		PackageManager packageManager = mContext.getPackageManager();
		
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> availableActivities = packageManager.queryIntentActivities(intent, 0);
		
		// A package with several launcher activities appears once, since names are gathered into a
		// set first. List order follows the set's iteration order and is not sorted.
		HashSet<String> packages = new HashSet<String>(0);
		HashMap<String, List<AppInfo>> mPackageList = new HashMap<String, List<AppInfo>>(2);
		List<AppInfo> systemApps = new ArrayList<AppInfo>(0);
		List<AppInfo> userApps = new ArrayList<AppInfo>(0);
		for(ResolveInfo ri:availableActivities){
			packages.add(ri.activityInfo.packageName);
		}
		for (String packageName : packages) {
			ApplicationInfo applicationInfo = null;
			try{
				// Packages whose lookup fails are skipped and appear in neither list.
				applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
				if(isSystemApp(applicationInfo)){
					systemApps.add(getAppInfo(packageManager, applicationInfo));
				}else{
					userApps.add(getAppInfo(packageManager, applicationInfo));
				}
			} catch(PackageManager.NameNotFoundException e) {
				
			}
		}
		mPackageList.put("system_apps", systemApps);
		mPackageList.put("user_apps", userApps);
		return mPackageList;
		
	}
	
	/**
	 * A null ApplicationInfo counts as a user app.
	 */
	private static boolean isSystemApp(ApplicationInfo pInfo) {
	    return pInfo != null && ((pInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1 || (pInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1);
	}

}

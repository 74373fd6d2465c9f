/*
 * Builds relative API paths by filling {key} placeholders and appending leftover key/value pairs
 * as a query string. The make* methods pick a fixed path template and keys and pass them to
 * generateEndPoint, returning null if anything throws. makeProductEndpoints and
 * getActualImageUrlFor360 build their strings directly.
 */
package com.calberen.utils.app;

import com.calberen.response.page.detail.comp.BasicProductDetail;

import java.util.ArrayList;

public class EndPointUtils {


	/**
	 * Values are inserted via toString() with no URL encoding, and pairs with a null key or value
	 * are skipped. If either array is null or their lengths differ, nothing is substituted and
	 * base + contrlr is returned as is.
	 */
	public static String generateEndPoint(String base, String contrlr, String[] modKeys, Object[] modVals) {
		String url = base + contrlr;
		// keys not found as {key} placeholders in the url are appended as query parameters
		String modQuery = "";
		if(modKeys!=null && modVals!=null && modKeys.length==modVals.length) {
			for (int i=0; i<modKeys.length; i++) {
				String key = modKeys[i];
				Object value = modVals[i];
				if(key==null || value==null) {
					continue;
				}
				String replaceKey = "{" + key + "}";
				if(url.contains(replaceKey)) { // replace key
					url = url.replace(replaceKey, value.toString());
				} else {
					modQuery += !modQuery.equals("") ? "&" : "?";
					modQuery += (key +"="+value);
				}
			}
		}
		url += modQuery;
		return url;
	}

	public static String makeCompareEndPoints(Integer productId1, Integer productId2, Integer productId3, Integer productId4, Long categoryId) {
		String result = null;
		try {
			ArrayList<String> lstKey = new ArrayList<String>(0);
			ArrayList<Object> lstVal = new ArrayList<Object>(0);
			// add category Id
			lstKey.add("catId");
			lstVal.add(categoryId);
			
			if(productId1 != null) {
				lstKey.add("pId1");
				lstVal.add(productId1);
			}
			if(productId2 != null) {
				lstKey.add("pId2");
				lstVal.add(productId2);
			}
			if(productId3 != null) {
				lstKey.add("pId3");
				lstVal.add(productId3);
			}
			if(productId4 != null) {
				lstKey.add("pId4");
				lstVal.add(productId4);
			}
			// Example: ids 10 and 20 with category 5 give /compare/products/5?pId1=10&pId2=20.
			// With a null category its key is skipped and {catId} stays in the path.
			result = generateEndPoint("/compare/", "products/{catId}", lstKey.toArray(new String[lstKey.size()]), lstVal.toArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	public static String makeGalleryEndPoints(Integer productId, Long categoryId) {
		String result = null;
		try {
			result =  generateEndPoint("/product", "/gallery/{catId}/{pId}", new String [] {"catId", "pId"}, new Object [] {categoryId, productId});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String makeWriteReviewUrl(Integer productId, Long categoryId) {
		String result = null;
		try {
			// Key order need not match the template, since each key is replaced by name: product 7
			// and category 3 give /product/reviews/user/3/7.
			result = generateEndPoint("/product/reviews", "/user/{catId}/{pId}", new String [] {"pId","catId",}, new Object [] {productId, categoryId});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getActualImageUrlFor360(String baseUrl, String number) {
		return baseUrl.replace("{number}", number);
	}
	
	public static String makeProductEndpoints(final BasicProductDetail productDetail) {
		String endpoint = null;
		if (productDetail != null) {
			endpoint = "/page/product/details/" + productDetail.categoryId + "/"
					+ productDetail.getProductId();
		}
		return endpoint;
	}
	
}

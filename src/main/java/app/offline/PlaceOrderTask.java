/*
 * Sends a dealer order for one product at one offline store, with the buyer's contact details and
 * order type, in the background. It then posts the reply on the app bus. The reply is passed
 * through unchanged, so the event carries null if the client returns null, and subscribers need to
 * check it.
 */
package app.offline;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.offline.PlaceOrderAvailableEvent;
import com.calberen.response.offline.DealerPlaceOrderResponse;
import com.calberen.response.offline.OfflineStore;
import com.calberen.response.page.detail.comp.BasicProductDetail;

import app.api.MobileApiClient;

public class PlaceOrderTask extends AsyncTask<Void, Void, DealerPlaceOrderResponse> {
	private BasicProductDetail product;
	private String email, name, address, phoneNo,orderType;
	private OfflineStore store;


	public PlaceOrderTask(BasicProductDetail product,OfflineStore store, String email, String name, String address,
						  String phoneNo,String orderType) {

		this.product = product;
		this.store = store;
		this.email = email;
		this.name = name;
		this.address = address;
		this.phoneNo = phoneNo;
		this.orderType = orderType;
	}

	@Override
	protected DealerPlaceOrderResponse doInBackground(Void... params) {

		// Prepare for the backend task

		MobileApiClient apiClient = new MobileApiClient();

		DealerPlaceOrderResponse response  = apiClient.placeDealerOrder(store,product,email,name,address,phoneNo,orderType);

		return response;
	}

	@Override
	protected void onPostExecute(final DealerPlaceOrderResponse response) {
		super.onPostExecute(response);

		// Exceptions raised while posting are swallowed, so a failing subscriber does not stop the
		// main thread.
		try {
			AppBus.getInstance().post(
					new PlaceOrderAvailableEvent(response));

		} catch (Exception e) {
			// Just an additional check in the safe side
		}

	}
}

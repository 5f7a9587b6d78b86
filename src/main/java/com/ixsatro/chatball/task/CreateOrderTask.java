/*
 * Creates an order for a product through a POST carrying the current user's uid, the product id
 * and the payment way given as type. On success the Message carries the result JSONObject with
 * what 1. Otherwise obj holds failure text, either the server's msg or the default, and
 * onPostExecute toasts it. The base class receives every result first, and this class itself acts
 * only on failures.
 */
package com.ixsatro.chatball.task;

import android.os.Message;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.helper.Toaster;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.managers.AppSecurityManager;

import org.json.JSONObject;

public final class CreateOrderTask extends BaseAsyncTask {

	private String type;
	private String productionId;

	/**
	 * type is sent as pay_way and productionId as product_id. Both are fixed at construction.
	 */
	public CreateOrderTask(String type, String productionId) {
		super(CoreBaseActivity.getTopActivity());
		this.type = type;
		this.productionId = productionId;
		setShowDialog(true);
	}

	private Message createOrder() {
		Message msg = new Message();
		msg.obj = "创建订单失败,请稍后再试";
		try {
			HttpRequest request = HttpRequest.post(AppConfig
					.getApiURL("Order/addOrder"));
			request.part("uid", AppSecurityManager.getCurrentUser().uid);
			request.part("product_id", productionId);
			request.part("pay_way", type);
			Log.d("CreateOrderTask request:{}", request);
			int code = request.code();
			String body = request.body();
			Log.d("CreateOrderTask code:{}", code);
			Log.d("CreateOrderTask body:{}", body);
			if (code == 200) {
				JSONObject jsonObj = new JSONObject(body);
				int messageCode = jsonObj.getInt("code");
				if (messageCode == 10000) {
					msg.obj = jsonObj.getJSONObject("result");
					msg.what = 1;
				} else {
					// optString falls back to the default text when the response has no msg key.
					msg.obj = jsonObj.optString("msg", (String) msg.obj);
				}
			} else {
				// A non-200 status falls into the catch, leaving what 0 and the default text.
				throw new RuntimeException("code error:" + code);
			}
		} catch (Exception e) {
			Log.e("CreateOrderTask error", e);
		}

		return msg;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return createOrder();
	}

	public final String getProductionId() {
		return productionId;
	}

	public final String getType() {
		return type;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Message msg = (Message) result;
		super.onPostExecute(msg);
		// obj is a String on every path other than success, because only the success branch
		// replaces it with a JSONObject.
		if (msg.what != 1) {
			Toaster.error(msg.obj + "");
		}
	}

}

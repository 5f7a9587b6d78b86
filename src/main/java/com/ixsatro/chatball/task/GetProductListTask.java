/*
 * Fetches the product list while a progress dialog shows, and returns the server's "result" array
 * unparsed as msg.obj with what set to 1. It needs no parameters, so the fetch method is static. A
 * -6 code posts a conflict event instead. Other codes carry the server message, or the default
 * text if msg is absent.
 */
package com.ixsatro.chatball.task;

import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.BaseAsyncTask;
import com.github.valrolio.giraffe.core.Log;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.event.StatusCodeEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取商品列表
 */
public final class GetProductListTask extends BaseAsyncTask {

	public GetProductListTask(FragmentActivity context) {
		super(context);
		setShowDialog(true);
	}

	private static Message fetchProductList() {
		Message msg = new Message();
		msg.obj = "获取商品列表失败,请稍后再试";
		try {
			HttpRequest req = HttpRequest.get(AppConfig.getApiURL("Product/getProductList"));
			Log.d("GetProductionListTask request:{}", req);
			int code = req.code();
			String body = req.body();
			Log.d("GetProductionListTask code:{}", code);
			Log.d("GetProductionListTask body:{}", body);
			if (code != 200) {
				throw new RuntimeException("code error:" + code);
			}
			JSONObject json = new JSONObject(body);
			int respCode = json.getInt("code");
			if (respCode == 10000) {
				// getJSONArray throws if result is missing or is not an array, and the catch turns
				// that into a failure with the default text.
				JSONArray result = json.getJSONArray("result");
				msg.obj = result;
				msg.what = 1;
			} else if (respCode == -6) {
				EventBus.getDefault().post(StatusCodeEvent.conflict());
			} else {
				msg.obj = json.optString("msg", ""+msg.obj);
			}
		} catch (Exception e) {
			Log.e("GetProductionListTask error", e);
		}
		return msg;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchProductList();
	}

	
}

/*
 * Downloads the blacklist from the server, replaces the locally stored copy with it, and refreshes
 * the in-memory uid collection of the IMManager passed in. run() makes one blocking HTTP GET, so
 * it belongs on a worker thread. It parses each entry into a BlackList, writes them all to the
 * database, rebuilds imManager.blackList and posts a BlackListEvent carrying the list. Any failure
 * is logged and swallowed, and a failure before deleteAll leaves both the stored and the in-memory
 * data untouched.
 */
package com.ixsatro.chatball.managers;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.valrolio.giraffe.core.Log;
import com.github.valrolio.giraffe.db.DBManager;
import com.ixsatro.chatball.AppConfig;
import com.ixsatro.chatball.event.BlackListEvent;
import com.ixsatro.chatball.model.BlackList;
import com.ixsatro.chatball.model.BlackListDao;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class BlackListFetcher implements Runnable
{
    /**
     * Owner whose blackList collection is cleared and refilled with uids on each successful fetch.
     */
    private IMManager imManager;

    BlackListFetcher(IMManager iMManager)
    {
        imManager = iMManager;
    }

    @Override
    public final void run()
    {
        try
        {
            HttpRequest request = HttpRequest.get(AppConfig.getApiURL("userBlack/getBlackList"));
            Log.d("IMManager.tryGetBlackList request:{}", request);
            int code = request.code();
            String responseBody = request.body();
            Log.d("IMManager.tryGetBlackList code:{}", code);
            Log.d("IMManager.tryGetBlackList body:{}", responseBody);
            // A non-200 status becomes an exception so it lands in the single catch block below,
            // where it is only logged.
            if (code != HttpURLConnection.HTTP_OK)
            {
                throw new RuntimeException("code error:" + code);
            }
            JSONObject response = new JSONObject(responseBody);
            int resultCode = response.getInt("code");
            // Any other application code is dropped silently: nothing is stored, cleared or
            // posted.
            if (resultCode == 10000)
            {
                JSONArray array = response.getJSONArray("result");
                List<BlackList> list = new ArrayList<BlackList>(array.length());
                for (int i = 0; i < array.length(); i++)
                {
                    JSONObject jo = array.getJSONObject(i);
                    BlackList blackItem = new BlackList();
                    // uid uses getString, so an entry without it throws and aborts the whole run
                    // before anything is stored; the other fields use opt getters and fall back to
                    // an empty string or 0.
                    blackItem.setUid(jo.getString("uid"));
                    blackItem.setName(jo.optString("name"));
                    blackItem.setSex(jo.optString("gender"));
                    blackItem.setCreateTime(jo.optLong("black_time"));
                    JSONObject home_team_info = jo.optJSONObject("home_team_info");
                    // home_team_info is optional; when it is absent the team avatar is set to an
                    // empty string rather than null.
                    blackItem.setTeamAvatar(home_team_info != null ? home_team_info.optString("icon") : "");
                    blackItem.setAvatar(jo.optString("avatar"));
                    list.add(blackItem);
                }
                BlackListDao dao = DBManager.getInstance().getDaoSession().getBlackListDao();
                // The table is wiped before the insert, so the stored blacklist mirrors the server
                // list exactly, and an empty result array leaves it empty.
                dao.deleteAll();
                dao.insertInTx(list);
                // The in-memory set is rebuilt only after the database write has returned.
                imManager.blackList.clear();
                for (int i = 0, size = list.size(); i < size; i++)
                {
                	imManager.blackList.add(list.get(i).getUid());
                }
                // Subscribers receive the same list instance that was just inserted.
                EventBus.getDefault().post(new BlackListEvent(list));
            }
        } catch (Exception e)
        {
            Log.e("IMManager.tryGetBlackList error", e);
        }
    }
}

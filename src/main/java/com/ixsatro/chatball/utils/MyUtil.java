package com.ixsatro.chatball.utils;

import com.ixsatro.chatball.managers.AppConfigManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyUtil {

    /**
     * League name (cn_name) of a competition id from the remote config's competition_type_list;
     * the id itself when the config does not know it.
     */
    public static String allianceName(String competitionId) {
        JSONObject list = AppConfigManager.getInstance().getRemoteConfig().optJSONObject("competition_type_list");
        JSONArray types = list == null ? null : list.optJSONArray("value");
        for (int i = 0; types != null && i < types.length(); i++) {
            JSONObject type = types.optJSONObject(i);
            if (type != null && type.optString("competition_id").equals(competitionId)) {
                return type.optString("cn_name", competitionId);
            }
        }
        return competitionId;
    }
}

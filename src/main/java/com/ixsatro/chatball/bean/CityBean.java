package com.ixsatro.chatball.bean;

import java.util.List;

/**
 * The region list of the asset bb_region.json: {"province":[{"region_name":...}]}.
 */
public class CityBean {
    public List<CityInfo> province;

    public class CityInfo {
        public String region_name;
    }
}

package com.ixsatro.chatball.bean;

import java.util.List;

/**
 * 全部主播列表
 */
public class AnchorAllListBean extends BaseBean {

    public class AnchorAllList {
        /**
         * Cursor of the next page, sent back as the offset parameter.
         */
        public String offset;
        public List<AnchorInfo> list;
    }

    public AnchorAllList result;
}

/*
 * Serializable per-user counter, held in UserInfo.property, whose int defaults to 0.
 */
package com.ixsatro.chatball.bean;

import java.io.Serializable;

public class Property implements Serializable {
    /**
     * 金球数
     */
    public int golden_ball;
}

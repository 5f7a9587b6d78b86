package com.ixsatro.chatball.model;

import com.github.valrolio.giraffe.manager.DeviceManager;

/**
 * Gap row between list sections. Its height is in pixels and its color a "#rrggbb" string.
 */
public class DividerViewModel extends ViewModel {
    private int height = DeviceManager.getInstance().dp2px(10);
    private String color = "#f2f2f2";

    public DividerViewModel() {
        super(TYPE_DIVIDER);
    }

    public int getHeight() {
        return height;
    }

    public String getColor() {
        return color;
    }
}

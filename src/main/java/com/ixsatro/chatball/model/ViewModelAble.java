/*
 * Read-only view of a row model, which ViewModel implements; getX looks up a keyed extra value.
 */
package com.ixsatro.chatball.model;

import java.util.List;

public interface ViewModelAble {
    String getType();
    String getTitle();
    String getImg();
    List<ViewModel> getItems();
    String getAction();
    String getX(String key);
    String getSubTitle();
}

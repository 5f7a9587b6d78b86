/*
 * Receives the view model of a tapped MultiTypeAdapter row.
 */
package com.ixsatro.chatball.feed;

import com.ixsatro.chatball.model.ViewModelAble;

public interface OnItemClickListener2 {
    void onClick(ViewModelAble viewModelAble);
}

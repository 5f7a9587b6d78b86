package com.ixsatro.chatball.feed;

/**
 * Tap on a recharge product of RechargeAdapter.
 */
public interface OnItemClickListener {
    void OnItemClick(AppUtils product);
}

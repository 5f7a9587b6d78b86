/*
 * Starts payment for one recharge product from the pay dialog. The ali button calls
 * AppPayManager.aliPay with the product id, any other clicked view calls weiXinPay, and the dialog
 * is then dismissed.
 */
package com.ixsatro.chatball.activity;

import android.app.Dialog;
import android.view.View;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.feed.AppUtils;
import com.ixsatro.chatball.managers.AppPayManager;

final class PayClickListener implements View.OnClickListener {
    private Dialog dialog;
    private AppUtils item;

    

PayClickListener(RechargeItemClickListener itemClickListener, AppUtils product, Dialog dialog) {
        this.item = product;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.ali) {
            AppPayManager.getInstance().aliPay(this.item.id);
        } else {
            AppPayManager.getInstance().weiXinPay(this.item.id);
        }
        // Guarded because the dialog reference can be null, matching the check where the dialog is
        // shown.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}

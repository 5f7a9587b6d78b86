/*
 * Opens the pay dialog for a tapped recharge product. One PayClickListener is bound to both the
 * ali and wxpay buttons, so either button starts payment for that product and closes the dialog.
 */
package com.ixsatro.chatball.activity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixsatro.chatball.R;
import com.ixsatro.chatball.dialogs.DialogUtils;
import com.ixsatro.chatball.feed.AppUtils;
import com.ixsatro.chatball.feed.OnItemClickListener;

final class RechargeItemClickListener implements OnItemClickListener {
    private RechargeActivity activity;

    

RechargeItemClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnItemClick(AppUtils product) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_pay, null, false);
        Dialog dialog = DialogUtils.create(view);
        // A single listener serves both buttons and tells them apart by view id.
        PayClickListener listener = new PayClickListener(this, product, dialog);
        view.findViewById(R.id.ali).setOnClickListener(listener);
        view.findViewById(R.id.wxpay).setOnClickListener(listener);
        ((TextView) view.findViewById(R.id.amount)).setText(String.format("金额:%s元(%s金球)", product.rmb, product.jinqiu));
        // The amount line is filled first; rmb 6 and jinqiu 60 give 金额:6元(60金球). The dialog is
        // shown only if create returned one.
        if (dialog != null) {
            dialog.show();
        }
    }
}

/*
 * Saves the gender chosen in the profile dialog. The dialog closes at once, then a
 * ModifyUserInfoTask sends "1" for the first item and "2" for any other.
 */
package com.ixsatro.chatball.activity;

import android.content.DialogInterface;

import com.ixsatro.chatball.task.ModifyUserInfoTask;

final class GenderChoiceListener implements DialogInterface.OnClickListener {
    private ProfileItemClickListener owner;

    GenderChoiceListener(final ProfileItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int item) {
        dialog.dismiss();
        final ModifyUserInfoTask task = new ModifyUserInfoTask(owner.activity);
        // Item order matches the dialog built in ProfileItemClickListener, where index 1 is
        // preselected when the stored gender is "2".
        task.setGender(0==item?"1":"2");
        task.doTask(new String[0]);
    }
}

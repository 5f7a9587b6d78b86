/*
 * Validates the edited nickname on confirm and saves it through ModifyUserInfoTask only when every
 * check passes; the keyboard is hidden first in all cases.
 */
package com.ixsatro.chatball.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.github.valrolio.giraffe.helper.Toaster;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.galrario.struts.util.Util;
import com.ixsatro.chatball.managers.IMManager;
import com.ixsatro.chatball.task.ModifyUserInfoTask;

final class NicknameConfirmListener implements DialogInterface.OnClickListener {
    private ProfileItemClickListener owner;
    private EditText editText;

    NicknameConfirmListener(final ProfileItemClickListener owner, final EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        UIHelper.hideInputMethod(editText);
        final String trim = editText.getText().toString().trim();
        // Every check and the save use the trimmed text. The first failing check
        // shows its message and stops.
        if (TextUtils.isEmpty(trim.trim())) {
            Toaster.error("昵称不能为空");
        }
        else if (trim.length() > 16) {
            Toaster.error("昵称不能超过16个字");
        }
        else if (Util.patterString(trim)) {
            Toaster.error("昵称不能包含特殊符号");
        }
        else if (IMManager.getInstance().hasKeywords(trim)) {
            Toaster.error("昵称不能包含敏感词");
        }
        else {
            // Only this branch sends a request; a rejected name still closes the dialog, because
            // the button dismisses it.
            final ModifyUserInfoTask task = new ModifyUserInfoTask(owner.activity);
            task.setName(trim);
            task.doTask(new String[0]);
        }
    }
}

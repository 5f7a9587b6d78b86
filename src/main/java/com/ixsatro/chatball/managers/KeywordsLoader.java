/*
 * Reloads the IMManager's filter word list from the "keywords" asset, one entry per line,
 * replacing whatever the list held before.
 */
package com.ixsatro.chatball.managers;

import android.content.Context;

import com.github.valrolio.giraffe.core.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

final class KeywordsLoader implements Runnable{
    private IMManager manager;
    private Context context;

    KeywordsLoader(IMManager manager,Context context) {
        this.manager=manager;
        this.context=context;
    }

    @Override
    public final void run() {
        try {
            // Cleared before reading so a reload does not duplicate entries; if the asset cannot
            // be opened, the list stays empty.
            manager.filterWords.clear();
            try (BufferedReader br = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("keywords")))) {
                String line ;
                while ((line=br.readLine())!=null){
                    // Lines are added exactly as read, with no trimming, and blank lines are kept
                    // as entries too.
                    manager.filterWords.add(line);
                }
            }
        } catch (IOException e) {
            Log.e("IMManager.loadKeyWords error",e);
        }
    }
}

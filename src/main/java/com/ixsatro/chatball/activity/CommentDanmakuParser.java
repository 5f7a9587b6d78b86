/*
 * Turns a list of comments into scrolling danmaku for the playback screen. DanmakuLoadListener
 * builds it with the fetched comments and its position, and the danmaku view calls parse. Each
 * comment becomes a right-to-left item with a random color from the activity's palette. Its start
 * time grows by one fixed step per comment.
 */
package com.ixsatro.chatball.activity;

import android.graphics.Color;

import com.ixsatro.chatball.model.CommentViewModel;

import java.util.LinkedList;
import java.util.Random;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

final class CommentDanmakuParser extends BaseDanmakuParser {
    private DanmakuLoadListener loader;
    private LinkedList<CommentViewModel> list;

    

CommentDanmakuParser(DanmakuLoadListener loader, LinkedList<CommentViewModel> list) {
        this.loader = loader;
        this.list = list;
    }

    @Override
    protected final IDanmakus parse() {
        int idx;
        Random rnd = new Random();
        Danmakus danmakus = new Danmakus();
        int size = this.list.size();
        long startTime = 0;
        if (size > 0) {
            // spread the comments evenly, at most 2500 ms apart
            int delay = this.loader.position / this.list.size();
            // Integer division: a position of 60000 over 10 comments gives 6000, capped here to
            // 2500, so start times run 0, 2500, … 22500. A position smaller than the list size
            // gives 0, and every comment then starts at once.
            if (delay > 2500) {
                delay = 2500;
            }
            for (idx = 0; idx < this.list.size(); ++idx) {
                CommentViewModel comment = this.list.get(idx);
                int color = this.loader.activity.danmakuColors[rnd.nextInt(this.loader.activity.danmakuColors.length)];
                if (idx == 0) {
                    startTime = 0;
                } else {
                    startTime += delay;
                }
                BaseDanmaku danmaku = this.loader.activity.danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, this.loader.activity.danmakuContext.getDisplayer(), 1, 1);
                // The start time has already advanced, so a null from the factory skips that
                // comment but still uses up its time slot.
                if (danmaku != null) {
                    danmaku.text = comment.getSubTitle();
                    danmaku.index = idx;
                    danmaku.time = startTime;
                    // Size and padding are multiplied by the parser's display density, so 15 and 2
                    // scale with the screen.
                    danmaku.textSize = mDispDensity * 15f;
                    danmaku.padding = (int) (mDispDensity * 2f);
                    danmaku.textColor = color;
                    danmaku.setTimer(mTimer);
                    // Colors compare as signed ints, so among fully opaque colors only pure black
                    // passes this test and gets a white shadow. Any other opaque color gets a
                    // black one.
                    danmaku.textShadowColor = color <= Color.BLACK ? Color.WHITE : Color.BLACK;
                    danmakus.addItem(danmaku);
                }
            }
        }
        return danmakus;
    }
}

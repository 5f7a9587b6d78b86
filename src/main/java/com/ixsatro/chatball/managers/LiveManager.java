/*
 * Singleton manager for live-stream data. It loads ten heart colours from resources at app start
 * and hands out either a colour tied to a room id or a random one. It also submits the home, live
 * and advance list tasks to the shared CoreApp thread pool. The colour methods return 0 until
 * onAppStart has filled the array.
 */
package com.ixsatro.chatball.managers;

import android.content.Context;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.manager.BaseManager;
import com.ixsatro.chatball.R;

import java.util.Random;

/**
 * 直播相关
 */
public class LiveManager extends BaseManager {

    /**
     * Set by the constructor, and a second construction throws, so getInstance returns the first
     * instance created, or null before any exists.
     */
    private static LiveManager instance;

    public LiveManager() {
        if (instance != null) throw new RuntimeException("using instance");
        instance = this;
    }

    public static LiveManager getInstance() {
        return instance;
    }

    private int[] heartColors = new int[10];
    private Random random = new Random();

    public int getHeartRoomColor(String roomId) {
        // Room ids must be numeric strings, or parseInt throws NumberFormatException. The same
        // room always gets the same colour: "1234" % 10 = 4 selects heartColors[4].
        int index = Integer.parseInt(roomId) % heartColors.length;
        return heartColors[index];
    }

    public int getRandomHeartColor() {
        // Picks one of the ten colours uniformly, with no link to any room.
        return heartColors[random.nextInt(heartColors.length)];
    }

    @Override
    public void onAppStart(Context context) {
        super.onAppStart(context);

        // Indices 0 to 9 fill all ten slots that both colour getters read.
        heartColors[0] = context.getResources().getColor(R.color.heart_0);
        heartColors[1] = context.getResources().getColor(R.color.heart_1);
        heartColors[2] = context.getResources().getColor(R.color.heart_2);
        heartColors[3] = context.getResources().getColor(R.color.heart_3);
        heartColors[4] = context.getResources().getColor(R.color.heart_4);
        heartColors[5] = context.getResources().getColor(R.color.heart_5);
        heartColors[6] = context.getResources().getColor(R.color.heart_6);
        heartColors[7] = context.getResources().getColor(R.color.heart_7);
        heartColors[8] = context.getResources().getColor(R.color.heart_8);
        heartColors[9] = context.getResources().getColor(R.color.heart_9);
    }

    public void tryGetAdvniceListData(int page) {
        // Returns at once; the task receives this manager and the page number.
        CoreApp.getThreadPool().execute(new AdvanceListTask(this, page));
    }

    public void tryGetHomeListData() {

        CoreApp.getThreadPool().execute(new HomeListTask(this));
    }

    public void tryGetLiveListData(int page) {
        CoreApp.getThreadPool().execute(new LiveListTask(this, page));
    }

}

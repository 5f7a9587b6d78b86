/*
 * Opens a playback through the Router as a logged-in user and checks the comments shown as danmaku
 * over the video. After the mobile-data prompt is answered, the test waits for the danmaku switch
 * to turn on, then expects at least three danmaku. It then posts a comment from the input bar and
 * waits until that text appears with a border. danmaku() reads the DanmakuView's private "items"
 * list by reflection and takes each entry's "danmaku" field, so it depends on both field names.
 */
package com.ixsatro.chatball.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.PlaybackActivity;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A playback whose comments fly over it as danmaku.
 */
public class PlaybackTest extends CollectionTestCase {

    /** The danmaku the view holds. */
    private static List<BaseDanmaku> danmaku(View view) throws Exception {
        Field items = DanmakuView.class.getDeclaredField("items");
        items.setAccessible(true);
        List<BaseDanmaku> list = new ArrayList<>();
        // Iterating over a copy keeps the loop on a snapshot even if the view changes its list
        // while the loop runs.
        for (Object item : new ArrayList<>((List<?>) items.get(view))) {
            // getDeclaredField looks only at the entry's own runtime class, so the "danmaku" field
            // must be declared there and not inherited.
            Field d = item.getClass().getDeclaredField("danmaku");
            d.setAccessible(true);
            list.add((BaseDanmaku) d.get(item));
        }
        return list;
    }

    @Test
    public void commentsFlyAndOwnCommentIsBordered() throws Exception {
        login("13800000001");
        Router.go("ixsatro://playback?collectionId=24");
        final PlaybackActivity screen = openNext();
        playOnMobileData();
        final CheckBox toggle = (CheckBox) screen.findViewById(R.id.danmaku_switch);
        // the comments are loaded once the player has prepared
        waitFor(toggle::isChecked);
        final View view = screen.findViewById(R.id.danmakuView);
        // At least three danmaku are expected from the comments loaded with the video.
        assertTrue(danmaku(view).size() >= 3);

        screen.findViewById(R.id.comment).performClick();
        // Tapping the comment button has to reveal the input bar before text can be typed and
        // sent.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.input_bar).getVisibility());
        ((EditText) screen.findViewById(R.id.chat_msg_input)).setText("漂亮");
        screen.findViewById(R.id.btn_chat_msg_input).performClick();
        waitFor(() -> {
            for (BaseDanmaku d : danmaku(view)) {
                // A nonzero borderColor is what marks the user's own comment; the check keeps
                // polling until one with this text has it.
                if ("漂亮".equals(d.text.toString()) && d.borderColor != 0) return true;
            }
            return false;
        });
    }
}

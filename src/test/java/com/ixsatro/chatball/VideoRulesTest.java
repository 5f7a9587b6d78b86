/*
 * Checks the playback controls on collection 24's screen. The media's duration is set to 5000 ms,
 * so advancing the main looper five seconds reaches the end. The tests cover pause across leaving
 * and returning, replay at the end, pausing on network loss, asking before mobile data, and time
 * formatting. play() opens the route, builds the screen from its intent, taps through the
 * mobile-data prompt when one appears, and waits for playback. Network changes set the active
 * network on the shadow ConnectivityManager and then post the change event by hand.
 */
package com.ixsatro.chatball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;
import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.manager.DeviceManager;
import com.ixsatro.chatball.activity.PlaybackActivity;
import com.ixsatro.chatball.widgets.VideoController2;
import com.ixsatro.chatball.widgets.media.IjkVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import de.greenrobot.event.EventBus;

/**
 * The rules of the player controllers that the video jobs rest on, on the playback screen of a
 * five-second video.
 */
public class VideoRulesTest extends AppTestCase {

    /** Opens the playback of collection 24 as its route does and waits until it plays. */
    private static ActivityController<PlaybackActivity> play() throws Exception {
        // The key must be the URL the player opens. A duration of "5000" means five seconds.
        ShadowMediaMetadataRetriever.addMetadata(AppConfig.getApi_host() + "/media/collection-24.mp4",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        Router.go("ixsatro://playback?collectionId=24");
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<PlaybackActivity> screen = Robolectric.buildActivity(PlaybackActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // On mobile data the player waits for an answer first. Without the tap, isPlaying never
        // turns true and waitFor fails after 15 s.
        if (DeviceManager.getInstance().hasMobileNetwork()) {
            continueOnMobileData();
        }
        // video(screen) is evaluated once and bound as the receiver of isPlaying.
        waitFor(video(screen)::isPlaying);
        return screen;
    }

    /** Taps "继续" when the player asks before playing on mobile data. */
    private static void continueOnMobileData() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The continue button carries the id btnCancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
    }

    private static IjkVideoView video(ActivityController<PlaybackActivity> screen) {
        return (IjkVideoView) screen.get().findViewById(R.id.video_view);
    }

    private static void setNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        // Posting the event makes its subscribers react to the new network state. The idle runs
        // their main-thread work before the caller asserts.
        EventBus.getDefault().post(new DeviceNetworkChangeEvent(DeviceManager.getInstance()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NetworkInfo network(int type) {
        // Returns a connected, available network of the given type, with subtype 0.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void userPauseOutlastsLeavingTheScreenWhilePlayingResumesOnReturn() throws Exception {
        ActivityController<PlaybackActivity> screen = play();
        // Tapping btnPlay while playing pauses the video. A pause made by the user stays in force
        // through pause() and resume().
        screen.get().findViewById(R.id.btnPlay).performClick();
        assertFalse(video(screen).isPlaying());
        screen.pause().resume();
        assertFalse(video(screen).isPlaying());
        screen.get().findViewById(R.id.btnPlay).performClick();
        // Playback is paused while the screen is paused, and it resumes only because it was
        // playing when the screen was left.
        screen.pause();
        assertFalse(video(screen).isPlaying());
        screen.resume();
        assertTrue(video(screen).isPlaying());
    }

    @Test
    public void endShowsReplayWhichPlaysFromTheStart() throws Exception {
        ActivityController<PlaybackActivity> screen = play();
        // Five seconds of looper time equals the 5000 ms duration, so playback ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(video(screen).isPlaying());
        assertTrue(screen.get().findViewById(R.id.replayIcon).isShown());
        screen.get().findViewById(R.id.replayIcon).performClick();
        assertTrue(video(screen).isPlaying());
        // A position under 1000 ms shows that replay started from the beginning rather than near
        // the end.
        assertTrue(video(screen).getCurrentPosition() < 1000);
        assertFalse(screen.get().findViewById(R.id.replayIcon).isShown());
    }

    @Test
    public void networkLossPausesAndMobileDataAsksBeforeGoingOn() throws Exception {
        // Wi-Fi is set first so that play() meets no mobile-data prompt.
        setNetwork(network(ConnectivityManager.TYPE_WIFI));
        ActivityController<PlaybackActivity> screen = play();
        // A null active network means no connection. The player pauses and shows its offline text.
        setNetwork(null);
        assertFalse(video(screen).isPlaying());
        assertEquals("断网了,请检查网络", ((TextView) screen.get().findViewById(R.id.loadingText)).getText().toString());
        // Switching to mobile data alone does not restart playback. It waits until the prompt is
        // answered.
        setNetwork(network(ConnectivityManager.TYPE_MOBILE));
        assertFalse(video(screen).isPlaying());
        continueOnMobileData();
        assertTrue(video(screen).isPlaying());
        assertFalse(screen.get().findViewById(R.id.loadingLayout).isShown());
    }

    @Test
    public void timeIsMinutesAndSecondsUnderAnHour() {
        // 65000 ms is 65 s, which is 1 min 5 s, so the hour part is left out.
        assertEquals("01:05", VideoController2.generateTime(65000));
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s, so all three parts are shown.
        assertEquals("01:02:05", VideoController2.generateTime(3725000));
    }
}

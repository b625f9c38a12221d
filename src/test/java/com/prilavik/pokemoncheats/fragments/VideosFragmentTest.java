/*
 * Runs the main screen's VideosFragment against a MockWebServer. The server answers every request
 * with the test's status and one of three bodies: videos for /videos.json, banners for this
 * package's banners, and [] for anything else. It listens on the port of api_root2, which must
 * equal api_root3, so the app's own API clients reach it unchanged. Tests set the fields before
 * startList, because the dispatcher reads them only when the requests arrive.
 */
package com.prilavik.pokemoncheats.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavik.pokemoncheats.MainActivity_;
import com.prilavik.pokemoncheats.R;
import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URI;

@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private int status = 200;
    private String videos;
    private String banners = "[]";
    private ActivityController<MainActivity_> controller;

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // status applies to all answers, so a 500 fails both the video and the banner
                // call.
                String body = request.getPath().equals("/videos.json") ? videos
                        : request.getPath().equals("/banners.php?package=com.prilavik.pokemoncheats") ? banners : "[]";
                return new MockResponse().setResponseCode(status).setBody(body);
            }
        });
        String api = RuntimeEnvironment.getApplication().getString(R.string.api_root2);
        // One server answers both calls, so both API roots must name the same address. Only its
        // port is used to start the server.
        assertEquals(api, RuntimeEnvironment.getApplication().getString(R.string.api_root3));
        server.start(URI.create(api).getPort());
    }

    @After
    public void stop() throws Exception {
        // controller stays null if the test failed before startList built the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    /** Starts the app's main screen and lets the main looper run until the list has the rows or a dialog shows. */
    private ListView startList(int rows) throws Exception {
        controller = Robolectric.buildActivity(MainActivity_.class).setup();
        ListView list = controller.get().findViewById(android.R.id.list);
        // Up to 200 rounds of 50 ms, about ten seconds. The loop ends once the list holds the
        // wanted number of rows or any dialog was shown.
        for (int i = 0; i < 200 && list.getCount() < rows && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    private static String row(ListView list, int position) {
        // Lays the list out at 480x800 so row views exist. getChildAt counts only visible rows, so
        // the position must be on screen.
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(position).findViewById(android.R.id.text1)).getText() + " | "
                + ((TextView) list.getChildAt(position).findViewById(android.R.id.text2)).getText();
    }

    @Test
    public void listsBannersThenVideosAndATapOpensTheRowUrl() throws Exception {
        banners = "[{\"title\":\"Raid guide\",\"content\":\"Counters\",\"binding\":\"https://banners.example/raid\"}]";
        // The second item has only an id and is skipped. The first has no description, so its
        // second line is empty.
        videos = "{\"items\":[{\"snippet\":{\"title\":\"Eggs\",\"url\":\"https://videos.example/eggs\"}},{\"id\":{\"videoId\":\"x\"}}]}";
        ListView list = startList(2);

        assertEquals(2, list.getCount());
        assertEquals("Raid guide | Counters", row(list, 0));
        assertEquals("Eggs | ", row(list, 1));

        // Position 1 is the video, because the banner row comes first.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("com.prilavik.pokemoncheats.BrowserActivity_", intent.getComponent().getClassName());
        assertEquals("https://videos.example/eggs", intent.getStringExtra("url"));
    }

    @Test
    public void readsLenientJsonAndShowsNoBannersForAnEmptyList() throws Exception {
        // Unquoted names, single quotes and trailing text parse only through the lenient
        // converter. The banners stay [], so the one row is the video.
        videos = "{items: [{snippet: {title: 'Lenient', description: 'single quotes'}}]} trailing";
        ListView list = startList(1);

        assertEquals(1, list.getCount());
        assertEquals("Lenient | single quotes", row(list, 0));
    }

    @Test
    public void aFailedLoadShowsTheMessage() throws Exception {
        // A 500 with an empty body fails both calls. startList returns as soon as the error dialog
        // shows.
        status = 500;
        videos = "";
        startList(1);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Could not load the list. Please check your connection.", shadowOf(dialog).getMessage());
    }
}

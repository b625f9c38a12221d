/*
 * Robolectric tests of MainActivity_: its start screen, share, rate and plus-one buttons, back
 * handling and the fragment navigation it does for events on BusUtil.BUS. Events go through the
 * real Otto bus. The main looper is then idled so the handlers' fragment transactions have run
 * before the container is read. logged searches Robolectric's captured log for a tag and a text.
 * This is how the tests observe calls to the SDK stubs, and BrowserActivityTest reuses it.
 */
package com.prilavik.pokemoncheats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.prilavik.pokemoncheats.enums.FragmentEventType;
import com.prilavik.pokemoncheats.events.ChangeFragment;
import com.prilavik.pokemoncheats.events.PopFragmentEvent;
import com.prilavik.pokemoncheats.fragments.VideosFragment;
import com.prilavik.pokemoncheats.utils.BusUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity_> controller;
    private MainActivity_ activity;
    private FragmentManager fragmentManager;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity_.class).setup();
        activity = controller.get();
        fragmentManager = activity.getSupportFragmentManager();
    }

    @After
    public void stop() {
        // BUS is a single static object shared by every test, and the activity subscribes to it.
        // Each activity is therefore taken through its whole lifecycle after its test.
        controller.pause().stop().destroy();
    }

    static boolean logged(String tag, String text) {
        // Matches a substring of any message under exactly this tag, from any earlier step of the
        // same test.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /**
     * Posts a new empty Fragment with the back stack on and clearHistory off. It returns that
     * fragment for identity checks, and a null tag means no tag.
     */
    private Fragment post(FragmentEventType type, String tag) {
        ChangeFragment change = new ChangeFragment(new Fragment(), false);
        change.fragmentEventType = type;
        change.backStack = true;
        change.tag = tag;
        post(change);
        return change.fragment;
    }

    /**
     * Returns whatever fills fragmentContainer after the looper is idle, so callers can assert
     * what is shown.
     */
    private Fragment post(Object event) {
        BusUtil.BUS.post(event);
        shadowOf(Looper.getMainLooper()).idle();
        return fragmentManager.findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void startsUnderMyAppWithTheVideos() {
        assertTrue(activity.getApplication() instanceof MyApp);
        assertTrue(fragmentManager.findFragmentById(R.id.fragmentContainer) instanceof VideosFragment);
    }

    @Test
    public void shareOpensAChooserForTheShareText() {
        // The click goes through the listener MainActivity_ sets. It should open a chooser around
        // a plain-text SEND whose text ends with the store path.
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.prilavik.pokemoncheats"));
        assertTrue(logged("Answers", "Share Clicked"));
    }

    @Test
    public void rateOpensTheMarketPage() {
        activity.findViewById(R.id.rate).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.prilavik.pokemoncheats", view.getDataString());
        assertTrue(logged("Answers", "Rate Clicked"));
    }

    @Test
    public void plusOneIsInitialisedWithTheStoreAddress() {
        // Checks the plus-one button's log line for the https store address and request code 0.
        assertTrue(logged("PlusOneButton", "https://play.google.com/store/apps/details?id=com.prilavik.pokemoncheats, request code 0"));
    }

    @Test
    public void navigationOnTheBusAddsPopsThenFinishes() {
        // One ADD with the back stack on gives one entry. The first pop removes it and the videos
        // show again. A second pop, with the back stack empty, finishes the activity.
        Fragment added = post(FragmentEventType.ADD, null);
        assertSame(added, fragmentManager.findFragmentById(R.id.fragmentContainer));
        assertEquals(1, fragmentManager.getBackStackEntryCount());

        post(new PopFragmentEvent());
        assertFalse(added.isAdded());
        assertTrue(activity.currentFragment instanceof VideosFragment);
        assertFalse(activity.isFinishing());
        post(new PopFragmentEvent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void popToATagPopsWhatIsAboveIt() {
        // Three REPLACE steps give three entries. Popping to "second" leaves second showing with
        // one entry, so the pop stops at the tagged entry and keeps it.
        Fragment second = post(FragmentEventType.REPLACE, "second");
        post(FragmentEventType.REPLACE, "third");
        post(FragmentEventType.REPLACE, "fourth");
        PopFragmentEvent pop = new PopFragmentEvent();
        pop.tag = "second";
        assertSame(second, post(pop));
        assertEquals(1, fragmentManager.getBackStackEntryCount());
    }

    @Test
    public void animationsAndClearHistory() {
        // slide uses the built-in animation with the default REPLACE. custom is an ADD with only
        // entrance and exit set, leaving the reverse ids at 0, and it brings the count to two
        // entries. A clearHistory change then empties the back stack and removes custom's
        // fragment.
        ChangeFragment slide = new ChangeFragment(new Fragment(), false);
        slide.animation = true;
        slide.backStack = true;
        assertSame(slide.fragment, post(slide));

        ChangeFragment custom = new ChangeFragment(new Fragment(), false);
        custom.customAnimation = true;
        custom.customAnimationReverse = true;
        custom.entranceAnimation = R.anim.slide_in_right;
        custom.exitAnimation = R.anim.slide_out_left;
        custom.fragmentEventType = FragmentEventType.ADD;
        custom.backStack = true;
        post(custom);
        assertEquals(2, fragmentManager.getBackStackEntryCount());

        Fragment root = new Fragment();
        assertSame(root, post(new ChangeFragment(root, true)));
        assertEquals(0, fragmentManager.getBackStackEntryCount());
        assertFalse(custom.fragment.isAdded());
    }

    @Test
    public void backWithNoHistoryShowsTheStartAppAdThenFinishes() {
        // With nothing on the back stack, back logs the StartApp ad and finishes the activity.
        activity.onBackPressed();
        assertTrue(logged("StartApp", "back pressed"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithHistoryPopsTheBackStack() {
        // With one stacked fragment, back pops it instead: no ad line, no finish, zero entries
        // left.
        post(FragmentEventType.ADD, "second");
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(logged("StartApp", "back pressed"));
        assertFalse(activity.isFinishing());
        assertEquals(0, fragmentManager.getBackStackEntryCount());
    }
}

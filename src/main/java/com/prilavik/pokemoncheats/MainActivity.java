/*
 * Hosts a single fragment container whose contents change in response to ChangeFragment and
 * PopFragmentEvent posted on the shared bus, and offers toolbar share, rate and +1 buttons.
 * onCreate starts the StartApp and Pushbots SDKs and posts a history-clearing ChangeFragment for
 * the videos list. The superclass has already registered this activity on the bus, so the activity
 * receives its own event. setFragment records the previous fragment in the fragments list on every
 * change, and pop and onBackPressed take entries back off that list.
 */
package com.prilavik.pokemoncheats;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.android.gms.plus.PlusOneButton;
import com.prilavik.pokemoncheats.enums.FragmentEventType;
import com.prilavik.pokemoncheats.events.ChangeFragment;
import com.prilavik.pokemoncheats.events.PopFragmentEvent;
import com.prilavik.pokemoncheats.fragments.VideosFragment;
import com.prilavik.pokemoncheats.utils.BusUtil;
import com.pushbots.push.Pushbots;
import com.squareup.otto.Subscribe;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    @ViewById(R.id.toolbar)
    protected Toolbar toolbar;

    @ViewById(R.id.share)
    protected ImageView share;

    @ViewById(R.id.rate)
    protected ImageView rate;

    @ViewById(R.id.plus_one_button)
    protected PlusOneButton mPlusOneButton;

    /**
     * Fragments shown before the current one, with the most recent last. The list is kept
     * alongside the FragmentManager back stack and is emptied whenever a change clears history.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "000000000", true);
        Pushbots.sharedInstance().init(this);
        // Otto delivers a post synchronously to registered subscribers, so setFragment runs during
        // this onCreate.
        BusUtil.BUS.post(new ChangeFragment(VideosFragment.newInstance(), true));
    }

    /**
     * Request code passed to the +1 button when it is initialized.
     */
    private static final int PLUS_ONE_REQUEST_CODE = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on every resume with this app's store address and the request code above.
        mPlusOneButton.initialize("https://play.google.com/store/apps/details?id=com.prilavik.pokemoncheats", PLUS_ONE_REQUEST_CODE);
    }

    @Override
    @AfterInject
    protected void afterInject() {

    }

    @Override
    public void onBackPressed() {
        // With no earlier fragment recorded, the StartApp back-press hook runs before default
        // handling. Otherwise the last recorded fragment becomes current, in step with
        // super.onBackPressed popping one FragmentManager back-stack entry when there is one.
        if (fragments.size() < 1) {
            StartAppAd.onBackPressed(this);
        } else {
            currentFragment = fragments.remove(fragments.size() - 1);
        }
        super.onBackPressed();
    }

    @Click(R.id.share)
    protected void onShareClicked() {
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("Share Clicked")
                .putContentType("Clicked")
                .putCustomAttribute("where", "toolbar"));
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check this great Guide for Pokemon GO app - https://play.google.com/store/apps/details?id=com.prilavik.pokemoncheats");
        startActivity(Intent.createChooser(sendIntent, "Share link using"));
    }

    @Click(R.id.rate)
    protected void onRateClicked() {
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("Rate Clicked")
                .putContentType("Rate")
                .putCustomAttribute("where", "toolbar"));
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    @Subscribe
    public void changeFragment(ChangeFragment changeFragment) {
        setFragment(changeFragment);
    }

    @Subscribe
    public void popFragment(PopFragmentEvent e) {
        pop(e.tag);
    }

    public void setFragment(ChangeFragment changeFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Clearing pops every back-stack entry at once and empties the tracking list.
        // currentFragment is then null, so nothing is pushed at the end and the new fragment is
        // the only one tracked.
        if (changeFragment.clearHistory) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragments.clear();
            currentFragment = null;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (changeFragment.customAnimation) {
            ft.setCustomAnimations(changeFragment.entranceAnimation, changeFragment.exitAnimation);
        }
        // A later setCustomAnimations call replaces an earlier one, so when both flags are set
        // this four-argument form wins and also sets the animations used when the change is
        // popped.
        if (changeFragment.customAnimationReverse) {
            ft.setCustomAnimations(changeFragment.entranceAnimation, changeFragment.exitAnimation, changeFragment.reverseEntranceAnimation, changeFragment.reverseExitAnimation);
        }

        if (changeFragment.fragmentEventType == FragmentEventType.ADD) {
            ft.add(R.id.fragmentContainer, changeFragment.fragment, changeFragment.tag);
        } else {
            // The built-in slide set applies only to replace and is set last, so it overrides
            // either custom set when both are requested.
            if (changeFragment.animation) {
                ft.setCustomAnimations(R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_out_right);
            }
            ft.replace(R.id.fragmentContainer, changeFragment.fragment, changeFragment.tag);

        }

        // Only with backStack can back navigation reverse this transaction; the fragments list is
        // updated either way.
        if (changeFragment.backStack) {
            ft.addToBackStack(changeFragment.tag);
        }

        // commit runs asynchronously, while the tracking below updates at once. For example,
        // showing A and then B without clearing leaves fragments = [A] and currentFragment = B.
        ft.commit();
        if (currentFragment != null) {
            fragments.add(currentFragment);
        }
        currentFragment = changeFragment.fragment;
    }

    /**
     * With an empty list the activity finishes. Otherwise it pops the back stack to the given tag,
     * or to the last tracked fragment's tag when tag is null, keeping that entry (flag 0), and
     * makes that fragment current. For example, fragments [A, B] with C current and pop(null) pop
     * back to B's tag, leaving [A] with B current.
     */
    private void pop(String tag) {
        if (fragments.size() < 1) {
            finish();
        } else {
            Fragment fragment = fragments.get(fragments.size() - 1);
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (tag != null) {
                fragmentManager.popBackStack(tag, 0);
            } else {
                fragmentManager.popBackStack(fragment.getTag(), 0);
            }
            fragments.remove(fragment);
            currentFragment = fragment;

        }
    }
}

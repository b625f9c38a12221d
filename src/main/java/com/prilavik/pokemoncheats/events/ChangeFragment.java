package com.prilavik.pokemoncheats.events;

import android.support.v4.app.Fragment;

import com.prilavik.pokemoncheats.enums.FragmentEventType;

/**
 * Asks the main screen to show a fragment in its container; the fields are read by MainActivity.setFragment. With
 * no tag, a pop without a tag pops the top entry of the back stack.
 */
public class ChangeFragment {
    public Fragment fragment;
    public String tag;
    public FragmentEventType fragmentEventType = FragmentEventType.REPLACE;
    public boolean clearHistory;
    public boolean backStack;
    public boolean animation;
    public boolean customAnimation;
    public boolean customAnimationReverse;
    public int entranceAnimation;
    public int exitAnimation;
    public int reverseEntranceAnimation;
    public int reverseExitAnimation;

    public ChangeFragment(Fragment fragment, boolean clearHistory) {
        this.fragment = fragment;
        this.clearHistory = clearHistory;
    }
}

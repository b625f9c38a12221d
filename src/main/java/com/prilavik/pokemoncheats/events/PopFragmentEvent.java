package com.prilavik.pokemoncheats.events;

/**
 * Pops the back stack to the fragment with this tag; with no tag, to the last fragment.
 */
public class PopFragmentEvent {
    public String tag;
}

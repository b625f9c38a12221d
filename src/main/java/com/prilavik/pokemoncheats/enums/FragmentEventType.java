/*
 * How a ChangeFragment puts its fragment in the container; REPLACE is the default.
 */
package com.prilavik.pokemoncheats.enums;

public enum FragmentEventType {
    ADD, REPLACE
}

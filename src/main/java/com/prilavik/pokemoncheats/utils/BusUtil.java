package com.prilavik.pokemoncheats.utils;

import com.squareup.otto.Bus;

public class BusUtil {
    /**
     * The one bus of the app; Otto delivers on the main thread only.
     */
    public static final Bus BUS = new Bus();
}

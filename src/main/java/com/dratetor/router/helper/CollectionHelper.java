package com.dratetor.router.helper;

import com.dratetor.router.internal.Debugger;
import com.dratetor.router.model.CollectInfo;

/**
 * The analytics client's entry (no collection server is rebuilt): it logs what it would send.
 */
public class CollectionHelper {
    public static void collectEvent(CollectInfo collectInfo) {
        Debugger.i("collect: ", collectInfo.toString());
    }

    /** Would look up the advertising id for collection; Google Play services are not here. */
    public static void doGAIDTask() {
        Debugger.i("collect: advertising id lookup");
    }
}

// Stand-in for the root opening trigger of the mobile keys SDK's scan configuration (the SDK is not to be had;
// see README): the list of opening triggers in force.
package com.selbevia.origo.api.ble;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrigoRootOpeningTrigger {
    private final List<OrigoOpeningTrigger> triggers;

    OrigoRootOpeningTrigger(OrigoOpeningTrigger[] triggers) {
        this.triggers = new ArrayList<>(Arrays.asList(triggers));
    }

    public synchronized void add(OrigoOpeningTrigger trigger) {
        triggers.add(trigger);
    }

    public synchronized void remove(OrigoOpeningTrigger trigger) {
        triggers.remove(trigger);
    }

    /** A copy, in the order added. */
    public synchronized List<OrigoOpeningTrigger> getOpeningTriggers() {
        return new ArrayList<>(triggers);
    }
}

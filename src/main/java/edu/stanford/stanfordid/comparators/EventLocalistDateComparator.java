package edu.stanford.stanfordid.comparators;

import edu.stanford.stanfordid.app_events.models.EventLocalistModel;

import java.util.Comparator;

/**
 * Sorts events by isoEventDate, oldest first. A null isoEventDate on a1 throws
 * NullPointerException.
 */
public class EventLocalistDateComparator implements Comparator<EventLocalistModel> {

    @Override
    public int compare(EventLocalistModel a1,
                       EventLocalistModel a2) {

        //return -1 if a1 < a2, return 1 if a1 > a2
        //Compare isoEventDate
        return a1.isoEventDate.compareTo(a2.isoEventDate);
    }
}

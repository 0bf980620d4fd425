package edu.stanford.stanfordid.comparators;

import edu.stanford.stanfordid.app_events.models.EventModel;

import java.util.Comparator;

/**
 * Sorts events by isoEventDate, oldest first, which is the reverse of the notification order.
 */
public class EventDateComparator implements Comparator<EventModel> {

    @Override
    public int compare(EventModel a1,
                       EventModel a2) {

        //return -1 if a1 < a2, return 1 if a1 > a2
        //Compare isoEventDate
        return a1.isoEventDate.compareTo(a2.isoEventDate);
    }
}

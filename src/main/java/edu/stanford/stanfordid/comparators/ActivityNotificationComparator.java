/*
 * Orders activity notifications newest first by comparing the second argument's timeStamp against
 * the first's, which reverses the natural order.
 */
package edu.stanford.stanfordid.comparators;

import edu.stanford.stanfordid.app_activities.models.ActivityNotificationModel;

import java.util.Comparator;

public class ActivityNotificationComparator implements Comparator<ActivityNotificationModel> {

    @Override
    public int compare(ActivityNotificationModel a1,
                       ActivityNotificationModel a2) {

        //Compare timeStamp, newest first
        return a2.timeStamp.compareTo(a1.timeStamp);
    }
}

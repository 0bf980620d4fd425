package edu.stanford.stanfordid.comparators;

import edu.stanford.stanfordid.app_events.models.CategoryLocalistModel;

import java.util.Comparator;

/**
 * Sorts categories by type, then by name within the same type.
 */
public class CategoryLocalistTypeComparator implements Comparator<CategoryLocalistModel> {

    @Override
    public int compare(CategoryLocalistModel a1,
                       CategoryLocalistModel a2) {

        //return -1 if a1 < a2, return 1 if a1 > a2

        //Compare type
        String type1 = a1.type;
        String type2 = a2.type;

        //If the same type compare name
        if(type1.equals(type2)) {
            type1 = a1.name;
            type2 = a2.name;
        }

        return type1.compareTo(type2);
    }
}

/*
 * Holds one public integer constant, _all, set to zero.
 */
package edu.stanford.stanfordid;

public class BR {
    public static final int _all = 0;
}

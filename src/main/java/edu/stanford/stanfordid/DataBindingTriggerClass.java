/*
 * Declares an empty public class with no fields or methods.
 */
package edu.stanford.stanfordid;

public class DataBindingTriggerClass {
}

/*
 * Callback that SwipeController invokes with a fully swiped row's position.
 */
package edu.stanford.stanfordid.app_news.library;

public interface SwipeControllerActions {
    void onRightClicked(int position);
}

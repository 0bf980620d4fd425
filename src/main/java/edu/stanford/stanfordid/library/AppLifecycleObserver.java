package edu.stanford.stanfordid.library;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import edu.stanford.stanfordid.app_home.HomeFragment;

/**
 * Watches the whole app: each time it comes to the foreground, Home asks for the notification
 * permission (askNotificationPermission asks only once per flag).
 */
public class AppLifecycleObserver implements DefaultLifecycleObserver {
    private final HomeFragment homeFragment;

    public AppLifecycleObserver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (homeFragment.isAdded()) {
            homeFragment.askNotificationPermission();
        }
    }
}

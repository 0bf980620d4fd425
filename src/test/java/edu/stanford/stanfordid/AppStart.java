package edu.stanford.stanfordid;

import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import edu.stanford.stanfordid.app_base.MainActivity;

/**
 * The app's start in its host: `mvn test -Dtest=AppStart [-Dseed=path/to/seed.json]` launches it from the launcher
 * with the stand-ins and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        AppRun.prepare(System.getProperty("seed", AppRun.SAMPLE_SEED));
        MainActivity main = AppRun.launch();
        System.out.println("=== Screen ===");
        for (String text : AppRun.visibleTexts(main.findViewById(R.id.fragment_container))) {
            System.out.println(text);
        }
        System.out.println("=== Bottom navigation ===");
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        Menu menu = nav.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println((menu.getItem(i).isChecked() ? "[x] " : "[ ] ") + menu.getItem(i).getTitle());
        }
    }
}

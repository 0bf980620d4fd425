package edu.stanford.stanfordid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.FileOutputStream;
import java.io.IOException;

import edu.stanford.stanfordid.app_base.MainActivity;

/**
 * The app's start in its host: `mvn test -Dtest=AppStart [-Dseed=path/to/seed.json]` launches it from the launcher
 * with the stand-ins, prints what the screen shows and saves a picture of it in target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        // With real drawing, a running animation asks for the next frame at once; frames then follow the clock.
        ShadowChoreographer.setPaused(true);
        AppRun.prepare(System.getProperty("seed", AppRun.SAMPLE_SEED));
        MainActivity main = AppRun.launch();
        AppRun.idle(1000);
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
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== Picture: target/screen.png ===");
    }
}

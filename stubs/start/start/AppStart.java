// The start: boots the app in Robolectric against the server stand-in, waits out the splash, prints
// the screen reached with its texts and saves a PNG of it (target/start-screen.png).
package start;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.backend();
        Activity screen = AppHost.settle(AppHost.launch(), 6000);
        File png = new File("target/start-screen.png");
        AppHost.savePng(screen, png);
        System.out.println("Screen reached: " + AppHost.describe(screen));
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}

package com.teldalia.kt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start here: the stand-in backend, then the launcher activity under Robolectric,
 * its screen saved as a PNG. Run: mvn -q test -Dtest=Launch (README).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTestBase {

    @Test
    public void showLauncher() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        System.out.println("The launcher's screen: " + snapshot(login, System.getProperty("launch.png", "target/launcher.png")));
    }
}

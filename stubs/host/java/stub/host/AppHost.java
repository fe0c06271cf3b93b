package stub.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program the way its host does: the backend stand-in, the real MyApplication and the launcher
 * activity under Robolectric with the asked permissions granted and a location fix, then Welcome -> Guide
 * (first run) -> Main, printing what each screen shows and saving a PNG of the main screen
 * (target/main-screen.png). Run it with: mvn test -Dtest=AppHost -DtestOutputToFile=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + Device.backend().base());
        Device.grantPermissions();
        Device.setLocation(39.9087, 116.3975, "北京市", "010", "110101", "天安门");
        Activity main = Device.startApp(AppHost::show);
        Device.run(3000);
        show(main);
        Device.screenshot(main, "target/main-screen.png");
        System.out.println("saved target/main-screen.png");
    }

    private static void show(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName() + ": " + String.join(" | ", Device.texts(a)));
    }
}

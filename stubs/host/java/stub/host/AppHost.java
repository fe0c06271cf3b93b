package stub.host;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Starts the program the way its host does: the backend stand-in, the real MyApplication and the launcher
 * activity under Robolectric with the asked permissions granted, then Welcome -> Guide (first run) -> Main,
 * printing what each screen shows and saving a PNG of the main screen (target/main-screen.png).
 * Run it with: mvn test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + Device.backend().base());
        Device.grantPermissions();
        Device.setLocation(39.9087, 116.3975, "北京市", "010", "110101", "天安门");
        Activity screen = Device.launch(Device.launcherIntent());
        show(screen);
        Device.run(1200);
        Device.answerPermissions(screen);
        Device.answerPermissions(screen);
        screen = Device.follow(screen);
        show(screen);
        ViewPager pager = Device.find(screen, ViewPager.class);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Device.run(500);
        show(screen);
        Device.click(Device.findText(screen, "立即体验"));
        screen = Device.follow(screen);
        Device.run(3000);
        show(screen);
        Device.screenshot(screen, "target/main-screen.png");
        System.out.println("saved target/main-screen.png");
    }

    private static void show(Activity a) {
        List<String> texts = Device.texts(a);
        System.out.println("== " + a.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }
}

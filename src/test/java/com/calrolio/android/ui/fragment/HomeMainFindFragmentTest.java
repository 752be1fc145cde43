/*
 * Fakes one installed game and checks that the Find tab lists it under my games. The test writes a
 * 4 MB file as the package's APK and registers a PackageInfo whose sourceDir points at it. It then
 * starts MainActivity, taps 发现 and waits for the count label 我的游戏(1) and the name 剑影江湖 inside
 * collect_my_game.
 */
package com.calrolio.android.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

/** The Find page shows as "my games" the installed games the server knows (10094). */
public class HomeMainFindFragmentTest extends AppTest {

    @Test
    public void installedGamesShowAsMyGames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The list leaves out apps under 3 MB.
        File apk = new File(app.getFilesDir(), "jianying.apk");
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            // setLength sizes the file to 4 * 1024 * 1024 = 4194304 bytes without writing any
            // content, which is above the 3 MB cut.
            file.setLength(4 * 1024 * 1024);
        }
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.calrolio.demo.jianying";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        // sourceDir is the only link between the package and the 4 MB file created above.
        installed.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(installed);

        View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        tap(screen, "发现");
        // The PackageInfo sets no label, so the shown name 剑影江湖 cannot come from the package
        // itself.
        waitUntil("my games show the installed game", () -> findText(screen, "我的游戏(1)") != null
                && findText(screen.findViewById(R.id.collect_my_game), "剑影江湖") != null);
    }
}

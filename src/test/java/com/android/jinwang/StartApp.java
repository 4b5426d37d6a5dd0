package com.android.jinwang;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.ui.activity.LauncherActivity;
import com.android.jinwang.ui.activity.MainActivity;
import com.android.jinwang.ui.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/**
 * The start command (README: mvn -B test -Pstart). Not a test: it asserts nothing. Robolectric,
 * the app's host here, launches LauncherActivity with the backend stand-in running (Backend.get()
 * points the setting jinwang.base_url at it); the count-down leads to the main activity, whose
 * five tabs are shown one after the other. A PNG of each screen goes to target/screens/. Pictures
 * need Robolectric's native graphics, which it has for x86-64 only: elsewhere the program runs the
 * same way and says it took no pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private final File mDir = new File("target/screens");
    private final boolean mPictures = ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE;

    @Test
    public void start() throws IOException {
        System.out.println("backend stand-in at " + Backend.get().baseUrl());
        mDir.mkdirs();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        picture(launcher.getWindow().getDecorView(), "01-launcher");
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainFragment mainFragment = (MainFragment) main.getTopFragment();
        FragmentMainBinding binding = DataBindingUtil.getBinding(mainFragment.getView());
        String[] names = {"chat", "contacts", "phone", "discovery", "mine"};
        for (int i = 0; i < names.length; i++) {
            binding.tabs.selectTab(i);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            picture(main.getWindow().getDecorView(), String.format("%02d-main-%s", i + 2, names[i]));
        }
        System.out.println(mPictures ? "screens written to " + mDir.getAbsolutePath()
                : "no pictures taken: Robolectric's native graphics run on x86-64 only");
    }

    private void picture(View view, String name) throws IOException {
        if (!mPictures) {
            System.out.println("reached screen " + name);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(mDir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("reached screen " + name + ": " + name + ".png");
    }
}

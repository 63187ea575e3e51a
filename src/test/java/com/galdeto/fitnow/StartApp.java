package com.galdeto.fitnow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galdeto.fitnow.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The start command (see README): runs the launcher activity with the backend stand-in up and
 * prints the texts of each screen it reaches, first without a saved token, then signed in.
 * Left out of the test run; started with -Dtest=StartApp.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() {
        run();
        signIn(PHONE, PASSWORD);
        run();
    }

    private void run() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity next = follow(splash);
        settle();
        print(next);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts(activity.getWindow().getDecorView())) System.out.println("   " + text);
    }
}

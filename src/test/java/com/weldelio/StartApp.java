/*
 * Walks the app from its launcher screen to the first tab's page against the local API server,
 * printing the text each screen shows. It launches LogoActivity, taps the last splash picture if
 * pictures appear before any activity is started, then launches the activity the logo screen
 * started. It then starts the current tab's activity by hand and lets three seconds of real time
 * pass before printing that page.
 */
package com.weldelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.weldelio.activity.LogoActivity;
import com.weldelio.activity.MainActivity;
import com.weldelio.hzzc6.R;

import org.junit.Test;

/**
 * The start command (see README): the API server replacement on this machine, then the app from its
 * launcher LogoActivity through to MainActivity under Robolectric (the host), printing what the screen shows.
 */
public class StartApp extends AppTest {
    @Test
    public void start() {
        System.out.println("API server replacement: " + server.baseUrl());
        LogoActivity logo = launch(LogoActivity.class, new Intent(Intent.ACTION_MAIN));
        ViewGroup pictures = (ViewGroup) logo.findViewById(R.id.logo_pictures);
        // The logo screen either moves on by itself or shows splash pictures that need a tap, so
        // the wait ends on whichever comes first.
        waitUntil(() -> shadowOf(logo).peekNextStartedActivity() != null || pictures.getChildCount() > 0);
        if (shadowOf(logo).peekNextStartedActivity() == null) {
            System.out.println("LogoActivity shows " + pictures.getChildCount() + " splash pictures; tapping the last");
            // Tapping the last splash picture is expected to move the logo screen on.
            pictures.getChildAt(pictures.getChildCount() - 1).performClick();
            waitUntil(() -> shadowOf(logo).peekNextStartedActivity() != null);
        }
        Intent next = shadowOf(logo).getNextStartedActivity();
        System.out.println("LogoActivity started " + next.getComponent().getClassName());
        // classOf turns the intent's component name into a class, so launch can build that
        // activity with the same extras.
        Activity main = launch(classOf(next), next);
        System.out.println("Tabs of " + main.getClass().getSimpleName() + ":");
        print(main.getWindow().getDecorView(), "  ");
        // Robolectric's TabHost keeps each tab's intent without starting it: the host starts the current one.
        TabHost tabs = MainActivity.tabHost;
        Intent first = shadowOf(shadowOf(tabs).getSpecByTag(tabs.getCurrentTabTag())).getContentAsIntent();
        Activity page = launch(classOf(first), first);
        // A fixed three seconds of real time, with the looper pumped meanwhile, lets the page's
        // requests and delayed messages settle before printing.
        long end = System.currentTimeMillis() + 3000;
        waitUntil(() -> System.currentTimeMillis() > end);
        System.out.println("Current tab " + tabs.getCurrentTabTag() + ", " + page.getClass().getSimpleName() + ":");
        print(page.getWindow().getDecorView(), "  ");
    }

    /**
     * Prints the non-empty text of each visible TextView in a depth-first walk, and a hidden view
     * hides its whole subtree. The indent is passed down unchanged, so every printed line shares
     * it.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}

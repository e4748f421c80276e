/*
 * Drives the app's launch path under Robolectric: the splash screen's agreement dialog, the ad and
 * guide pager on a first run, then the main screen's tabs, its back-key exit prompt and its
 * version check. Each test builds real activities and follows each next started intent from one
 * screen to the next, using AppTestBase helpers to wait, advance virtual time and read visible
 * texts. The first-launch test depends on call order: the second SplashActivity must be built
 * after the guide has been left through its last page, because its check that MainActivity follows
 * directly reads the state the first run left.
 */
package com.lannetia.shengxinhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.lannetia.shengxinhui.activity.GuideActivity;
import com.lannetia.shengxinhui.activity.NewSignInActivity;
import com.lannetia.shengxinhui.activity.SplashActivity;
import com.lannetia.shengxinhui.activity.UpDateActivity;
import com.lannetia.shengxinhui.tab.TabView;
import com.u2351963737.vky.R;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LaunchTest extends AppTestBase {

    /**
     * Builds a fresh SplashActivity and clicks the agreement's accept view only after splashModel
     * is set. The returned splash is the one whose next started intent the caller then inspects.
     */
    private static SplashActivity acceptAgreement() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.splashModel != null);
        shown(R.id.tv_agrament_next).findViewById(R.id.tv_agrament_next).performClick();
        return splash;
    }

    @Test
    public void decliningTheAgreementFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The agreement is taken as the most recent dialog, so no other dialog may appear between
        // setup and this line.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("不同意"));
        agreement.findViewById(R.id.tv_agrament_quit).performClick();
        assertTrue(splash.isFinishing());
        // Declining must finish the screen without starting any other; a null next intent shows
        // the flow stops here.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstLaunchShowsTheAdThenTheGuideWhoseLastPageOpensMainAndIsNotShownAgain() {
        SplashActivity splash = acceptAgreement();
        // After two seconds the skip label must be visible and no screen started yet, so the ad is
        // still showing at that point.
        advance(Duration.ofSeconds(2));
        assertTrue(texts(splash.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("跳过")));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null); // after the ad's imgTime
        GuideActivity guide = next(splash);
        ViewPager pages = guide.findViewById(R.id.viewpager);
        // Jumping to the last page without animation is enough, because the go button is clicked
        // on that page next.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        guide.findViewById(R.id.iv_guide_go).performClick();
        assertTrue(next(guide) instanceof MainActivity);

        // This second launch runs in the same test, so it sees what the first run stored and must
        // go straight to MainActivity with no guide.
        SplashActivity again = acceptAgreement();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertTrue(next(again) instanceof MainActivity);
    }

    @Test
    public void mainTabsSwitchAndBackAsksOnceMoreBeforeExit() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        TabView tabs = main.findViewById(R.id.tabView);
        // Each pair is a tab tag and a text that must appear once that tab is selected; ending on
        // tag "0" brings the loop back to the first tab after visiting the others.
        String[][] shown = {{"1", "券额"}, {"2", "新手课堂"}, {"3", "登录/注册"}, {"0", "转链"}};
        for (String[] tab : shown) {
            // A second of virtual time passes before each click, so the clicks are spaced apart.
            advance(Duration.ofSeconds(1));
            tabs.findViewWithTag(tab[0]).performClick();
            waitForText(main, tab[1]);
        }
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Destroying through the controller runs the full teardown, after which the screen must no
        // longer be an EventBus subscriber.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(main)); // a later tab change no longer reaches the closed screen
    }

    @Test
    public void aNewerVersionOpensTheUpdateElseThePopupAdFollowsItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        // With the installed versionName at 0.9.0 the check on MainActivity starts UpDateActivity;
        // at 1.0.0 below it takes the other branch, and the popup ad shows instead.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        MainActivity old = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shadowOf(old).peekNextStartedActivity() != null);
        assertTrue(next(old) instanceof UpDateActivity);

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The popup is found by its close view; its image child, from the com.ixmelia resources,
        // is the view whose click opens the link.
        waitFor(() -> shown(R.id.close) != null);
        shown(R.id.close).findViewById(com.ixmelia.R.id.image).performClick();
        Activity opened = next(main); // the role-1 popup links to the check-in
        assertTrue(opened instanceof NewSignInActivity);
    }
}

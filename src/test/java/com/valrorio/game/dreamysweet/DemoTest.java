/*
 * Checks the launched Demo screen against a billing index file under /mnt/sdcard. Each test starts
 * from a fresh index holding two codes, and the assertions expect button n to bill line n of that
 * file. The billing result comes from GameInterface, whose static answer is reset to unpaid after
 * each test. A paid bill is expected to write a tag file holding the time in seconds.
 */
package com.valrorio.game.dreamysweet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;
import cn.sellelin.Demo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DemoTest
{
    private final File dir = new File("/mnt/sdcard");
    private final File index = new File(dir, "__index__.log");
    private final File tag = new File(dir, "__tag__.log");
    /**
     * True only when this test created the directory, so cleanup never removes one that already
     * existed.
     */
    private boolean madeDir;

    @Before
    public void writeIndex() throws Exception
    {
        madeDir = dir.mkdirs();
        // Two lines, so buttons 1 and 2 have codes and higher buttons fall past the end.
        Files.write(index.toPath(), "30000881\n30000882\n".getBytes());
    }

    @After
    public void removeFiles()
    {
        // The paid answer is a static field and would otherwise carry over into the next test.
        GameInterface.answerPaid(false);
        index.delete();
        tag.delete();
        if (madeDir) dir.delete();
    }

    @Test
    public void launcherIsDemoWithFiveFullWidthButtons() throws Exception
    {
        Activity activity = DemoLaunch.launch();
        assertTrue(activity instanceof Demo);
        assertTrue(activity.getApplication() instanceof CmgameApplication);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(5, ((ViewGroup) DemoLaunch.button(activity, 1).getParent()).getChildCount());
        for (int i = 1; i <= 5; i++)
        {
            assertEquals("Button " + i, DemoLaunch.button(activity, i).getText().toString());
            assertEquals(width, DemoLaunch.button(activity, i).getWidth());
        }
    }

    @Test
    public void buttonBillsItsLineAndPaidWritesTag() throws Exception
    {
        Activity activity = DemoLaunch.launch();
        DemoLaunch.button(activity, 2).performClick();
        assertEquals("购买道具：[30000882] 失败！", ShadowToast.getTextOfLatestToast());
        // Bills answer unpaid until answerPaid(true) is called, so the first click must leave no
        // tag file.
        assertFalse(tag.exists());

        GameInterface.answerPaid(true);
        // Whole seconds, rounded down, so a tag written within the same second still falls inside
        // the range checked below.
        long before = System.currentTimeMillis() / 1000;
        DemoLaunch.button(activity, 1).performClick();
        assertEquals("购买道具：[30000881] 成功！", ShadowToast.getTextOfLatestToast());
        long written = Long.parseLong(new String(Files.readAllBytes(tag.toPath())).trim());
        assertTrue(written >= before && written <= System.currentTimeMillis() / 1000);
    }

    @Test
    public void buttonPastLastLineBillsEmptyCode() throws Exception
    {
        DemoLaunch.button(DemoLaunch.launch(), 4).performClick();
        // The index has only two lines, so button 4 finds no code and bills an empty one, shown as
        // empty brackets.
        assertEquals("购买道具：[] 失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyIsConsumedAndScreenStays() throws Exception
    {
        Activity activity = DemoLaunch.launch();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
    }
}

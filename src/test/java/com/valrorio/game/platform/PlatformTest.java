/*
 * Checks the platform helpers against a launched app. It covers OpenPay's toast and result log,
 * device details read through the context set by BaseUtil.SetContext, and JSON parsing in
 * ToolUtil.toObject.
 */
package com.valrorio.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;

import cn.cmgame.billing.api.GameInterface;
import com.valrorio.game.dreamysweet.DemoLaunch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest
{
    @After
    public void unpaid()
    {
        // Resets the static paid answer so it does not carry over into later tests.
        GameInterface.answerPaid(false);
    }

    private static String lastPayLog()
    {
        // Takes the first entry logged under this tag, so callers must clear the log before
        // checking a later bill.
        return ShadowLog.getLogsForTag("*********onResult*******").get(0).msg;
    }

    @Test
    public void openPayAnswersWithToastAndPropertyId() throws Exception
    {
        PlatformExample.startGame();
        PayUtil.OpenPay("003");
        assertEquals("购买失败，请稍后再试！", ShadowToast.getTextOfLatestToast());

        GameInterface.answerPaid(true);
        PayUtil.OpenPay("003");
        assertEquals("购买成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("==============003 : 4", lastPayLog());
        // Without clearing, get(0) would still return the 003 entry.
        ShadowLog.clear();
        PayUtil.OpenPay("007");
        assertEquals("==============007 : 0", lastPayLog());
    }

    @Test
    public void deviceInfoComesFromManifestAndModel() throws Exception
    {
        // Only the context is needed here, so the native library load and pay setup done by
        // startGame are skipped.
        BaseUtil.SetContext(DemoLaunch.launch());
        assertEquals("com.valrorio.game.dreamysweet", DeviceUtil.GetPkg());
        assertEquals(1, DeviceUtil.GetVersionCode());
        assertEquals(Build.MODEL, DeviceUtil.GetDeveiceName());
    }

    @Test
    public void toObjectParsesJsonAndGivesNullForEmptyOrBadText() throws Exception
    {
        assertEquals(7, ToolUtil.toObject("{\"stage\":7}").getInt("stage"));
        assertNull(ToolUtil.toObject(""));
        assertNull(ToolUtil.toObject("{stage"));
    }
}

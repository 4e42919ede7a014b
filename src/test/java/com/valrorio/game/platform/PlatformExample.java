package com.valrorio.game.platform;

import com.valrorio.game.dreamysweet.DemoLaunch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Plays the game's part with the platform helpers, as its native code does.
 *  Run as {@code mvn -q test -Dtest=PlatformExample -Dcode=001 -Djson='{"stage":1}'}. */
@RunWith(RobolectricTestRunner.class)
public class PlatformExample
{
    /** Loads the game's native library, binds the launcher activity and initializes pay, as the game does at start. */
    public static void startGame() throws ClassNotFoundException
    {
        // Throws UnsatisfiedLinkError unless the game library is on java.library.path.
        System.loadLibrary("game");
        // The launcher activity is bound before pay is initialized, in the same order as the
        // game's start.
        BaseUtil.SetContext(DemoLaunch.launch());
        PayUtil.InitPay();
    }

    @Test
    public void run() throws Exception
    {
        startGame();
        System.out.println("mac: " + DeviceUtil.GetDeveiceMac());
        System.out.println("device id: " + DeviceUtil.GetDeveiceID());
        System.out.println("name: " + DeviceUtil.GetDeveiceName());
        System.out.println("package: " + DeviceUtil.GetPkg());
        System.out.println("version code: " + DeviceUtil.GetVersionCode());
        // Empty or unparsable text prints null.
        System.out.println("json: " + ToolUtil.toObject(System.getProperty("json", "")));
        // Without -Dcode, an empty code is billed.
        PayUtil.OpenPay(System.getProperty("code", ""));
        System.out.println("pay " + System.getProperty("code", "") + ": " + ShadowToast.getTextOfLatestToast());
    }
}

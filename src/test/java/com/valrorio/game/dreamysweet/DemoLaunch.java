/*
 * Launches the app under Robolectric the way a device launcher would, then drives its Demo screen
 * from the command line. launch asks the package manager for the launcher activity and runs it
 * through setup. button picks buttons by 1-based position from the content root's first child. run
 * uses both to list every button and then replay the taps given in the tap property.
 */
package com.valrorio.game.dreamysweet;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's start here: Robolectric boots the app from its manifest and opens its launcher activity.
 *  Run as {@code mvn -q test -Dtest=DemoLaunch [-Dtap=2,4,back]}. */
@RunWith(RobolectricTestRunner.class)
public class DemoLaunch
{
    /** Starts the activity that the manifest marks as launcher. */
    public static Activity launch() throws ClassNotFoundException
    {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Needs a launcher entry in the manifest; without one this intent is null.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so its views exist when this
        // returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The buttons of the Demo screen, in order. */
    public static Button button(Activity activity, int number)
    {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Positions are 1-based: number 1 is child 0 of the layout root that the activity set as
        // its content.
        return (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(number - 1);
    }

    @Test
    public void run() throws Exception
    {
        Activity activity = launch();
        System.out.println(activity.getClass().getName() + " started by " + activity.getApplication().getClass().getName());
        // Counts the buttons through the parent of button 1, so at least one button must exist.
        ViewGroup buttons = (ViewGroup) button(activity, 1).getParent();
        for (int i = 1; i <= buttons.getChildCount(); i++)
        {
            System.out.println("button " + i + ": " + button(activity, i).getText());
        }
        String taps = System.getProperty("tap", "");
        // An empty property gives no taps, because splitting "" yields one empty entry that
        // parseInt would reject. For example, -Dtap=2,4,back clicks button 2, then button 4, then
        // presses back.
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(","))
        {
            if (tap.equals("back"))
            {
                boolean consumed = activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                System.out.println("back: consumed " + consumed + ", screen open " + !activity.isFinishing());
            }
            else
            {
                button(activity, Integer.parseInt(tap)).performClick();
                System.out.println("tap " + tap + ": " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}

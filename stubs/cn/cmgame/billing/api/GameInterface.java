// Stand-in for China Mobile's game billing SDK (not served by any registry): only the members
// that the app calls. It bills nothing: every bill answers unpaid (2) unless a test calls answerPaid.
package cn.cmgame.billing.api;

import android.app.Activity;

public class GameInterface
{
    public interface IPayCallback
    {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    private static boolean paid = false;

    /** For tests only: makes the following bills answer paid (1) or unpaid (2). */
    public static void answerPaid(boolean isPaid)
    {
        paid = isPaid;
    }

    public static void initializeApp(Activity activity)
    {
    }

    public static boolean isMusicEnabled()
    {
        return true;
    }

    public static void doBilling(Activity activity, boolean useSms, boolean isRepeated,
                                 String billingIndex, String cpParam, IPayCallback callback)
    {
        callback.onResult(paid ? 1 : 2, billingIndex, null);
    }
}

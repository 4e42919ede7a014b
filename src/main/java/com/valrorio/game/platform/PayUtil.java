/*
 * Connects the billing GameInterface to native game code. InitPay must run first. It reports the
 * SDK music setting to native code, initializes the SDK with the stored Activity, and builds the
 * single callback that OpenPay later hands to doBilling. OpenPay starts a purchase on the UI
 * thread. On success, the callback maps the billing code to a property id and reports it natively
 * before showing a toast.
 */
package com.valrorio.game.platform;

import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

public class PayUtil extends BaseUtil
{
    public static GameInterface.IPayCallback mPayCallback = null;
    public static void InitPay()
    {
        // 根据游戏的具体情况设置音乐开启状态
        if (GameInterface.isMusicEnabled())
        {
            // Passes 1 when the SDK reports music enabled and 0 otherwise.
            ToolUtil.OnEventOpenCloseMusic(1);
        }
        else
        {
            ToolUtil.OnEventOpenCloseMusic(0);
        }
        GameInterface.initializeApp(mActivity);
        // This is the only place the callback is assigned; OpenPay reads this field, so calling it
        // before InitPay hands doBilling a null callback.
        mPayCallback = new GameInterface.IPayCallback()
        {
            @Override
            public void onResult(int resultCode, String billingIndex, Object obj)
            {
                switch(resultCode)
                {
                    // The toasts show that 1 is success and 2 is failure; any other code is shown
                    // as a cancel.
                    case 1:
                        OnEventPayResult(GetPropertyId(billingIndex));
                        Toast.makeText(mActivity, "购买成功！", Toast.LENGTH_LONG).show();
                        Log.i("*********onResult*******", "==============" + billingIndex+ " : " + GetPropertyId(billingIndex));
                    break;
                    case 2:
                        Toast.makeText(mActivity, "购买失败，请稍后再试！", Toast.LENGTH_LONG).show();
                    break;
                    default:
                        Toast.makeText(mActivity, "购买取消！", Toast.LENGTH_LONG).show();
                    break;
                }
            }
        };
    }
    // Maps a billing code to the in-game property id, 0 if unknown
    private static int GetPropertyId(String billingIndex)
    {
        // Example: "003" gives 4 and "006" gives 1. A null code throws, because equals is called
        // on it.
        return (billingIndex.equals("001")) ? 2 :
               (billingIndex.equals("002")) ? 3 :
               (billingIndex.equals("003")) ? 4 :
               (billingIndex.equals("004")) ? 5 :
               (billingIndex.equals("005")) ? 6 :
               (billingIndex.equals("006")) ? 1 : 0;
    }
    public static void OpenPay(final String PayCode)
    {
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Passes the code captured from OpenPay and the callback built in InitPay; the
                // null goes in the fifth argument.
                GameInterface.doBilling(mActivity,
                                        true,
                                        true,
                                        PayCode,
                                        null,
                                        mPayCallback);
            }
        });
    };
    public static native void OnEventPayResult(int nPropertyId);
}

/*
 * Stores the Activity that every helper subclass reads; call SetContext before using them.
 */
package com.valrorio.game.platform;

import android.app.Activity;

public class BaseUtil
{
    protected static Activity mActivity = null;
    public static void SetContext(Activity pActivity)
    {
        BaseUtil.mActivity    = pActivity;
    }
}

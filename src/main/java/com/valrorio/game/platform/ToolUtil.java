/*
 * Small helpers used by native code: a JSON parser, a recommend flag fixed at false, empty hooks,
 * and the native music switch that PayUtil calls.
 */
package com.valrorio.game.platform;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolUtil extends BaseUtil
{
    public static void getConfigStatic()
    {
    }
    public static void OpenFeedback()
    {
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
            }
        });
    }
    public static JSONObject toObject(String json)
    {
        JSONObject pObject = null;
        // Null or empty text returns null without parsing; malformed JSON prints its trace and
        // also returns null.
        if(json != null && !json.equals(""))
        {
            try
            {
                return new JSONObject(json);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return pObject;
    }
    public static boolean isRecommandOn()
    {
        return false;
    }
    public static native void OnEventOpenCloseMusic(int nOpenCloseFlag);
}

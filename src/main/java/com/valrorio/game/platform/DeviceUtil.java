/*
 * Reads device and app identity values through the Activity stored by SetContext, so each public
 * method except GetDeveiceName needs that call first. GetDeveiceName reads Build.MODEL instead.
 * The private helpers chain together: GetApplicationInfo supplies the package name, and
 * GetPackageInfo passes that name to the PackageManager to reach the version data. Missing
 * services or package data yield an empty string, null or zero rather than an exception.
 */
package com.valrorio.game.platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceUtil extends BaseUtil
{
    /**
     * 获取MAC地址
     * @return  MAC地址
     */
    public static String GetDeveiceMac()
    {
        WifiManager wifiMgr = (WifiManager) mActivity.getSystemService(Context.WIFI_SERVICE);
        // getSystemService can return null when the service is unavailable, so the method returns
        // an empty string in that case.
        if(wifiMgr == null) return "";
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        // With no connection info the result is also empty; otherwise the address is returned as
        // the WifiInfo gives it.
        return wifiInfo != null ? wifiInfo.getMacAddress() : "";
    }
    // 获取设备唯一标识
    public static String GetDeveiceID()
    {
        TelephonyManager tm = GetTelephonyManager(mActivity);
        // A null TelephonyManager gives an empty string, the same fallback the MAC lookup uses.
        return tm != null ? tm.getDeviceId() : "";
    }

    //获取用户当前设备名称
    public static String GetDeveiceName()
    {
        return Build.MODEL;
    }
    public static String GetPkg()
    {
        ApplicationInfo aInfo = GetApplicationInfo(mActivity);
        return aInfo != null ? aInfo.packageName : "";
    }
    public static int GetVersionCode()
    {
        // Stays 0 if either the package name or its PackageInfo cannot be found.
        int nVersionCode = 0;
        String strPkg     = GetPackageName(mActivity);
        if (strPkg != null) {
            PackageInfo pInfo = GetPackageInfo(mActivity, strPkg);
            if (pInfo != null) {
                nVersionCode = pInfo.versionCode;
            }
        }
        return nVersionCode;
    }

    private static ApplicationInfo GetApplicationInfo(Context pContext)
    {
        return pContext.getApplicationInfo();
    }

    private static TelephonyManager GetTelephonyManager(Context pContext)
    {
        return (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String GetPackageName(Context pContext)
    {
        String strPackage   = null;

        ApplicationInfo aInfo    = GetApplicationInfo(pContext);
        // Returns null rather than an empty string, so both version getters skip the
        // PackageManager lookup.
        strPackage = (aInfo!=null) ? aInfo.packageName : null;

        return strPackage;
    }

    private static PackageInfo GetPackageInfo(Context pContext, String packageName)
    {
        PackageInfo pInfo = null;
        try {
            PackageManager pMgr = pContext.getPackageManager();
            // NameNotFoundException is the only exception caught; its trace is printed and null is
            // returned, which callers treat as missing data.
            pInfo = pMgr.getPackageInfo(packageName,
                                       PackageManager.GET_CONFIGURATIONS);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo;
    }
    private static String GetVersionName()
    {
        // Follows the same steps as GetVersionCode, but falls back to an empty string.
        String strPkg       = GetPackageName(mActivity);
        String strVersion   = "";
        if (strPkg != null) {
            PackageInfo pInfo = GetPackageInfo(mActivity, strPkg);
            if (pInfo != null) {
                strVersion = pInfo.versionName;
            }
        }
        return strVersion;
    }
}

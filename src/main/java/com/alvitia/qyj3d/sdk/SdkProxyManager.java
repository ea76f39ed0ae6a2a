/*
 * Supplies the SDK manager; each GetInstance call builds a new SkSdkManager.
 */
package com.alvitia.qyj3d.sdk;

import com.alvitia.qyj3d.ISdkManager;
import com.alvitia.qyj3d.sdk.sk.SkSdkManager;

public class SdkProxyManager {

    public static ISdkManager GetInstance()
    {
        return new SkSdkManager();
    }
}

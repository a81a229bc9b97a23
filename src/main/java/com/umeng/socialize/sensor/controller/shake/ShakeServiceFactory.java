/*
 * Hands callers a UMShakeService built as a ShakeServiceImpl for an app key, whose constructor is
 * protected.
 */
package com.umeng.socialize.sensor.controller.shake;

import com.umeng.socialize.sensor.controller.UMShakeService;

/** 
 * <摇一摇服务>
 */
public class ShakeServiceFactory
{
    
    
    public static UMShakeService createShakeService(String appKey)
    {
        return new ShakeServiceImpl(appKey);
    }
}

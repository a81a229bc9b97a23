/*
 * Ties shake sensors to sharing or screenshot behaviour for an Activity. The registration
 * overloads all funnel into three full versions, each of which creates a ShakeSensor through
 * ShakeSensorRegistry, attaches a ShareDialogStrategy, ScreenshotStrategy or SharePanelStrategy,
 * and registers it. Shorter overloads fill in an interval of 1800 and, where omitted, a
 * show-platform flag of true. The socialService field is set in the constructor or by
 * setSocialService and handed to the share strategies and the direct share path, while the share
 * text is simply stored for callers to read back.
 */
package com.umeng.socialize.sensor.controller.shake;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.umeng.scrshot.UMScrShotController;
import com.umeng.scrshot.adapter.UMBaseAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.a_2;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sensor.ShakeSensor;
import com.umeng.socialize.sensor.ShakeSensorRegistry;
import com.umeng.socialize.sensor.UMSensor;
import com.umeng.socialize.sensor.controller.UMShakeService;
import com.umeng.socialize.sensor.strategy.ScreenshotStrategy;
import com.umeng.socialize.sensor.strategy.ShareDialogStrategy;
import com.umeng.socialize.sensor.strategy.SharePanelStrategy;

import java.util.List;

/** 
 * <默认的服务>
 */
public class ShakeServiceImpl implements UMShakeService
{
    
    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    private final String logTag = this.getClass().getSimpleName();
    
    
    /**
     * Can stay null if the lookup in the constructor yields null, which is why the share paths
     * check it before use.
     */
    private UMSocialService socialService = null;
    
    /**
     * Starts empty so the getter returns an empty string, not null, before any text is set.
     */
    private String shareText = "";
    
    protected ShakeServiceImpl(String appKey)
    {
        // The assert only runs when assertions are enabled, so a null service can still get
        // through in normal builds.
        this.socialService = a_2.getUMSocialService(appKey, RequestType.SOCIAL);
        assert socialService != null;
    }
    
    /**
     * 注册摇一摇监听，摇动后按平台列表进行分享
     */
    @Override
    public void a(final Activity activity, final UMBaseAdapter adapter,
        int interval, final boolean isShowPlatform,
        final List<SHARE_MEDIA> platformList, final UMSensor.OnSensorListener listener)
    {
        // A null sensor means nothing is built or registered; the method only logs and returns.
        ShakeSensor shakeSensor = ShakeSensorRegistry.createShakeSensor(activity, interval);
        
        if (shakeSensor == null)
        {
            Log.e(logTag, "#### 传感器实例化失败");
            return;
        }
        
        shakeSensor.setShowPlatform(isShowPlatform);
        final ShareDialogStrategy strategy = new ShareDialogStrategy(activity);
        strategy.setPlatforms(platformList);
        strategy.setSocialService(socialService);
        strategy.setShakeService(this);
        strategy.setAdapter(adapter);
        shakeSensor.setStrategy(strategy);
        // The strategy is built and attached even without a service, but the sensor is only
        // registered through ShakeSensorRegistry.register when socialService is set.
        if (this.socialService != null)
        {
            ShakeSensorRegistry.register(shakeSensor, listener);
        }
        else
        {
            Log.e(logTag, "### mSocialController == null, 请设置share controller");
        }
        // Logged on every call that gets past sensor creation, whether or not the sensor was
        // registered.
        Log.d(logTag,
            "#### registerShakeListender --> activity = "
                + activity.getClass().getSimpleName());
    }
    
    @Override
    public void a(Activity activity, UMBaseAdapter adapter,
        boolean isShowPlatform, List<SHARE_MEDIA> platformList,
        UMSensor.OnSensorListener listener)
    {
        // For example, a(act, ad, true, list, l) becomes a(act, ad, 1800, true, list, l).
        a(activity, adapter, 1800, isShowPlatform, platformList, listener);
    }
    
    @Override
    public void a(Activity activity, final UMBaseAdapter adapter,
        final List<SHARE_MEDIA> platformList, UMSensor.OnSensorListener listener)
    {
        // 默认的设置是立刻展示面板
        a(activity, adapter, true, platformList, listener);
    }
    
    @Override
    public void a(Activity context)
    {
        // Unregistration is keyed by the Activity alone, so it needs no reference to the sensor or
        // strategy.
        ShakeSensorRegistry.unregister(context);
    }
    
    @Override
    public void a(
    
    Activity activity, UMBaseAdapter adapter, UMScrShotController.OnScreenshotListener listener)
    {
        
        // Chains 127 to 144 to 155, ending as a(activity, adapter, 1800, true, listener).
        a(activity, adapter, true, listener);
    }
    
    @Override
    public void a(

    Activity activity, UMBaseAdapter adapter, int interval,
        UMScrShotController.OnScreenshotListener listener)
    {
        // Keeps the caller's interval and fixes show-platform to true.
        a(activity, adapter, interval, true, listener);
    }
    
    @Override
    public void a(Activity activity, UMBaseAdapter adapter,
        boolean isShowPlatform, UMScrShotController.OnScreenshotListener listener)
    {
        
        a(activity, adapter, 1800, isShowPlatform, listener);
    }
    
    /**
     * 设置摇一摇截屏监听
     * 
     * @param adapter
     * @param listener 截屏过程中回调接口
     */
    @Override
    public void a(Activity activity, UMBaseAdapter adapter,
        int interval, boolean isShowPlatform, UMScrShotController.OnScreenshotListener listener)
    {
        
        ShakeSensor shakeAction = ShakeSensorRegistry.createShakeSensor(activity, interval);
        if (shakeAction == null)
        {
            // Same null handling as the share overload, but logged at debug level.
            Log.d(logTag, "####传感器实例化失败");
            return;
        }
        // The screenshot strategy gets no social service or platform list, only the listener and
        // adapter.
        final ScreenshotStrategy strategy = new ScreenshotStrategy(activity);
        strategy.setScreenshotListener(listener);
        strategy.setAdapter(adapter);
        shakeAction.setStrategy(strategy);
        shakeAction.setShowPlatform(isShowPlatform);
        // Screenshot and share-panel registrations pass a null sensor listener, since these
        // overloads accept none.
        ShakeSensorRegistry.register(shakeAction, null);
    }
    
    @Override
    
    public void a(Activity activity, boolean isShowPlatform)
    {
        a(activity, 1800, isShowPlatform);
    }
    
    /**
     * 注册摇一摇监听，摇动时交由分享服务处理
     */
    @Override
    public void a(Activity activity, int interval,
        boolean isShowPlatform)
    {
        ShakeSensor shakeAction = ShakeSensorRegistry.createShakeSensor(activity, interval);
        if (shakeAction == null)
        {
            Log.d(logTag, "####传感器实例化失败");
            return;
        }
        shakeAction.setShowPlatform(isShowPlatform);
        // This strategy receives only the current socialService, with no adapter or platform list.
        final SharePanelStrategy strategy = new SharePanelStrategy(activity);
        strategy.setSocialService(socialService);
        shakeAction.setStrategy(strategy);
        ShakeSensorRegistry.register(shakeAction, null);
    }
    
    /**
     * 开始进行截屏操作
     * 
     * @param adapter
     * @param listener
     */
    @Override
    public void b(Activity activity, UMBaseAdapter adapter,
        UMScrShotController.OnScreenshotListener listener)
    {
        // Passes the adapter, then the listener, to the controller from UMScrShotController.a(),
        // then calls d() and discards its result.
        UMScrShotController mController = UMScrShotController.a();
        mController.a(adapter);
        mController.a(listener);
        mController.d();
    }
    
    public void setSocialService(UMSocialService socialService)
    {
        // Strategies copy this reference when they are built, so a new service only reaches
        // registrations made after this call.
        this.socialService = socialService;
    }
    
    @Override
    public void a(Activity activity, boolean isShowPlatform, UMBaseAdapter adapter)
    {
        // With a null adapter, the screenshot and image step is skipped and only the service call
        // runs.
        if (adapter != null)
        {
            UMScrShotController mController = UMScrShotController.a();
            mController.a(adapter);
            Bitmap shareBitmap = mController.d();
            // The image is attached only when there is a service and d() returned a bitmap that is
            // non-null and not recycled.
            if (socialService != null && shareBitmap != null && !shareBitmap.isRecycled())
            {
                socialService.a(new UMImage(activity, shareBitmap));
            }
        }
        
        // Runs whether or not an image was attached, as long as a service exists.
        if (socialService != null)
        {
            socialService.a(activity, isShowPlatform);
        }
    }
    
    /**
     * <设置分享文字>
     * 
     * @param shareMsg
     */
    @Override
    public void a(String shareMsg)
    {
        // Stored as given, null included, and returned unchanged by a().
        this.shareText = shareMsg;
    }
    
    /**
     * <获取分享文字>
     */
    @Override
    public String a()
    {
        return shareText;
    }
}

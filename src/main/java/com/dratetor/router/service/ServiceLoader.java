/*
 * Starts the component routing layer and then sends events to components by name. init calls init
 * on each generated component mediator in turn, then runs the injection setup for some of the
 * mediators and for several generated $$Autowired helper classes, so injection starts only after
 * every mediator init has returned. eventHandler passes a component name and an event object to
 * ComponentEventHelper, and turns any Exception into an error toast, an error report and an
 * empty-string result. Both methods are static synchronized, so they share the class lock, and no
 * thread can dispatch an event while another thread is inside init.
 */
package com.dratetor.router.service;

import com.GF.framework.YCBasic$$Autowired;
import com.GF.framework.observable.LoginObservable$$Autowired;
import com.GF.framework.observable.ZhifuObservable$$Autowired;
import com.GF.framework.observer.LoginObserver$$Autowired;
import com.dratetor.router.consumer.InstallGlobalConsumer$$Autowired;
import com.dratetor.router.core.Util;
import com.dratetor.router.extra.gen.component.ApcgComponentMediator;
import com.dratetor.router.extra.gen.component.AppToolComponentMediator;
import com.dratetor.router.extra.gen.component.AppsFlyerComponentMediator;
import com.dratetor.router.extra.gen.component.ChannelToolComponentMediator;
import com.dratetor.router.extra.gen.component.CheckToolComponentMediator;
import com.dratetor.router.extra.gen.component.Cocos2dComponentMediator;
import com.dratetor.router.extra.gen.component.DataStationComponentMediator;
import com.dratetor.router.extra.gen.component.DiskToolComponentMediator;
import com.dratetor.router.extra.gen.component.DownloadToolComponentMediator;
import com.dratetor.router.extra.gen.component.EventManageComponentMediator;
import com.dratetor.router.extra.gen.component.FcmComponentMediator;
import com.dratetor.router.extra.gen.component.FileToolComponentMediator;
import com.dratetor.router.extra.gen.component.ForceUpdateComponentMediator;
import com.dratetor.router.extra.gen.component.GameProxyToolComponentMediator;
import com.dratetor.router.extra.gen.component.GeneralComponentMediator;
import com.dratetor.router.extra.gen.component.GetInformationComponentMediator;
import com.dratetor.router.extra.gen.component.HWYCollectComponentMediator;
import com.dratetor.router.extra.gen.component.HWYGlobalComponentMediator;
import com.dratetor.router.extra.gen.component.IoToolComponentMediator;
import com.dratetor.router.extra.gen.component.MediaToolComponentMediator;
import com.dratetor.router.extra.gen.component.ObbDownloaderComponentMediator;
import com.dratetor.router.extra.gen.component.PermissionComponentMediator;
import com.dratetor.router.extra.gen.component.ProjectToolComponentMediator;
import com.dratetor.router.extra.gen.component.ReflectToolComponentMediator;
import com.dratetor.router.extra.gen.component.ScreenToolComponentMediator;
import com.dratetor.router.extra.gen.component.SetInformationComponentMediator;
import com.dratetor.router.extra.gen.component.ShareRouterComponentMediator;
import com.dratetor.router.extra.gen.component.ShareWhatsAppComponentMediator;
import com.dratetor.router.extra.gen.component.SmartServiceComponentMediator;
import com.dratetor.router.extra.gen.component.SpToolComponentMediator;
import com.dratetor.router.extra.gen.component.SplashComponentMediator;
import com.dratetor.router.extra.gen.component.StringToolComponentMediator;
import com.dratetor.router.extra.gen.component.TimeToolComponentMediator;
import com.dratetor.router.extra.gen.component.UniversalComponentMediator;
import com.dratetor.router.extra.gen.component.XmlToJsonComponentMediator;
import com.dratetor.router.extra.gen.component.YcComponentMediator;
import com.dratetor.router.helper.ComponentEventHelper;

/**
 * Holds static methods only, and both of them take the same class-level lock.
 */
public class ServiceLoader {

    private ServiceLoader() {
        // Throwing here stops the class from being created even when the private constructor is
        // reached by reflection.
        throw new IllegalStateException();
    }

    /**
     * 初始化
     */
    public static synchronized void init() {
        // The mediator init calls run one after another in this fixed order. init has no try
        // block, so an exception from any mediator skips the mediators after it and every
        // injection step below.
        YcComponentMediator.init();
        UniversalComponentMediator.init();
        Cocos2dComponentMediator.init();
        DiskToolComponentMediator.init();
        XmlToJsonComponentMediator.init();
        SetInformationComponentMediator.init();
        GetInformationComponentMediator.init();
        SplashComponentMediator.init();
        IoToolComponentMediator.init();
        ProjectToolComponentMediator.init();
        StringToolComponentMediator.init();
        ApcgComponentMediator.init();
        EventManageComponentMediator.init();
        HWYGlobalComponentMediator.init();
        TimeToolComponentMediator.init();
        DownloadToolComponentMediator.init();
        ShareWhatsAppComponentMediator.init();
        CheckToolComponentMediator.init();
        AppToolComponentMediator.init();
        SmartServiceComponentMediator.init();
        FcmComponentMediator.init();
        FileToolComponentMediator.init();
        ShareRouterComponentMediator.init();
        ChannelToolComponentMediator.init();
        HWYCollectComponentMediator.init();
        ScreenToolComponentMediator.init();
        MediaToolComponentMediator.init();
        GeneralComponentMediator.init();
        ObbDownloaderComponentMediator.init();
        PermissionComponentMediator.init();
        ForceUpdateComponentMediator.init();
        DataStationComponentMediator.init();
        ReflectToolComponentMediator.init();
        AppsFlyerComponentMediator.init();
        GameProxyToolComponentMediator.init();
        SpToolComponentMediator.init();


        // 初始化要注入的对象
        UniversalComponentMediator.initAutowired();
        // Only these five mediators get an initAutowired call, and each one runs after all the
        // init calls above have finished.
        GetInformationComponentMediator.initAutowired();
        HWYGlobalComponentMediator.initAutowired();
        ShareRouterComponentMediator.initAutowired();
        GameProxyToolComponentMediator.initAutowired();

        // 初始化要注入的对象
        LoginObserver$$Autowired.initAutowired();
        // These generated helper classes are set up last, after the mediator injection calls,
        // which completes init.
        LoginObservable$$Autowired.initAutowired();
        YCBasic$$Autowired.initAutowired();
        InstallGlobalConsumer$$Autowired.initAutowired();
        ZhifuObservable$$Autowired.initAutowired();

    }

    /**
     * 处理 entity+event
     *
     * @param componentName 实体名称
     * @param event         指定方法
     * @return object
     */
    public static synchronized Object eventHandler(String componentName, Object event) {
        // The class lock is reentrant, so a component handler that calls eventHandler again on the
        // same thread can do so without deadlocking, while other threads wait for the outer call
        // to return.
        try {
            // Whatever the helper returns, null included, goes straight back to the caller
            // unchanged.
            return ComponentEventHelper.eventHandler(componentName, event);
        } catch (Exception e) {
            // Only Exception and its subclasses are caught here, so an Error still propagates out
            // of this method. The user sees a toast before the error is reported.
            Util.toastError();
            Util.sendErrorMessageWithNkt(e);
        }
        // This line is reached only after a caught failure. A caller that gets "" cannot tell it
        // apart from a component that returned an empty string itself.
        return "";
    }
}

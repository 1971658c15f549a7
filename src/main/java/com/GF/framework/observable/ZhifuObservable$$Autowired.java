package com.GF.framework.observable;

/**
 * Generated injection for ZhifuObservable, whose class is not part of this program: nothing to set.
 */
public class ZhifuObservable$$Autowired {
    public static void initAutowired() {
    }
}

package com.dratetor.router.consumer;

/**
 * Generated injection for InstallGlobalConsumer, whose class is not part of this program: nothing to set.
 */
public class InstallGlobalConsumer$$Autowired {
    public static void initAutowired() {
    }
}

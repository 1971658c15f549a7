package com.bojoy.collect.config;

/** Names of the pages and events that collection reports. */
public class ViewConstants {
    public static final String bjmgf_sdk_splash_page = "bjmgf_sdk_splash_page";
    public static final String sdk_event_success = "sdk_event_success";
    public static final String sdk_event_Facebook_cancel = "sdk_event_Facebook_cancel";
    public static final String sdk_event_Facebook_failure = "sdk_event_Facebook_failure";
}

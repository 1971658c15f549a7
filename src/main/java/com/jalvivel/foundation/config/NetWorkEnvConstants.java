package com.jalvivel.foundation.config;

/** Whether the SDK's fixed hosts are reached over http or https. */
public enum NetWorkEnvConstants {
    HTTP, HTTPS
}

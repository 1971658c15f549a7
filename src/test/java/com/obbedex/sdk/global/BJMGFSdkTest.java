package com.obbedex.sdk.global;

import static com.obbedex.sdk.global.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obbedex.sdk.global.app.BJMGFSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BJMGFSdkTest {

    @Test
    public void initSdkFetchesConfigAndInitsThenIsDone() throws Exception {
        AccountTestSupport t = new AccountTestSupport().started();
        assertTrue(t.events.toString(), t.events.contains("15:"));
    }
}

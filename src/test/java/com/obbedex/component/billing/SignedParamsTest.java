/*
 * Checks the signed request parameters that the billing helper and the Google helper build. With
 * app id 7, key "key" and secret "secret", sign must be the MD5 of uuid, app id, vtime, key and
 * secret concatenated. The uuid is left out of both the map and the signed text until one is
 * stored in shared preferences. Billing copies the current passport's token, while the Google
 * params map built with true sends an empty one.
 */
package com.obbedex.component.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.utils.SpUtil;
import com.jalvivel.foundation.utils.StringUtility;
import com.obbedex.component.billing.utils.SDKParamsTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignedParamsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppInfoData.setAppId("7");
        AppInfoData.setAppKey("key");
        AppInfoData.setAppSecret("secret");
        PassPort passPort = new PassPort();
        passPort.setToken("tok");
        BaseSdkTools.getInstance().setCurrentPassPort(passPort);
    }

    @Test
    public void signIsMd5OfUuidAppIdVtimeKeyAndSecretWithUuidOnlyWhenStored() {
        // Pins the MD5 helper to a known digest, so the later sign checks test the concatenation
        // order rather than the hash.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtility.md5("abc"));

        Map<String, String> billing = SDKParamsTools.getInstance().getFoundationParamsMap(context);
        Map<String, String> google = com.obbedex.google.app.tools.SDKParamsTools.getInstance().getGoogleParamsMap(context, "id", true);
        // A raw array lets one loop check both helpers. vtime is read back from each map because
        // it is generated when the map is built.
        for (Map<String, String> p : new Map[]{billing, google}) {
            assertFalse(p.containsKey("uuid"));
            assertEquals(StringUtility.md5("7" + p.get("vtime") + "keysecret"), p.get("sign"));
        }
        assertEquals("tok", billing.get("token"));
        assertEquals("", google.get("token"));

        // Once "u1" is stored, both helpers add it and prefix it to the signed text: "u1" + "7" +
        // vtime + "key" + "secret".
        SpUtil.setStringValue(context, "uuid", "u1");
        billing = SDKParamsTools.getInstance().getFoundationParamsMap(context);
        // This second Google map comes from getFoundationParamsMap, not getGoogleParamsMap, so its
        // token is not compared.
        google = com.obbedex.google.app.tools.SDKParamsTools.getInstance().getFoundationParamsMap(context);
        for (Map<String, String> p : new Map[]{billing, google}) {
            assertEquals("u1", p.get("uuid"));
            assertEquals(StringUtility.md5("u17" + p.get("vtime") + "keysecret"), p.get("sign"));
        }
    }
}

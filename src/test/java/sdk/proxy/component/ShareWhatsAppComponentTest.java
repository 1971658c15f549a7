/*
 * Calls the ShareWhatsApp component directly with a ShareInfo built for each case and collects
 * what its listener reports. share() returns the intent that the call started from the activity,
 * or null when nothing was started. The single test checks the intents for a text share, an image
 * share and a link share, and that a missing image starts nothing. Each time the listener hears
 * from it, one entry goes into heard, in order, so the final list also checks how often and in
 * what order the component reported.
 */
package sdk.proxy.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dratetor.router.model.ShareInfo;
import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.protocol.function.share.ShareListener;
import com.dratetor.router.protocol.function.share.SharePlatformType;
import com.dratetor.router.protocol.function.share.ShareType;
import com.dratetor.router.protocol.function.share.ShareWhatsAppProtocol;
import com.sydatec.core.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareWhatsAppComponentTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly set up activity and an
     * empty heard list.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final List<String> heard = new ArrayList<>();
    /**
     * Each callback records its kind and the platform type's text, for example "success:whatsapp".
     */
    private final ShareListener listener = new ShareListener() {
        public void shareSuccess(ShareInfo info, SharePlatformType type) { heard.add("success:" + type); }
        public void shareError(ShareInfo info, SharePlatformType type) { heard.add("error:" + type); }
        public void shareCancel(ShareInfo info, SharePlatformType type) { heard.add("cancel:" + type); }
    };

    @After
    public void tearDown() {
        UnityPlayer.currentActivity = null;
    }

    private Intent share(ShareType type, String content, String url, String image) {
        ShareInfo info = new ShareInfo();
        info.setShareType(type);
        info.setContent(content);
        info.setUrl(url);
        info.setImagePath(image);
        ((ShareWhatsAppProtocol) ComponentPool.getInstance().getComponent("ShareWhatsApp")).share(info, listener);
        // Pops the next started intent, so each call sees only the intent that it started itself.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void textImageAndLinkGoToWhatsApp() throws Exception {
        Intent text = share(ShareType.Text, "hello", null, null);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("com.whatsapp", text.getPackage());
        assertEquals("text/plain", text.getType());
        assertEquals("hello", text.getStringExtra(Intent.EXTRA_TEXT));

        // The image is made in the cache directory so that the provider can map it under the
        // "share_cache" root.
        File image = File.createTempFile("shot", ".png", activity.getCacheDir());
        Intent picture = share(ShareType.Image, null, null, image.getPath());
        assertEquals("image/*", picture.getType());
        Uri stream = picture.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.sydatec.core.provider/share_cache/" + image.getName(), stream.toString());
        // Masks the flags to check that the read grant is set, whatever other flags are present.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, picture.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // For a link, EXTRA_TEXT carries the url and not the content.
        Intent link = share(ShareType.Http, "ignored", "http://www.sample-portal.example/", null);
        assertEquals("http://www.sample-portal.example/", link.getStringExtra(Intent.EXTRA_TEXT));

        // A path that does not exist starts no activity and reports an error.
        assertNull("a missing image starts nothing", share(ShareType.Image, null, null, image.getPath() + ".gone"));
        // Three successes, for the text, image and link shares, then the error for the missing
        // image.
        assertEquals(List.of("success:whatsapp", "success:whatsapp", "success:whatsapp", "error:whatsapp"), heard);
    }
}

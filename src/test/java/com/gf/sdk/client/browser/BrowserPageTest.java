/*
 * Drives HWYBrowserActivity's page through its JS bridge and file chooser under Robolectric,
 * against StandInServer. open starts the server and opens a page with an empty role id and token
 * "t". It then builds the activity that was started, fires onPageFinished, and waits for the first
 * red-dot poll, so that dots a test puts afterwards are not replaced. choose plays a page file
 * input, while grant and answerWith act as the user granting a permission and returning from the
 * picker or the camera. The callback's value lands in answer and sets answered. The tests cover
 * bridge handler replies, red dots, app links, a picked file, image compression, camera capture,
 * and the cancel and denial paths.
 */
package com.gf.sdk.client.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.gf.sdk.client.browser.model.HWYRedDot;
import com.gf.sdk.client.browser.utils.ImageCaptureUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BrowserPageTest extends BrowserTestSupport {

    private HWYBrowserActivity activity;
    /**
     * A one-slot holder that the lambda in choose can write to; a null in slot 0 with answered set
     * means the page got no file.
     */
    private final Uri[][] answer = {null};
    /**
     * Set by the callback, so a null answer can be told apart from no answer yet.
     */
    private boolean answered;

    @Before
    public void open() throws Exception {
        StandInServer.start();
        HWYBrowser.getInstance().openUrl(host, "http://www.sample-portal.example/page", params("", "t"));
        activity = started().get();
        waitFor(() -> shadowOf(web()).getLastLoadedUrl() != null);
        shadowOf(web()).getWebViewClient().onPageFinished(web(), shadowOf(web()).getLastLoadedUrl());
        // the browser's first red-dot poll has answered: its dots no longer replace those a test plays
        waitFor(() -> HWYRedDot.getInstance().getRedDot("notice") != null);
    }

    /** The page's file input asks for a file of that type. */
    private void choose(String type) {
        ValueCallback<Uri[]> callback = value -> {
            answer[0] = value;
            answered = true;
        };
        // Only the accept type varies between tests; the other params ask for a single-file open
        // without capture.
        shadowOf(web()).getWebChromeClient().onShowFileChooser(web(), callback, new WebChromeClient.FileChooserParams() {
            public String[] getAcceptTypes() {
                return new String[]{type};
            }

            public int getMode() {
                return MODE_OPEN;
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return null;
            }
        });
    }

    private View view(String name) {
        // Finds a view by resource name in the host package, inside the latest Browser dialog.
        return browser().findViewById(host.getResources().getIdentifier(name, "id", host.getPackageName()));
    }

    private void grant(String permission, boolean granted) {
        // The activity is handed request code 201 for CAMERA and 202 for any other permission, for
        // example 202 for WRITE_EXTERNAL_STORAGE, with one permission and its grant result.
        activity.onRequestPermissionsResult(202 - (permission.equals(Manifest.permission.CAMERA) ? 1 : 0),
                new String[]{permission}, new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    private void answerWith(Intent data) throws Exception {
        // Takes the activity's pending for-result start off the queue and answers it with
        // RESULT_OK and the data, or RESULT_CANCELED when data is null, then waits until the page
        // callback has run.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        waitFor(() -> answered);
    }

    @Test
    public void handlersAnswerThePage() throws Exception {
        // Waits for the activity's onCreate log line before any handler is played.
        waitFor(() -> ShadowLog.getLogsForTag(HWYConstant.LOGGER_TAG + HWYBrowserActivity.class.getName()).stream()
                .anyMatch(l -> l.msg.startsWith("onCreate -------> gc success")));
        // getParams replies with responseId cb_1, the callback id that play sends, and with
        // responseData holding the opened params, whose mac is m1.
        play("getParams", "");
        JSONObject reply = lastMessage();
        assertEquals("cb_1", reply.getString("responseId"));
        assertEquals("m1", new JSONObject(reply.getString("responseData")).getString("mac"));

        // A mail dot with stamp 5 and status 1 is what onRegisterRedDot reports to the page as
        // mail: 1.
        Map<String, Long> dot = new HashMap<>();
        dot.put("stamp", 5L);
        dot.put("status", 1L);
        HWYRedDot.getInstance().putRedDot("mail", dot);
        play("onRegisterRedDot", "");
        assertEquals("onRecvRedDot", lastMessage().getString("handlerName"));
        assertEquals(1, new JSONObject(lastMessage().getString("data")).getInt("mail"));

        // Reading the dot raises its stamp from 5 to 6; the page's mail: 0 update arrives later,
        // so the test waits for it.
        play("onReadRedDot", "{\"key\":\"mail\"}");
        assertEquals(6L, (long) HWYRedDot.getInstance().getRedDot("mail").get("stamp"));
        waitFor(() -> {
            try {
                return new JSONObject(lastMessage().getString("data")).getInt("mail") == 0;
            } catch (Exception e) {
                return false;
            }
        });

        // an app that takes the page's links opens; one that takes none, or none at all, gives the download
        String[][] apps = {{"game", Intent.CATEGORY_BROWSABLE, "game://home"},
                {"inner", Intent.CATEGORY_DEFAULT, "https://www.sample-portal.example/app"},
                {"nosuchapp", null, "https://www.sample-portal.example/app"}};
        for (String[] app : apps) {
            if (app[1] != null) {
                IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                filter.addCategory(app[1]);
                filter.addDataScheme(app[0]);
                shadowOf(activity.getPackageManager()).addIntentFilterForActivity(activity.getComponentName(), filter);
            }
            play("openURL", "{\"scheme\":\"" + app[0] + "://home\",\"downloadURL\":\"https://www.sample-portal.example/app\"}");
            // Each openURL starts one VIEW intent, taken off the queue here so the next round sees
            // only its own.
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(app[2], view.getDataString());
        }
        // a secure page loads nothing over plain http
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web().getSettings().getMixedContentMode());
    }

    @Test
    public void pickedFileReachesThePage() throws Exception {
        // The picked file is a real file in the cache, so the page must receive exactly its file
        // Uri.
        File file = new File(activity.getCacheDir(), "note.txt");
        Files.write(file.toPath(), "hello".getBytes());
        choose("*/*");
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        answerWith(new Intent().setData(Uri.fromFile(file)));
        assertEquals(Uri.fromFile(file), answer[0][0]);
    }

    @Test
    public void largeImageIsCompressedIntoTheCache() throws Exception {
        // Random noise from a fixed seed compresses poorly as PNG, so the file exceeds 100 KB and
        // is the same on every run.
        Bitmap noise = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 600; y++) {
                noise.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        File image = new File(activity.getCacheDir(), "big.png");
        try (OutputStream out = new FileOutputStream(image)) {
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Checks that the source really is large; the result must then be a different, smaller,
        // non-empty file in the external cache.
        assertTrue(image.length() > 100 * 1024);
        choose("image/*");
        view("hwy_browser_dialog_action_gallery").performClick();
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        answerWith(new Intent().setData(Uri.fromFile(image)));
        File result = new File(answer[0][0].getPath());
        assertEquals(activity.getExternalCacheDir(), result.getParentFile());
        assertNotEquals(image, result);
        assertTrue(result.length() > 0 && result.length() < image.length());
    }

    @Test
    public void cameraPhotoReachesThePage() throws Exception {
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        choose("image/*");
        view("hwy_browser_dialog_action_capture").performClick();
        grant(Manifest.permission.CAMERA, true);
        // peek leaves the capture request queued, so answerWith can answer it later.
        Intent capture = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri comes from the provider with authority com.sydatec.core.provider and ends
        // in the name of the photo file that ImageCaptureUtils holds.
        assertEquals("com.sydatec.core.provider", output.getAuthority());
        File photo = ImageCaptureUtils.getInstance().getPhoto();
        assertEquals(photo.getName(), output.getLastPathSegment());
        // A few bytes written to that file serve as the photo; the camera result carries no data,
        // and the page still gets the photo's file Uri.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        answerWith(new Intent());
        assertEquals(Uri.fromFile(photo), answer[0][0]);
    }

    @Test
    public void cancelAndDenialAnswerNullWithToast() throws Exception {
        // English, so the toast texts below can be compared.
        HWYBrowser.getInstance().setDefaultLanguage("EN");
        choose("image/*");
        assertEquals(View.VISIBLE, ((View) view("hwy_browser_dialog_action_cancel").getParent()).getVisibility());
        view("hwy_browser_dialog_action_cancel").performClick();
        assertTrue(answered && answer[0] == null);

        answered = false;
        choose("image/*");
        view("hwy_browser_dialog_action_gallery").performClick();
        // Denying storage after choosing the gallery answers null and shows the album failure
        // toast.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        assertTrue(answered && answer[0] == null);
        assertEquals("Failed to open the album", ShadowToast.getTextOfLatestToast());

        answered = false;
        choose("*/*");
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // A cancelled picker answers null.
        answerWith(null);
        assertTrue(answer[0] == null);

        answered = false;
        choose("image/*");
        // This test never sets FEATURE_CAMERA_ANY, unlike cameraPhotoReachesThePage, so capture
        // answers null at once and shows the camera toast without asking for a permission.
        view("hwy_browser_dialog_action_capture").performClick();
        assertTrue(answered && answer[0] == null);
        assertEquals("Failed to turn on camera", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Sends a ShareInfo to WhatsApp through an ACTION_SEND intent locked to the "com.whatsapp"
 * package. share checks its arguments, builds the shared intent with read-URI permission, then
 * picks a helper by share type. Each helper puts text, an image stream or a URL into the intent,
 * sets the MIME type, starts the activity from the ProxyPool context and reports to the listener.
 */
package sdk.proxy.component;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.dratetor.router.internal.Debugger;
import com.dratetor.router.model.ShareInfo;
import com.dratetor.router.pool.ProxyPool;
import com.dratetor.router.protocol.function.share.ShareListener;
import com.dratetor.router.protocol.function.share.SharePlatformType;
import com.dratetor.router.protocol.function.share.ShareType;

import java.io.File;

public class WhatsAppShareHelper {
    /**
     * Holder puts off creating the single instance until getInstance first touches it, and class
     * initialization runs that creation once.
     */
    private static class Holder {
        private static WhatsAppShareHelper instance = new WhatsAppShareHelper();
    }

    public static WhatsAppShareHelper getInstance() {
        return Holder.instance;
    }

    public void share(ShareInfo shareInfo, ShareListener shareListener) {
        // If either argument is null, nothing is sent and no listener callback fires.
        if (shareInfo == null || shareListener == null) {
            Debugger.i("shareInfo == null || shareListener == null");
            return;
        }
        Debugger.i(shareInfo.toString());
        Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
        whatsAppIntent.setPackage("com.whatsapp");
        // This read permission lets WhatsApp open the content URI that shareImage attaches; text
        // and URL shares carry it with no effect.
        whatsAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // A share type other than Text, Image or Http falls through: no intent is started and the
        // listener hears nothing.
        if (shareInfo.getShareType() == ShareType.Text) {
            shareText(whatsAppIntent, shareInfo, shareListener);
        } else if (shareInfo.getShareType() == ShareType.Image) {
            shareImage(whatsAppIntent, shareInfo, shareListener);
        } else if (shareInfo.getShareType() == ShareType.Http) {
            shareHtml(whatsAppIntent, shareInfo, shareListener);
        }
    }

    private void shareText(Intent whatsAppIntent, ShareInfo shareInfo, ShareListener shareListener) {
        Debugger.i("WhatsAppShare shareText");
        whatsAppIntent.putExtra(Intent.EXTRA_TEXT, shareInfo.getContent());
        whatsAppIntent.setType("text/plain");
        ProxyPool.getInstance().getContext().startActivity(whatsAppIntent);
        // Success is reported as soon as startActivity returns, whether or not the user goes on to
        // send the message.
        shareListener.shareSuccess(shareInfo, SharePlatformType.whatsapp);
    }

    private void shareImage(Intent whatsAppIntent, ShareInfo shareInfo, ShareListener shareListener) {
        Debugger.i("WhatsAppShare shareImage");
        String imagePath = shareInfo.getImagePath();
        // A missing image file reports shareError and returns before any intent is started.
        if (!new File(imagePath).exists()) {
            shareListener.shareError(shareInfo, SharePlatformType.whatsapp);
            return;
        }
        // The file goes out as a content URI of the app's file provider, which WhatsApp may read.
        Uri uri = FileProvider.getUriForFile(ProxyPool.getInstance().getContext(),
                ProxyPool.getInstance().getContext().getPackageName() + ".provider", new File(imagePath));
        Debugger.i("imagePath = ", imagePath);
        whatsAppIntent.putExtra(Intent.EXTRA_STREAM, uri);
        whatsAppIntent.setType("image/*");
        ProxyPool.getInstance().getContext().startActivity(whatsAppIntent);
        shareListener.shareSuccess(shareInfo, SharePlatformType.whatsapp);
    }

    private void shareHtml(Intent whatsAppIntent, ShareInfo shareInfo, ShareListener shareListener) {
        Debugger.i("WhatsAppShare shareHtml");
        // Http shares send the URL as plain text, so WhatsApp receives a link string.
        whatsAppIntent.putExtra(Intent.EXTRA_TEXT, shareInfo.getUrl());
        whatsAppIntent.setType("text/plain");
        ProxyPool.getInstance().getContext().startActivity(whatsAppIntent);
        shareListener.shareSuccess(shareInfo, SharePlatformType.whatsapp);
    }
}

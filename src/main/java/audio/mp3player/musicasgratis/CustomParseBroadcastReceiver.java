/*
 * Shows Parse push notifications and opens their targets. On receipt, a payload whose JSON "img"
 * is an http URL is handed to loadIconAsync, which runs a LoadTask and returns at once. The
 * parent's handling is skipped at that point, and receiveDefault lets it run later. getLargeIcon
 * returns the largeIcon field when it is set and the parent's icon otherwise, and each onReceive
 * recycles and clears that field first. When a notification is opened, the payload's "site" URL is
 * opened in ShowUrlActivity.
 */
package audio.mp3player.musicasgratis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.parse.ParsePushBroadcastReceiver;

import java.io.InputStream;

import org.json.JSONObject;

import unnamed.BitmapDecoder;
import unnamed.Entity;
import unnamed.ImageDownloader;
import unnamed.LoadTask;
import unnamed.Logger;
import unnamed.Prefs;
import unnamed.StringUtils;

public class CustomParseBroadcastReceiver extends ParsePushBroadcastReceiver
        implements Entity {
    public static final String tag = CustomParseBroadcastReceiver.class
            .getSimpleName();
    protected Bitmap largeIcon;

    /**
     * Downloads the image and decodes it scaled to 90x90, closing the stream in a finally block
     * even if decoding throws. Once a stream was obtained, whatever the decoder returns is passed
     * back as is. When the download yields null or anything throws, the launcher icon from
     * resources is returned instead.
     */
    final Bitmap loadLargeIcon(Context context, String url) {
        Bitmap bitmap = null;
        try {
            InputStream stream = ImageDownloader.download(url);
            if (stream != null) {
                Logger.debug(tag, "======>img1=" + url);
                try {
                    bitmap = BitmapDecoder.decodeScaled(stream, 90, 90);
                } finally {
                    stream.close();
                }
                return bitmap;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_launcher);
        return bitmap;
    }

    private void loadIconAsync(Context context, String url,
                               BitmapCallback callback) {
        // Returns as soon as the task is started; the adapter carries this receiver, the context,
        // the URL and the callback into the task.
        LoadCallbackAdapter listener = new LoadCallbackAdapter(this, context,
                url, callback);
        LoadTask task = new LoadTask(listener);
        task.execute();
    }

    @Override
    protected Class<? extends Activity> getActivity(Context context, Intent intent) {
        return super.getActivity(context, intent);
    }

    @Override
    protected Bitmap getLargeIcon(Context context, Intent intent) {
        // Falls back to the parent's icon whenever no image was loaded, for example after
        // onReceive has cleared largeIcon.
        return largeIcon != null ? largeIcon : super.getLargeIcon(context, intent);
    }

    @Override
    protected void onPushOpen(Context context, Intent intent) {
        String site = null;
        // getString throws when the payload has no "site" key; the catch leaves site null, so
        // nothing is treated as a link.
        String data = intent.getStringExtra("com.parse.Data");
        if (!StringUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                site = json.getString("site");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // When online, only an http site opens anything; without one the tap does nothing.
        // Offline, a missing or non-http site falls back to the parent's default open handling.
        if (Prefs.isOnline(context)) {
            if (!StringUtils.isEmpty(site) && site.startsWith("http")) {
                Intent siteIntent = new Intent(context, ShowUrlActivity.class);
                siteIntent.putExtra("url", site);
                // A receiver's context is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                siteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(siteIntent);
            }
        } else {
            if (!StringUtils.isEmpty(site) && site.startsWith("http")) {
                Intent siteIntent = new Intent(context, ShowUrlActivity.class);
                siteIntent.putExtra("url", site);
                siteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(siteIntent);
            } else {
                super.onPushOpen(context, intent);
            }
        }
    }

    /**
     * The parent's own handling, without loading the image again.
     */
    final void receiveDefault(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Recycling and dropping the previous push's bitmap here means a new push without an image
        // gets the parent's icon, not the stale one.
        if (null != largeIcon) {
            largeIcon.recycle();
            largeIcon = null;
        }
        String data = intent.getStringExtra("com.parse.Data");
        Logger.debug(tag, "===========>getLargeIcon=" + data);
        // Only a received push loads its image; opening or dismissing it carries the same data.
        if (ACTION_PUSH_RECEIVE.equals(intent.getAction()) && !StringUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                String url = json.optString("img");
                // An http image is loaded first; the async callback then shows the push.
                if (!StringUtils.isEmpty(url) && url.startsWith("http")) {
                    loadIconAsync(context, url, new LargeIconCallback(this,
                            context, intent));
                    return;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Reached for payloads without a usable "img", an empty payload, or unparseable JSON.
        super.onReceive(context, intent);
    }
}

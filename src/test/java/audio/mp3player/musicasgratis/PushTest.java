/*
 * Sends Parse push broadcasts to the app's own receivers and checks the notifications posted
 * through the shadow NotificationManager and what opening one starts. Each push carries its JSON
 * under "com.parse.Data": "alert" is shown as the text, "title" as the title, "img" is an image to
 * fetch and "site" a page to open. The image test serves a PNG from a loopback HTTP server and
 * polls for the notification, which appears only after the fetch. A request counter then shows
 * that opening the notification does not fetch the image again.
 */
package audio.mp3player.musicasgratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Push notifications as Parse delivers them to the app's receiver: with and without an image
 * served from this machine, and opened with a site.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushWithoutImagePostsNotification() {
        app.sendBroadcast(push("{\"alert\":\"Novas músicas\",\"title\":\"Novidade\"}"));
        TestApp.idle();
        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        assertEquals("Novidade", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Novas músicas", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Without an image the notification has no large icon.
        assertNull(posted.get(0).getLargeIcon());

        // An "img" that is no http address is no image: the push is still shown.
        app.sendBroadcast(push("{\"alert\":\"Sem imagem\",\"img\":\"\"}"));
        TestApp.idle();
        assertEquals(2, notifications().size());
    }

    @Test
    public void pushWithServedImageShowsItAsLargeIcon() throws Exception {
        Bitmap image = Bitmap.createBitmap(48, 36, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        final AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port on the loopback address; the URL below reads
        // back the one chosen.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/icon.png", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
            app.sendBroadcast(push("{\"alert\":\"Capa nova\",\"img\":\"" + url
                    + "\",\"site\":\"http://127.0.0.1/capa\"}"));
            List<Notification> posted = notifications();
            // Polls for up to 500 rounds of 20 ms, about ten seconds, running queued work in each
            // round.
            for (int i = 0; i < 500 && posted.isEmpty(); i++) {
                Thread.sleep(20);
                TestApp.idle();
                posted = notifications();
            }
            assertEquals(1, posted.size());
            // The decoded icon keeps the served size of 48 by 36 and its red fill.
            Bitmap icon = ((BitmapDrawable) posted.get(0).getLargeIcon().loadDrawable(app)).getBitmap();
            assertEquals(48, icon.getWidth());
            assertEquals(36, icon.getHeight());
            assertEquals(Color.RED, icon.getPixel(10, 10));

            // Opening it shows the site at once, without loading the image again.
            posted.get(0).contentIntent.send();
            TestApp.idle();
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals("http://127.0.0.1/capa", page.getStringExtra("url"));
            assertEquals(1, requests.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void openingPushWithSiteShowsThatPage() throws Exception {
        app.sendBroadcast(push("{\"alert\":\"Leia\",\"site\":\"http://127.0.0.1/news\"}"));
        TestApp.idle();
        // Opening the notification must start ShowUrlActivity with the push's site as its "url"
        // extra.
        notifications().get(0).contentIntent.send();
        TestApp.idle();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertNotNull("opening the push opened nothing", page);
        assertEquals(ShowUrlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/news", page.getStringExtra("url"));
    }

    private Intent push(String data) {
        // setPackage limits the broadcast to this app's receivers.
        Intent intent = new Intent("com.parse.push.intent.RECEIVE");
        intent.setPackage(app.getPackageName());
        intent.putExtra("com.parse.Data", data);
        return intent;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }
}

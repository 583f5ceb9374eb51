/*
 * Supplies images for content URIs to Universal Image Loader by first trying the picture embedded
 * in the media file itself. Only when no embedded picture is found, the URI is empty or the
 * metadata read fails does it fall back to the base downloader's normal content-stream lookup.
 */
package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class MediaArtDownloader extends BaseImageDownloader{
    public static final String TAG = MediaArtDownloader.class.getSimpleName();
    public MediaArtDownloader(Context context) {
        super(context);
    }

    @Override
    protected InputStream getStreamFromContent(String uriString, Object extra) throws FileNotFoundException {

        InputStream stream;

        // The do-while(false) is a block that break can leave, so every early exit goes to the
        // base-class fallback below.
        do {

            if (StringUtils.isEmpty(uriString)) {
                break;
            }
            Uri uri = Uri.parse(uriString);
            if (uri == null) {
                break;
            }
            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(context, uri);
                byte[] data = mediaMetadataRetriever.getEmbeddedPicture();
                // A null or zero-length picture counts as no art, so the retriever is released and
                // the fallback is used.
                if (data != null && data.length > 0) {
                    stream = new ByteArrayInputStream(data);
                    mediaMetadataRetriever.release();
                    return stream;
                }
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);
        return super.getStreamFromContent(uriString, extra);
    }

}

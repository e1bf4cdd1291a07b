// Stand-in for the video cache library that the app reaches through WallApplication.getProxy() and
// getVideoCache(): not served by any registry. It answers the local file of a downloaded video,
// else the url itself, so that players stream what is not on the device.
package videocache;

import java.io.File;

public class VideoCache {
    private final File dir;

    public VideoCache(File dir) {
        this.dir = dir;
    }

    public File cacheFile(String url) {
        return new File(dir, url.substring(url.lastIndexOf('/') + 1));
    }

    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        File file = cacheFile(url);
        return allowCachedFileUri && file.isFile() ? file.getAbsolutePath() : url;
    }

    public String getCachedPath(String url, boolean allowCachedFileUri) {
        return getProxyUrl(url, allowCachedFileUri);
    }
}

/*
 * Stand-in for the wallpaper server (not rebuilt here): a local HTTP server that serves the
 * wallpaper lists and the images of a folder. Each sub-folder is a category and each image in it a
 * wallpaper. GET wallpapers.json gives the list as the first tab reads it, magical.json as the
 * second tab reads it, and images/<category>/<file> the image itself.
 */
package wallpaper.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class WallpaperServer extends Dispatcher {
    private final File folder;
    private final MockWebServer server = new MockWebServer();

    public WallpaperServer(File folder) {
        this.folder = folder;
        server.setDispatcher(this);
    }

    /** Starts on this machine and answers with the server's base URL. */
    public String start() throws IOException {
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
        return server.url("/").toString();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        try {
            if (path.equals("/wallpapers.json")) return json(list(false));
            if (path.equals("/magical.json")) return json(list(true));
            if (path.startsWith("/images/")) {
                File file = new File(folder, path.substring("/images/".length()));
                if (file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
                    return new MockResponse().setHeader("Content-Type", "image/png")
                            .setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                }
            }
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
        return new MockResponse().setResponseCode(404);
    }

    private JsonObject list(boolean magical) {
        JsonArray categories = new JsonArray();
        File[] dirs = folder.listFiles(File::isDirectory);
        Arrays.sort(dirs);
        for (File dir : dirs) {
            JsonArray wallpapers = new JsonArray();
            File[] images = dir.listFiles(File::isFile);
            Arrays.sort(images);
            for (File image : images) {
                String url = server.url("/images/" + dir.getName() + "/" + image.getName()).toString();
                JsonObject wallpaper = new JsonObject();
                wallpaper.addProperty("id", dir.getName() + "/" + image.getName());
                if (magical) {
                    wallpaper.addProperty("thumbPath", url);
                } else {
                    wallpaper.addProperty("Background", url);
                    wallpaper.addProperty("Thumbnail", url);
                }
                wallpapers.add(wallpaper);
            }
            JsonObject category = new JsonObject();
            category.addProperty("Category", dir.getName());
            category.addProperty("id", dir.getName());
            category.add(magical ? "wallpapers" : "Wallpapers", wallpapers);
            categories.add(category);
        }
        JsonObject body = new JsonObject();
        body.add("response", categories);
        return body;
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}

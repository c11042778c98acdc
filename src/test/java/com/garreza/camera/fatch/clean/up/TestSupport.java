package com.garreza.camera.fatch.clean.up;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Shared by the tests: the ad-config server stand-in, the main looper, pictures. */
public final class TestSupport {
    private static Process server;

    private TestSupport() {
    }

    /** Serves stubs/adserver with python3 -m http.server on the port of the adserver.url setting. */
    public static void startConfigServer() throws Exception {
        if (server != null && server.isAlive()) return;
        URI uri = URI.create(System.getProperty("adserver.url"));
        server = new ProcessBuilder("python3", "-m", "http.server", String.valueOf(uri.getPort()),
                "--directory", "stubs/adserver").redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Process started = server;
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket(uri.getHost(), uri.getPort())) {
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the config server did not start");
    }

    public static void stopConfigServer() throws InterruptedException {
        if (server != null) {
            server.destroy();
            server.waitFor();
            server = null;
        }
    }

    /** Runs the main looper, its delayed tasks and real time for worker threads until done. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Writes a JPEG: a skin-coloured oval face with dark eyes and red lips on a blue background. */
    public static File picture(File file, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(90, 140, 200));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(230, 190, 160));
        g.fillOval(width / 4, height / 5, width / 2, height * 3 / 5);
        g.setColor(Color.DARK_GRAY);
        g.fillOval(width * 3 / 8 - 8, height * 2 / 5, 16, 10);
        g.fillOval(width * 5 / 8 - 8, height * 2 / 5, 16, 10);
        g.setColor(new Color(200, 60, 70));
        g.fillOval(width / 2 - 25, height * 3 / 5 + 20, 50, 16);
        g.dispose();
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }
}

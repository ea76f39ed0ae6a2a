package com.alvitia.qyj3d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Downloads as Unity asks for them, from an HTTP server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private static final byte[] CONTENT = "asset bytes".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Map<String, byte[]> served = new ConcurrentHashMap<>();
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = served.get(exchange.getRequestURI().getPath().substring(1));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        DownloadManager.InitDownLoadThread(2);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Asks for name and waits for Unity's DownloadFileCallBack: "0" or "1". */
    private String download(String name, String md5, boolean unzip) throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
        DownloadManager.AddDownloadFile(url, new File(folder.getRoot(), "res/" + name).getPath(), name, md5, unzip);
        String answer = "App DownloadFileCallBack " + name + "\u0001";
        for (int i = 0; i < 400; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
                if (item.msg.startsWith(answer)) {
                    return item.msg.substring(answer.length());
                }
            }
            Thread.sleep(25);
        }
        fail("no answer for " + name);
        return null;
    }

    private static byte[] zip(String entry) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(CONTENT);
        }
        return bytes.toByteArray();
    }

    @Test
    public void aFileWithItsMd5IsSavedAndAnswers0() throws Exception {
        served.put("a.bin", CONTENT);
        assertEquals("0", download("a.bin", MD5Util.getBytesMD5String(CONTENT), false));
        assertArrayEquals(CONTENT, Files.readAllBytes(new File(folder.getRoot(), "res/a.bin").toPath()));
        assertFalse(new File(folder.getRoot(), "res/a.bin.temp").exists());
    }

    @Test
    public void aWrongMd5OrAnEmptyBodyAnswers1AfterThreeTries() throws Exception {
        served.put("b.bin", CONTENT);
        assertEquals("1", download("b.bin", "00000000000000000000000000000000", false));
        assertEquals(3, requests.get());
        assertFalse(new File(folder.getRoot(), "res/b.bin").exists());
        served.put("e.bin", new byte[0]);
        assertEquals("1", download("e.bin", MD5Util.getBytesMD5String(CONTENT), false));
        assertFalse(new File(folder.getRoot(), "res/e.bin").exists());
    }

    @Test
    public void aZipIsUnzippedBesideIt() throws Exception {
        served.put("c.zip", zip("inner/c.txt"));
        assertEquals("0", download("c.zip", "", true));
        assertArrayEquals(CONTENT, Files.readAllBytes(new File(folder.getRoot(), "res/inner/c.txt").toPath()));
    }

    @Test
    public void aZipEntryLeadingOutsideTheFolderIsRefused() throws Exception {
        served.put("d.zip", zip("../d.txt"));
        assertEquals("1", download("d.zip", "", true));
        assertFalse(new File(folder.getRoot(), "d.txt").exists());
    }
}

package com.alvenex.gangrong;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvenex.gangrong.standin.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The server replacement on the port the app's settings name, and on https://www.boarding-host.example
 * (127.0.0.1:443 by the pom's hosts file), started once for the test run, and waiting for the app's
 * asynchronous requests.
 */
final class Server {
    private static StandInServer server;

    private Server() {
    }

    static synchronized StandInServer get() {
        if (server == null) {
            try {
                server = new StandInServer().start(StandInServer.DEFAULT_PORT)
                        .startBoardingHost(StandInServer.BOARDING_PORT);
                trustBoardingHost(server);
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * The app's HTTPS requests (xUtils on HttpsURLConnection's default socket factory, as the app's
     * RequestParams name no factory of their own) trust the boarding host's self-signed certificate.
     */
    private static void trustBoardingHost(StandInServer server) throws IOException, GeneralSecurityException {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry(StandInServer.BOARDING_HOST_NAME, server.boardingCertificate());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive there). */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The damage report and the Flutter pages' upload go out by OkHttp, which trusts the JVM's
     * default trust store rather than HttpsURLConnection's factory: that store is made to hold the
     * server replacement's certificate (which names their hosts), as a device that trusts it would.
     */
    static synchronized void trustOutsideHosts(StandInServer server) throws Exception {
        if (System.getProperty("javax.net.ssl.trustStore") != null) {
            return;
        }
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry(StandInServer.BOARDING_HOST_NAME, server.boardingCertificate());
        File store = File.createTempFile("standin-trust", ".p12");
        store.deleteOnExit();
        char[] password = "stand-in".toCharArray();
        try (OutputStream out = new FileOutputStream(store)) {
            trusted.store(out, password);
        }
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
    }
}

// Stand-in for the app's back end, which can't be had: a small HTTP server (JDK
// com.sun.net.httpserver + Gson) that answers the app's requests from its own data
// (stubs/server/data.json) and keeps what the app saves in memory. It listens on 127.0.0.1 and
// answers for both host names the app's settings use (127.0.0.1 for the release environment,
// localhost for the test one). Each base URL of the app has its own path prefix (Bases). Files
// the answers link to (pictures, update packages) are served below /files/ (Downloads).
// The boarding registration's literal https://www.boarding-host.example is served as well, by
// HTTPS on 127.0.0.1:443 with a self-signed certificate made at start (startBoardingHost); the run
// resolves that name to 127.0.0.1 (the JDK's -Djdk.net.hosts.file, see the pom's argLine).
// So are the damage report's literal hosts (ContainerPaths.HOSTS) and the Flutter pages' picture
// upload hosts (BulkPaths.UPLOAD_HOSTS), which the certificate names too.
//
// Start (from the project directory): mvn -q -o test-compile exec:java -Dexec.classpathScope=test \
//          -Dexec.mainClass=com.alvenex.gangrong.standin.StandInServer \
//          [-Dexec.args="18080 443"]   (HTTP port, HTTPS port of the boarding host)
// Tests: StandInServer server = new StandInServer(); server.start(18080); ... server.stop();
package com.alvenex.gangrong.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    public static final int DEFAULT_PORT = 18080;
    /** The host of the boarding registration's literal URL (BasePresenterImpl.chickInUpload). */
    public static final String BOARDING_HOST_NAME = "www.boarding-host.example";
    /** Its port: the URL names none, so HTTPS's 443. */
    public static final int BOARDING_PORT = 443;
    private static final String TAG = "[stand-in server] ";
    /** Password values are left out of the log. */
    private static final Pattern PASSWORDS = Pattern.compile("\"(\\w*[Pp]assword)\"\\s*:\\s*\"[^\"]*\"");

    /** Answers one path. Returns the whole answer body; may throw Refusal. */
    public interface Path {
        JsonObject answer(Call call) throws IOException;
    }

    /** Answers a file below a prefix: the bytes of name (the path after the prefix), or null for none. */
    public interface FileAnswer {
        byte[] bytes(Call call, String name) throws IOException;
    }

    private static final class FilePrefix {
        final String contentType;
        final FileAnswer answer;

        FilePrefix(String contentType, FileAnswer answer) {
            this.contentType = contentType;
            this.answer = answer;
        }
    }

    private final Data data;
    /** "GET /prefix/path" -> path */
    private final Map<String, Path> paths = new LinkedHashMap<>();
    /** path prefix -> files served below it (GET) */
    private final Map<String, FilePrefix> files = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;
    private HttpsServer boardingServer;
    private X509Certificate boardingCertificate;

    /** With the data file found by Data.defaultFile(). */
    public StandInServer() throws IOException {
        this(Data.defaultFile());
    }

    public StandInServer(File dataFile) throws IOException {
        this.data = Data.load(dataFile);
        log("data " + dataFile.getPath());
        AccountPaths.register(this);
        HomePaths.register(this);
        PortalPaths.register(this);
        MessagePaths.register(this);
        InfoPaths.register(this);
        ShippingPaths.register(this);
        ProfilePaths.register(this);
        ContainerPaths.register(this);
        JxPaths.register(this);
        OrderPaths.register(this);
        DriverPaths.register(this);
        PaymentPaths.register(this);
        BulkPaths.register(this);
        PayPage.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : DEFAULT_PORT;
        int boardingPort = args.length > 1 ? Integer.parseInt(args[1].trim()) : BOARDING_PORT;
        StandInServer standIn = new StandInServer().start(port);
        try {
            standIn.startBoardingHost(boardingPort);
        } catch (IOException e) {
            // a port below 1024 needs root: the app's own paths are served all the same
            log("https://" + BOARDING_HOST_NAME + " not served: " + e);
        }
    }

    /** Adds a path: method GET or POST, base prefix (Bases) and the path the app appends. */
    public void on(String method, String base, String path, Path answer) {
        paths.put(method + " " + base + path, answer);
    }

    /** Adds files: GET prefix + name answers the bytes answer gives for name, with contentType. */
    public void onFile(String prefix, String contentType, FileAnswer answer) {
        files.put(prefix, new FilePrefix(contentType, answer));
    }

    /** Starts listening on 127.0.0.1:port (0 = any free port, see port()). */
    public synchronized StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
        log("listening on http://127.0.0.1:" + port() + " and http://localhost:" + port());
        return this;
    }

    /**
     * Also answers the same paths by HTTPS on 127.0.0.1:port (BOARDING_PORT for the app), with a
     * self-signed certificate for BOARDING_HOST_NAME made now by the JDK's keytool (no key file is
     * kept); a client trusts boardingCertificate().
     */
    public synchronized StandInServer startBoardingHost(int port) throws IOException {
        char[] password = "stand-in".toCharArray();
        KeyStore keys = selfSigned(BOARDING_HOST_NAME, password);
        SSLContext tls;
        try {
            boardingCertificate = (X509Certificate) keys.getCertificate(BOARDING_HOST_NAME);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException("no TLS for " + BOARDING_HOST_NAME, e);
        }
        boardingServer = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        boardingServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        boardingServer.createContext("/", this::handle);
        boardingServer.start();
        log("listening on https://" + BOARDING_HOST_NAME + ":" + boardingServer.getAddress().getPort()
                + " (127.0.0.1, self-signed certificate)");
        return this;
    }

    public synchronized void stop() {
        if (boardingServer != null) {
            boardingServer.stop(0);
            boardingServer = null;
        }
        if (server != null) {
            server.stop(0);
            server = null;
            log("stopped");
        }
    }

    public synchronized int port() {
        return server.getAddress().getPort();
    }

    /** The self-signed certificate of the boarding host (after startBoardingHost). */
    public synchronized X509Certificate boardingCertificate() {
        return boardingCertificate;
    }

    /** The server's data (tests read issued SMS codes from it). */
    public Data data() {
        return data;
    }

    /** A new RSA key pair with a self-signed certificate for host (keytool -genkeypair), entry name host. */
    private static KeyStore selfSigned(String host, char[] password) throws IOException {
        File dir = Files.createTempDirectory("standin-tls").toFile();
        File file = new File(dir, "boarding.p12");
        try {
            Process keytool = new ProcessBuilder(
                    new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", host, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + host, "-ext", "SAN=dns:" + host + ",dns:" + String.join(",dns:", ContainerPaths.HOSTS)
                            + ",dns:" + String.join(",dns:", BulkPaths.UPLOAD_HOSTS),
                    "-storetype", "PKCS12", "-keystore", file.getPath(),
                    "-storepass", new String(password), "-keypass", new String(password))
                    .redirectErrorStream(true).start();
            String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(file.toPath())) {
                keys.load(in, password);
            }
            return keys;
        } catch (InterruptedException | GeneralSecurityException e) {
            throw new IOException("no certificate for " + host, e);
        } finally {
            Files.deleteIfExists(file.toPath());
            Files.deleteIfExists(dir.toPath());
        }
    }

    static void log(String line) {
        System.out.println(TAG + line);
        System.out.flush();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange, data);
            if (sendFile(exchange, call)) {
                return;
            }
            Path path = paths.get(call.method + " " + call.path);
            JsonObject answer;
            int status = 200;
            if (path == null) {
                status = 404;
                answer = Envelope.refuse(HomePaths.NOT_FOUND, "no such path: " + call.method + " " + call.path);
            } else {
                try {
                    answer = path.answer(call);
                } catch (Refusal refusal) {
                    answer = Envelope.refuse(refusal.code, refusal.getMessage());
                }
            }
            log(call.method + " " + exchange.getRequestURI() + " (Host " + call.host() + ") "
                    + (String.valueOf(call.header("Content-Type")).startsWith("multipart/") ? "(multipart, " + call.bytes.length + " bytes)"
                            : PASSWORDS.matcher(call.body).replaceAll("\"$1\":\"***\"")) + " -> "
                    + (answer.has("code") ? answer.get("code") : answer.get("rspCod")));
            write(exchange, status, answer);
        } catch (Exception e) {
            e.printStackTrace();
            write(exchange, 500, Envelope.refuse(500, "stand-in server error: " + e));
        } finally {
            exchange.close();
        }
    }

    /** Sends a file when the request is a GET below a file prefix; false when it is not one. */
    private boolean sendFile(HttpExchange exchange, Call call) throws IOException {
        if (!"GET".equals(call.method)) {
            return false;
        }
        for (Map.Entry<String, FilePrefix> entry : files.entrySet()) {
            if (call.path.startsWith(entry.getKey())) {
                byte[] bytes = entry.getValue().answer.bytes(call, call.path.substring(entry.getKey().length()));
                if (bytes == null) {
                    return false;
                }
                log("GET " + exchange.getRequestURI() + " (Host " + call.host() + ") -> " + bytes.length + " bytes");
                exchange.getResponseHeaders().set("Content-Type", entry.getValue().contentType);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
                return true;
            }
        }
        return false;
    }

    private void write(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

// Stand-in for the app's back-end over https: the TLS side of the server stand-in, reached through the https.proxyHost/https.proxyPort setting.
package standin.server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * The app's https URLs reach the stand-in through the proxy as CONNECT tunnels, on a port of their
 * own (MockWebServer tunnels every connection of a port or none). Each tunnel gets a certificate for
 * the host it asks for, signed by the stand-in's certificate authority, which is the JVM's default
 * trust (a setting, as the proxy is): the app's clients use it as they are.
 */
class Https {
    private static final String AUTHORITY = "authority.p12";
    private static final String PASSWORD = "standin";
    private static HeldCertificate authority;
    private static final Map<String, SSLSocketFactory> BY_HOST = new ConcurrentHashMap<>();
    /** The host that the CONNECT request of this connection's thread named; its TLS follows on the same thread. */
    private static final ThreadLocal<String> TUNNEL_HOST = new ThreadLocal<>();

    static MockWebServer start(int port) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    String target = request.getRequestLine().split(" ")[1];
                    TUNNEL_HOST.set(target.substring(0, target.lastIndexOf(':')));
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders();
                }
                return StandInServer.handle(request);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.useHttps(new TunnelSocketFactory(), true);
        server.setProtocolNegotiationEnabled(false);
        server.start(InetAddress.getLoopbackAddress(), port);
        return server;
    }

    /** The stand-in's certificate authority, kept beside it (authority.p12, made with keytool like the seed data). */
    private static synchronized HeldCertificate authority() {
        if (authority == null) {
            try (InputStream in = Https.class.getResourceAsStream(AUTHORITY)) {
                KeyStore store = KeyStore.getInstance("PKCS12");
                store.load(in, PASSWORD.toCharArray());
                X509Certificate certificate = (X509Certificate) store.getCertificate("authority");
                PrivateKey key = (PrivateKey) store.getKey("authority", PASSWORD.toCharArray());
                authority = new HeldCertificate(new KeyPair(certificate.getPublicKey(), key), certificate);
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException(AUTHORITY, e);
            }
        }
        return authority;
    }

    private static SSLSocketFactory forHost(String host) {
        SSLSocketFactory factory = BY_HOST.get(host);
        if (factory == null) {
            HeldCertificate certificate = new HeldCertificate.Builder().commonName(host)
                    .addSubjectAlternativeName(host).signedBy(authority()).build();
            factory = new HandshakeCertificates.Builder().heldCertificate(certificate, authority().certificate())
                    .build().sslSocketFactory();
            BY_HOST.put(host, factory);
        }
        return factory;
    }

    /**
     * Makes the stand-in's authority this JVM's default trust: the trust store that the default
     * TrustManagerFactory reads (okhttp's clients) and the default SSLContext (HttpsURLConnection).
     * The test JVM gets the trust store from its start (pom.xml), before any client is made.
     */
    static synchronized void trustAuthority() throws IOException {
        if (!System.getProperty("javax.net.ssl.trustStore", "").endsWith(AUTHORITY)) {
            File file = File.createTempFile("trust-", "-" + AUTHORITY);
            file.deleteOnExit();
            try (InputStream in = Https.class.getResourceAsStream(AUTHORITY)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        }
        SSLContext context = new HandshakeCertificates.Builder().addTrustedCertificate(authority().certificate())
                .build().sslContext();
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    /** Wraps a tunnel's connection in TLS with the certificate of the host that its CONNECT named. */
    private static class TunnelSocketFactory extends SSLSocketFactory {
        @Override
        public Socket createSocket(Socket raw, String host, int port, boolean autoClose) throws IOException {
            return forHost(TUNNEL_HOST.get()).createSocket(raw, host, port, autoClose);
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return forHost("localhost").getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return forHost("localhost").getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(String host, int port) {
            throw new UnsupportedOperationException("tunnels only");
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
            throw new UnsupportedOperationException("tunnels only");
        }

        @Override
        public Socket createSocket(InetAddress host, int port) {
            throw new UnsupportedOperationException("tunnels only");
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
            throw new UnsupportedOperationException("tunnels only");
        }
    }
}

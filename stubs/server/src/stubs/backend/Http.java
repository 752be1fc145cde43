/*
 * Part of the stand-in for the app's backend (see BackendServer): a small HTTP/1.1 server on a
 * loopback socket (keep-alive, Content-Length and chunked request bodies, HEAD). It writes header
 * names exactly as given, which the OSS SDK needs: it looks up "ETag" and "Content-Type" in a
 * case-sensitive map (com.sun.net.httpserver would send "Etag" and "Content-type").
 */
package stubs.backend;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Accepts connections on a loopback socket and serves each one on a daemon pool thread. Each
 * request is read in turn: the request line, the headers (names lowercased, so requestHeader is
 * case-insensitive), an optional 100 Continue, and then the body, taken by Content-Length or as
 * chunks. It then builds an Exchange and calls the Handler. Any exception from the handler
 * replaces the response with a 500 carrying the exception text. The reply has the handler's
 * headers as given, then Content-Length, Date and Connection. The socket stays open for HTTP/1.1
 * unless the client sends close, and for HTTP/1.0 only with keep-alive.
 */
final class Http {

    /** One request and the response the handler fills in. */
    static final class Exchange {
        final String method, path, rawQuery;
        final byte[] body;
        private final Map<String, String> requestHeaders;
        int status = 200;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] responseBody;

        Exchange(String method, String path, String rawQuery, Map<String, String> requestHeaders, byte[] body) {
            this.method = method;
            this.path = path;
            this.rawQuery = rawQuery;
            this.requestHeaders = requestHeaders;
            this.body = body;
        }

        String requestHeader(String name) {
            return requestHeaders.get(name.toLowerCase(Locale.ROOT));
        }

        void header(String name, String value) {
            headers.put(name, value);
        }
    }

    interface Handler {
        void handle(Exchange exchange) throws IOException;
    }

    private final ServerSocket server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Handler handler;

    Http(int port, Handler handler) throws IOException {
        this.handler = handler;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::acceptLoop);
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        pool.shutdownNow();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                return; // closed by stop()
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(60000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            while (true) {
                String requestLine = readLine(in);
                if (requestLine == null) {
                    return;
                }
                if (requestLine.isEmpty()) {
                    continue;
                }
                String[] parts = requestLine.split(" ");
                if (parts.length < 2) {
                    return;
                }
                String version = parts.length > 2 ? parts[2] : "HTTP/1.0";
                Map<String, String> headers = new HashMap<>();
                for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                    }
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                byte[] body = readBody(in, headers);
                String target = parts[1];
                int q = target.indexOf('?');
                String path = decodePath(q < 0 ? target : target.substring(0, q));
                Exchange ex = new Exchange(parts[0].toUpperCase(Locale.ROOT), path, q < 0 ? null : target.substring(q + 1), headers, body);
                try {
                    handler.handle(ex);
                } catch (Exception e) {
                    e.printStackTrace();
                    ex.status = 500;
                    ex.headers.clear();
                    ex.header("Content-Type", "text/plain; charset=utf-8");
                    ex.responseBody = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                }
                boolean keepAlive = "HTTP/1.1".equals(version) ? !"close".equalsIgnoreCase(headers.get("connection"))
                        : "keep-alive".equalsIgnoreCase(headers.get("connection"));
                write(out, ex, keepAlive);
                if (!keepAlive) {
                    return;
                }
            }
        } catch (SocketException | EOFException | java.net.SocketTimeoutException e) {
            // the client went away
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void write(OutputStream out, Exchange ex, boolean keepAlive) throws IOException {
        boolean noBody = ex.status == 204 || ex.status == 304 || ex.status < 200;
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(ex.status).append(' ').append(reason(ex.status)).append("\r\n");
        for (Map.Entry<String, String> h : ex.headers.entrySet()) {
            head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        if (!noBody && !ex.headers.containsKey("Content-Length")) {
            head.append("Content-Length: ").append(ex.responseBody == null ? 0 : ex.responseBody.length).append("\r\n");
        }
        head.append("Date: ").append(Oss.httpDate(null)).append("\r\n");
        head.append("Connection: ").append(keepAlive ? "keep-alive" : "close").append("\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        if (!noBody && !"HEAD".equals(ex.method) && ex.responseBody != null) {
            out.write(ex.responseBody);
        }
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 204: return "No Content";
            case 206: return "Partial Content";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 416: return "Range Not Satisfiable";
            default: return status >= 500 ? "Server Error" : "Status";
        }
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            while (true) {
                String sizeLine = readLine(in);
                if (sizeLine == null) {
                    throw new EOFException();
                }
                int size = Integer.parseInt(sizeLine.split(";")[0].trim(), 16);
                if (size == 0) {
                    while (true) { // trailers up to the empty line
                        String trailer = readLine(in);
                        if (trailer == null || trailer.isEmpty()) {
                            break;
                        }
                    }
                    break;
                }
                body.write(readFully(in, size));
                readLine(in);
            }
        } else if (headers.containsKey("content-length")) {
            body.write(readFully(in, Integer.parseInt(headers.get("content-length").trim())));
        }
        return body.toByteArray();
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        for (int off = 0; off < length; ) {
            int n = in.read(data, off, length - off);
            if (n < 0) {
                throw new EOFException();
            }
            off += n;
        }
        return data;
    }

    /** A CRLF (or LF) terminated line; null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') {
                break;
            }
            line.write(c);
            if (line.size() > (1 << 20)) {
                throw new IOException("line too long");
            }
        }
        if (c < 0 && line.size() == 0) {
            return null;
        }
        byte[] b = line.toByteArray();
        int len = b.length > 0 && b[b.length - 1] == '\r' ? b.length - 1 : b.length;
        return new String(b, 0, len, StandardCharsets.UTF_8);
    }

    private static String decodePath(String raw) {
        try {
            return URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return raw;
        }
    }
}

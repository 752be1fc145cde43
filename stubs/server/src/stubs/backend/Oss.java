/*
 * Part of the stand-in for the app's backend (see BackendServer): the STS credentials URL and the
 * object-storage calls that the Aliyun OSS Android SDK makes for doesObjectExist and a resumable
 * upload (HEAD object, initiate multipart upload, upload part, list parts, complete, abort), plus
 * GET of a stored object (a shared app's download URL). Path style: /<bucket>/<key>. Objects are
 * kept in memory and signatures are not checked.
 */
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps objects and unfinished multipart uploads in memory, keyed by "bucket/key" and by a random
 * upload id. handle dispatches on the method and on the uploads and uploadId query keys. Initiate
 * stores an Upload, each PUT part fills its sorted map, and complete joins the listed parts after
 * checking their MD5 ETags, then stores the object and drops the upload. HEAD and GET serve stored
 * objects through sendFile, so byte ranges work. Errors are OSS-style XML that carry this
 * request's x-oss-request-id.
 */
final class Oss {

    private static final class Upload {
        final String bucket;
        final String key;
        final Map<Integer, byte[]> parts = new TreeMap<>();

        Upload(String bucket, String key) {
            this.bucket = bucket;
            this.key = key;
        }
    }

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, Long> modified = new ConcurrentHashMap<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger requestIds = new AtomicInteger();

    /** The stored object, or null. */
    byte[] get(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** STS answer in the shape OSSAuthCredentialsProvider reads. */
    String sts() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String token = UUID.randomUUID().toString().replace("-", "");
        return "{\"StatusCode\":200,\"AccessKeyId\":\"STS.stand-in\",\"AccessKeySecret\":\"stand-in-secret\","
                + "\"SecurityToken\":\"" + token + "\",\"Expiration\":\""
                + iso.format(new Date(System.currentTimeMillis() + 3600 * 1000L)) + "\"}";
    }

    void handle(Http.Exchange ex, String bucket, String key, Map<String, String> query) {
        ex.header("x-oss-request-id", "stand-in-" + requestIds.incrementAndGet());
        String method = ex.method;
        byte[] body = ex.body;
        String id = bucket + "/" + key;
        String uploadId = query.get("uploadId");
        if ("POST".equals(method) && query.containsKey("uploads")) {
            String newId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            uploads.put(newId, new Upload(bucket, key));
            xml(ex, 200, "<InitiateMultipartUploadResult><Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key)
                    + "</Key><UploadId>" + newId + "</UploadId></InitiateMultipartUploadResult>");
            return;
        }
        if (uploadId != null) {
            Upload upload = uploads.get(uploadId);
            if (upload == null || !upload.key.equals(key)) {
                error(ex, 404, "NoSuchUpload", "The specified upload does not exist.");
                return;
            }
            if ("PUT".equals(method)) {
                int number = Integer.parseInt(query.getOrDefault("partNumber", "0"));
                if (number < 1 || number > 10000) {
                    error(ex, 400, "InvalidArgument", "Part number must be between 1 and 10000.");
                    return;
                }
                synchronized (upload) {
                    upload.parts.put(number, body);
                }
                ex.header("ETag", "\"" + Assets.md5(body).toUpperCase() + "\"");
                BackendServer.send(ex, 200, null, new byte[0]);
            } else if ("GET".equals(method)) {
                // Real OSS pages this list by max-parts and part-number-marker; this one returns
                // every part in one untruncated list, whatever the query asks.
                StringBuilder sb = new StringBuilder("<ListPartsResult><Bucket>" + esc(bucket) + "</Bucket><Key>"
                        + esc(key) + "</Key><UploadId>" + uploadId + "</UploadId><PartNumberMarker>0</PartNumberMarker>"
                        + "<NextPartNumberMarker>0</NextPartNumberMarker><MaxParts>1000</MaxParts>"
                        + "<IsTruncated>false</IsTruncated>");
                synchronized (upload) {
                    for (Map.Entry<Integer, byte[]> part : upload.parts.entrySet()) {
                        sb.append("<Part><PartNumber>").append(part.getKey()).append("</PartNumber><LastModified>")
                                .append(isoMillis(System.currentTimeMillis())).append("</LastModified><ETag>\"")
                                .append(Assets.md5(part.getValue()).toUpperCase()).append("\"</ETag><Size>")
                                .append(part.getValue().length).append("</Size></Part>");
                    }
                }
                xml(ex, 200, sb.append("</ListPartsResult>").toString());
            } else if ("POST".equals(method)) {
                // The body names the parts, in order, with the ETags that upload part gave.
                ByteArrayOutputStream whole = new ByteArrayOutputStream();
                Matcher m = Pattern.compile("<PartNumber>\\s*(\\d+)\\s*</PartNumber>\\s*<ETag>([^<]*)</ETag>")
                        .matcher(new String(body, StandardCharsets.UTF_8));
                synchronized (upload) {
                    while (m.find()) {
                        byte[] part = upload.parts.get(Integer.parseInt(m.group(1)));
                        String etag = m.group(2).replace("&quot;", "").replace("\"", "").trim();
                        if (part == null || !etag.equalsIgnoreCase(Assets.md5(part))) {
                            error(ex, 400, "InvalidPart", "One or more of the specified parts could not be found.");
                            return;
                        }
                        whole.write(part, 0, part.length);
                    }
                }
                byte[] data = whole.toByteArray();
                objects.put(id, data);
                modified.put(id, System.currentTimeMillis());
                uploads.remove(uploadId);
                xml(ex, 200, "<CompleteMultipartUploadResult><Location>" + esc(BackendServer.baseUrlOf(ex) + "/" + id)
                        + "</Location><Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key) + "</Key><ETag>\""
                        + Assets.md5(data).toUpperCase() + "-" + upload.parts.size() + "\"</ETag></CompleteMultipartUploadResult>");
            } else if ("DELETE".equals(method)) {
                uploads.remove(uploadId);
                BackendServer.send(ex, 204, null, null);
            } else {
                error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            }
            return;
        }
        byte[] data = objects.get(id);
        // Real OSS also accepts PUT and DELETE on an object key; here only HEAD and GET are
        // served, and any other method gets 405.
        switch (method) {
            case "HEAD":
            case "GET":
                if (data == null) {
                    error(ex, 404, "NoSuchKey", "The specified key does not exist.");
                    return;
                }
                ex.header("ETag", "\"" + Assets.md5(data).toUpperCase() + "\"");
                ex.header("Last-Modified", httpDate(modified.get(id)));
                // Real OSS returns the Content-Type stored with the object; here every object is
                // sent with the APK type.
                BackendServer.sendFile(ex, "application/vnd.android.package-archive", data);
                break;
            default:
                error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    private void error(Http.Exchange ex, int status, String code, String message) {
        xml(ex, status, "<Error><Code>" + code + "</Code><Message>" + esc(message) + "</Message><RequestId>"
                + ex.headers.get("x-oss-request-id") + "</RequestId><HostId>127.0.0.1</HostId></Error>");
    }

    private static void xml(Http.Exchange ex, int status, String xml) {
        BackendServer.send(ex, status, "application/xml",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String isoMillis(long time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(time));
    }

    static String httpDate(Long time) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(time == null ? System.currentTimeMillis() : time));
    }
}

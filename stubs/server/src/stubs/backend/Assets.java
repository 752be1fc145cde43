/*
 * Part of the stand-in for the app's backend (see BackendServer): makes the files its data points
 * at. Placeholder images are solid-colour PNGs; game APKs are small real APK files (a zip with a
 * binary AndroidManifest.xml that APK parsers read), built the same way on every start so that
 * their MD5 stays the same.
 */
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Assets {

    private Assets() {
    }

    // ---------------------------------------------------------------- images

    /** A PNG of one solid colour; the colour follows the name, so each picture looks different. */
    static byte[] png(String name, int width, int height) {
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < height; y++) {
                z.write(row);
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteBuffer ihdr = ByteBuffer.allocate(13);
            ihdr.putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            pngChunk(out, "IHDR", ihdr.array());
            pngChunk(out, "IDAT", raw.toByteArray());
            pngChunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- APKs

    private static final long ZIP_TIME = 1577836800000L; // fixed entry time: same bytes every start

    /**
     * An APK holding a binary manifest (package, version, minSdk, label) and {@code padKb} KB of
     * filler, so that the sizes of the games differ.
     */
    static byte[] apk(String packageName, int versionCode, String versionName, int minSdk, String label, int padKb) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Unlike an APK built by Android's tools, this zip holds no signature entries under
            // META-INF and no resources.arsc, only the manifest and filler. Android's package
            // installer refuses unsigned APKs, so this file serves tools that read the manifest,
            // not installation on a device.
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.setLevel(Deflater.BEST_COMPRESSION);
            ZipEntry manifest = new ZipEntry("AndroidManifest.xml");
            manifest.setTime(ZIP_TIME);
            zip.putNextEntry(manifest);
            zip.write(manifest(packageName, versionCode, versionName, minSdk, label));
            zip.closeEntry();
            ZipEntry filler = new ZipEntry("assets/data.bin");
            filler.setTime(ZIP_TIME);
            zip.putNextEntry(filler);
            byte[] pad = new byte[Math.max(1, padKb) * 1024];
            new Random(packageName.hashCode()).nextBytes(pad);
            zip.write(pad);
            zip.closeEntry();
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // Android attribute resource ids, in the order of the first strings of the pool.
    private static final String[] ATTR_NAMES = {"versionCode", "versionName", "minSdkVersion", "targetSdkVersion", "label"};
    private static final int[] ATTR_IDS = {0x0101021b, 0x0101021c, 0x0101020c, 0x01010270, 0x01010001};
    private static final int TYPE_STRING = 0x03;
    private static final int TYPE_INT_DEC = 0x10;

    /** Android's binary XML for {@code <manifest><uses-sdk/><application/></manifest>}. */
    static byte[] manifest(String packageName, int versionCode, String versionName, int minSdk, String label) {
        List<String> strings = new ArrayList<>();
        for (String name : ATTR_NAMES) {
            strings.add(name);
        }
        String[] more = {"android", "http://schemas.android.com/apk/res/android", "manifest", "package",
                packageName, versionName, "uses-sdk", "application", label};
        for (String s : more) {
            strings.add(s);
        }
        int ns = strings.indexOf("http://schemas.android.com/apk/res/android");
        Chunks body = new Chunks();
        body.stringPool(strings);
        body.resourceMap(ATTR_IDS);
        body.namespace(0x0100, strings.indexOf("android"), ns);
        body.startElement(strings.indexOf("manifest"), new int[][]{
                {ns, 0, -1, TYPE_INT_DEC, versionCode},
                {ns, 1, strings.indexOf(versionName), TYPE_STRING, strings.indexOf(versionName)},
                {-1, strings.indexOf("package"), strings.indexOf(packageName), TYPE_STRING, strings.indexOf(packageName)}});
        // targetSdkVersion is always written as 28, whatever the arguments, whereas a real
        // manifest carries each app's own target.
        body.startElement(strings.indexOf("uses-sdk"), new int[][]{
                {ns, 2, -1, TYPE_INT_DEC, minSdk},
                {ns, 3, -1, TYPE_INT_DEC, 28}});
        body.endElement(strings.indexOf("uses-sdk"));
        body.startElement(strings.indexOf("application"), new int[][]{
                {ns, 4, strings.indexOf(label), TYPE_STRING, strings.indexOf(label)}});
        body.endElement(strings.indexOf("application"));
        body.endElement(strings.indexOf("manifest"));
        body.namespace(0x0101, strings.indexOf("android"), ns);
        byte[] content = body.toByteArray();
        ByteBuffer out = le(8 + content.length);
        out.putShort((short) 0x0003).putShort((short) 8).putInt(8 + content.length).put(content);
        return out.array();
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** Writes the chunks of a binary XML file in little-endian order. */
    private static final class Chunks {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int line = 1;

        void stringPool(List<String> strings) {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            int[] offsets = new int[strings.size()];
            for (int i = 0; i < strings.size(); i++) {
                offsets[i] = data.size();
                String s = strings.get(i);
                ByteBuffer b = le(2 + s.length() * 2 + 2);
                b.putShort((short) s.length());
                for (char c : s.toCharArray()) {
                    b.putChar(c);
                }
                b.putShort((short) 0);
                data.write(b.array(), 0, b.capacity());
            }
            while (data.size() % 4 != 0) {
                data.write(0);
            }
            int header = 28;
            int stringsStart = header + 4 * strings.size();
            ByteBuffer b = le(stringsStart + data.size());
            b.putShort((short) 0x0001).putShort((short) header).putInt(b.capacity());
            b.putInt(strings.size()).putInt(0).putInt(0).putInt(stringsStart).putInt(0);
            for (int offset : offsets) {
                b.putInt(offset);
            }
            b.put(data.toByteArray());
            write(b);
        }

        void resourceMap(int[] ids) {
            ByteBuffer b = le(8 + 4 * ids.length);
            b.putShort((short) 0x0180).putShort((short) 8).putInt(b.capacity());
            for (int id : ids) {
                b.putInt(id);
            }
            write(b);
        }

        void namespace(int type, int prefix, int uri) {
            ByteBuffer b = le(24);
            b.putShort((short) type).putShort((short) 16).putInt(24).putInt(line++).putInt(-1);
            b.putInt(prefix).putInt(uri);
            write(b);
        }

        /** Each attribute: namespace, name, raw string value (or -1), value type, value. */
        void startElement(int name, int[][] attributes) {
            ByteBuffer b = le(36 + 20 * attributes.length);
            b.putShort((short) 0x0102).putShort((short) 16).putInt(b.capacity()).putInt(line++).putInt(-1);
            b.putInt(-1).putInt(name);
            b.putShort((short) 20).putShort((short) 20).putShort((short) attributes.length);
            b.putShort((short) 0).putShort((short) 0).putShort((short) 0);
            for (int[] a : attributes) {
                b.putInt(a[0]).putInt(a[1]).putInt(a[2]);
                b.putShort((short) 8).put((byte) 0).put((byte) a[3]).putInt(a[4]);
            }
            write(b);
        }

        void endElement(int name) {
            ByteBuffer b = le(24);
            b.putShort((short) 0x0103).putShort((short) 16).putInt(24).putInt(line++).putInt(-1);
            b.putInt(-1).putInt(name);
            write(b);
        }

        private void write(ByteBuffer b) {
            out.write(b.array(), 0, b.capacity());
        }

        byte[] toByteArray() {
            return out.toByteArray();
        }
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

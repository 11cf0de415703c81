// Stand-in for the app's back end, which can't be had: the files it hands out besides JSON,
// made at request time from the data file so that no binary lives in git. Pictures (port icons,
// menu icons, banners, avatars) are plain one-colour PNGs in the size and colour the data gives;
// an update package is a small zip (an APK is a zip) holding a text entry that names the version.
// It is not installable: it only lets the app's download and install steps run.
package com.alvenex.gangrong.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Downloads {
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    private Downloads() {
    }

    /** A width x height PNG filled with colour ("#rrggbb"). */
    static byte[] png(String colour, int width, int height) throws IOException {
        int rgb = Integer.parseInt(colour.trim().substring(1), 16);
        byte[] row = new byte[1 + width * 3];
        row[0] = 0; // filter type None
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflated = new DeflaterOutputStream(pixels, new Deflater(Deflater.BEST_COMPRESSION))) {
            for (int y = 0; y < height; y++) {
                deflated.write(row);
            }
        }

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(width);
        ihdr.writeInt(height);
        ihdr.writeByte(8); // bit depth
        ihdr.writeByte(2); // colour type RGB
        ihdr.writeByte(0); // compression
        ihdr.writeByte(0); // filter
        ihdr.writeByte(0); // no interlace

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(PNG_SIGNATURE);
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream stream = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        stream.writeInt(data.length);
        stream.write(typeBytes);
        stream.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        stream.writeInt((int) crc.getValue());
    }

    /** The update package of a version: a zip with one text entry describing it. */
    static byte[] apk(String version, String description) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("assets/standin-update.txt");
            entry.setTime(0L); // the same version always gives the same bytes
            zip.putNextEntry(entry);
            String text = "stand-in update package, version " + version + "\n" + (description == null ? "" : description) + "\n";
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}

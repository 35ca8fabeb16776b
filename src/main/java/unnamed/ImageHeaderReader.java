package unnamed;

import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ImageHeaderReader {
    public final StreamReader reader;
    public static final int[] BYTES_PER_FORMAT = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};
    public static final byte[] EXIF_HEADER;

    public ImageHeaderReader(InputStream is) {
        this.reader = new StreamReader(is);
    }

    static {
        byte[] header = new byte[0];
        try {
            header = "Exif\u0000\u0000".getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // keep the empty header
        }
        EXIF_HEADER = header;
    }

    public final ImageHeaderParser.ImageType getImageType() {
        try {
            int firstTwoBytes = this.reader.getUInt16();
            if (firstTwoBytes == 0x00ffd8) {
                return ImageHeaderParser.ImageType.JPEG;
            }
            firstTwoBytes = (firstTwoBytes << 16) & 0xffff0000 | (this.reader.getUInt16() & 0xffff);
            if (firstTwoBytes == 0x89504e47) {
                reader.skip(21);
                return reader.stream.read() >= 3 ? ImageHeaderParser.ImageType.PNG_A
                        : ImageHeaderParser.ImageType.PNG;
            }
            if ((firstTwoBytes >> 8) == 0x474946) {
                return ImageHeaderParser.ImageType.GIF;
            }
            return ImageHeaderParser.ImageType.UNKNOWN;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final int getOrientation() throws IOException {
        int firstTwoBytes = reader.getUInt16();

        if ((firstTwoBytes & 0xFFD8) != 0xFFD8 && firstTwoBytes != 0x4D4D /* MM */
                && firstTwoBytes != 0x4949 /* II */) {
            return -1;
        }

        // find JPEG segment
        long segmentLength = 0;
        byte[] imageExifData = null;
        for (; ; ) {
            short segmentIdentifier = (short) (reader.stream.read() & 0xFF);

            if (segmentIdentifier != 0xFF) {
                // not a segment marker, stop
                break;
            }

            // we found the marker we were looking for
            segmentIdentifier = (short) (reader.stream.read() & 0xFF);

            if (segmentIdentifier == 0xDA || segmentIdentifier == 0xD9) {
                // we found a marker that indicates the end of metadata, stop
                break;
            }

            // read the segment's length. The segment size includes its length bytes, so we need
            // to subtract them.
            segmentLength = reader.getUInt16() - 2;
            if (segmentLength < 0) {
                // a length under 2 can't even cover its own bytes: the data is corrupt, stop
                break;
            }

            if (segmentIdentifier == 0xE1) {
                // read the segment
                byte[] segmentBytes = new byte[(int) segmentLength];
                int bytesRead;
                while (segmentLength > 0
                        && (bytesRead = reader.stream.read(segmentBytes,
                        (int) ((segmentBytes.length - segmentLength)), (int) segmentLength)) != -1) {
                    segmentLength -= bytesRead;
                }
                int parsedLength = segmentBytes.length - (int) segmentLength;
                if (parsedLength == segmentBytes.length) {
                    // we parsed the whole thing, this is the data we want
                    imageExifData = segmentBytes;
                    break;
                }

                // we didn't get the whole thing, give up on parsing the segment
                break;
            }

            // skip the body of the segment
            final long bytesSkipped = reader.skip(segmentLength);
            if (bytesSkipped != segmentLength) {
                // the segment couldn't be skipped completely, stop
                break;
            }
        }

        // parse the data if we found any
        final boolean valid = imageExifData != null && imageExifData.length > EXIF_HEADER.length;
        if (valid) {
            for (int i = 0; i < EXIF_HEADER.length; i++) {
                if (imageExifData[i] != EXIF_HEADER[i]) {
                    return -1;
                }
            }
        }

        int orientation = -1;

        if (valid) {
            // we found the image data, parse it.
            ByteBuffer bb = ByteBuffer.wrap(imageExifData);
            bb.order(ByteOrder.BIG_ENDIAN);
            int byteOrder = bb.getShort(6);
            ByteOrder endianOrder = ByteOrder.BIG_ENDIAN;
            if (byteOrder == 0x4D4D /* MM */ || byteOrder != 0x4949 /* II */) {
                endianOrder = ByteOrder.BIG_ENDIAN;
            } else if (byteOrder == 0x4949 /* II */) {
                // Intel - LSB first
                endianOrder = ByteOrder.LITTLE_ENDIAN;
            }
            bb.order(endianOrder);
            int offset = bb.getInt(8 + 2);
            if (offset < 0 || offset > imageExifData.length - 6 - 2) {
                // the directory lies outside the data, so there is no orientation to read
                return orientation;
            }

            // Get the number of directory entries contained in this
            // directory.
            int numberOfDirectoryEntries = bb.getShort(offset + 6);

            // Parse the entry to get the orientation entry
            for (int i = 0; i < numberOfDirectoryEntries; i++) {
                int entryOffset = offset + 6 + 2 + (i * 12);
                int tag = bb.getShort(entryOffset);
                if (tag == 274 /* Orientation */) {
                    short type = bb.getShort(entryOffset + 2); // data type
                    if (type < 1 || type > 12) {
                        continue;
                    }
                    int componentCount = bb.getInt(entryOffset + 4);
                    if (componentCount < 0) {
                        continue;
                    }
                    final int byteCount = componentCount + BYTES_PER_FORMAT[type];
                    if (byteCount > 4) {
                        continue;
                    }
                    final int valueOffset = entryOffset + 8;
                    if (valueOffset < 0 || valueOffset > bb.array().length) {
                        continue;
                    }
                    if (byteCount < 0 || byteCount + valueOffset > bb.array().length) {
                        continue;
                    }
                    return bb.getShort(valueOffset);
                }
            }
        }

        return orientation;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

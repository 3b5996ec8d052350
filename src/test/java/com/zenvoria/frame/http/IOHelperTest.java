/*
 * Checks IOHelper's stream, file and text helpers on 20000- and 30000-byte patterns, using a
 * temporary folder that the rule creates and deletes around each test.
 */
package com.zenvoria.frame.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.zenvoria.frame.exception.BusinessException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IOHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Byte i holds i mod 256, since the cast wraps 256 to 0, so a dropped, repeated or shifted
     * block shows up as a mismatch.
     */
    private static byte[] data(int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) i;
        }
        return data;
    }

    @Test
    public void writeToBytesReadsACountAcrossBuffers() throws Exception {
        byte[] data = data(30000);
        // Only the first 20000 of 30000 bytes are expected back, so the count bounds the read even
        // though the stream holds more.
        assertArrayEquals(Arrays.copyOf(data, 20000), IOHelper.writeToBytes(new ByteArrayInputStream(data), 20000));
    }

    @Test
    public void fileRoundTripAndTextByEncoding() throws Exception {
        File file = folder.newFile();
        byte[] data = data(20000);
        IOHelper.writeToFile(new ByteArrayInputStream(data), file);
        assertArrayEquals(data, IOHelper.writeToBytes(file));
        // The parent folder "missing" does not exist, and the write is expected to fail with
        // BusinessException rather than create it.
        assertThrows(BusinessException.class,
                () -> IOHelper.writeToFile(new ByteArrayInputStream(data), new File(folder.getRoot(), "missing/file")));

        IOHelper.writeToFile(IOHelper.writeToInputStream("第一行\n第二行", "GBK"), file);
        assertEquals("第一行\n第二行", IOHelper.writeToString(file, "GBK"));
        // A null text is expected to give a null stream instead of an exception.
        assertNull(IOHelper.writeToInputStream(null, "GBK"));
    }

    @Test
    public void writeToStringByLinePrintsEachLine() throws Exception {
        File file = folder.newFile();
        // The file mixes a CRLF and a bare LF ending; both are expected to end a line.
        IOHelper.writeToFile(new ByteArrayInputStream("a\r\nb\n".getBytes(StandardCharsets.UTF_8)), file);
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Stdout is captured because the method prints each line and returns null; the finally
        // restores it so later output is not swallowed.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            assertNull(IOHelper.writeToStringByLine(file, "UTF-8"));
        } finally {
            System.setOut(stdout);
        }
        // println ends each line with the platform separator, so the expectation is built from it.
        assertEquals("a" + System.lineSeparator() + "b" + System.lineSeparator(), printed.toString("UTF-8"));
    }

    @Test
    public void writeToOutputStreamCopies() throws Exception {
        byte[] data = data(20000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IOHelper.writeToOutputStream(new ByteArrayInputStream(data), out);
        assertArrayEquals(data, out.toByteArray());
    }
}

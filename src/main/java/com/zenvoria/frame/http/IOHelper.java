/*
 * Static helpers that move bytes between input streams, output streams, files, byte arrays and
 * strings, each copying through an 8192-byte buffer and wrapping any failure in a
 * BusinessException. The string readers build on writeToBytes, which holds the whole stream in
 * memory before decoding. The file-based methods open and close their own file streams. The
 * stream-based methods read from or write to streams the caller passes in and leave them open.
 */
package com.zenvoria.frame.http;

import com.zenvoria.frame.exception.BusinessException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * <p>
 * Title: IOHelper.java
 * </p>
 * <p>
 * Description: 字流或字节流相关辅助方法
 */
public class IOHelper {
    /**
     * Buffer length used by every copy loop in the class, and the largest single read request.
     */
    private static final int BUFFER_SIZE = 8192;

    /**
     * <p>
     * Description: 读取流中的所有字节
     * </p>
     *
     * @param source 输入流
     * @return 字节流
     * @throws BusinessException IO异常
     */
    public static byte[] writeToBytes(InputStream source)
            throws BusinessException {
        // Reads until the stream reports no more bytes and returns them as one array, so the full
        // content must fit in memory. The source stream is left open for the caller to close.
        ByteArrayOutputStream outStream = null;
        try {
            int cnt;
            outStream = new ByteArrayOutputStream();

            byte[] buff = new byte[BUFFER_SIZE];
            // The loop ends on the first read that returns zero or -1, not only at end of stream.
            while ((cnt = source.read(buff, 0, BUFFER_SIZE)) > 0) {
                outStream.write(buff, 0, cnt);
            }

            return outStream.toByteArray();
        } catch (Exception e) {
            // Any exception from reading, including runtime ones, reaches the caller only as a
            // BusinessException.
            throw new BusinessException(e);
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * <p>
     * Description: 读取固定长度的字节放入字节流
     * </p>
     *
     * @param source 来源流
     * @param count  读取长度
     * @return 字节流
     * @throws BusinessException IO异常
     */
    public static byte[] writeToBytes(InputStream source, int count)
            throws BusinessException {
        // Reads count bytes by asking for at most min(8192, count) per pass and subtracting what
        // actually arrived. For example, count 20000 with full reads gives 8192, 8192, then 3616,
        // leaving count at 0. Because it is a do-while, count 0 still makes one zero-length read
        // and yields an empty array. A negative count makes read throw IndexOutOfBoundsException,
        // which is wrapped like any other failure.
        ByteArrayOutputStream outStream = null;
        try {
            int cnt;
            outStream = new ByteArrayOutputStream();

            byte[] buff = new byte[BUFFER_SIZE];
            do {
                // Chooses the smaller request so the last pass never reads past the requested
                // total.
                if (BUFFER_SIZE < count) {
                    cnt = source.read(buff, 0, BUFFER_SIZE);
                    outStream.write(buff, 0, cnt);
                    count -= cnt;
                } else {
                    cnt = source.read(buff, 0, count);
                    outStream.write(buff, 0, cnt);
                    count -= cnt;
                }
            } while (count > 0);
            return outStream.toByteArray();
        } catch (Exception e) {
            throw new BusinessException(e);
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * <p>
     * Description: 读取字节流
     * </p>
     *
     * @param file 文件
     * @return 字节流
     * @throws BusinessException IO异常
     */
    public static byte[] writeToBytes(File file) throws BusinessException {
        // Opens the file and delegates to the stream version, then closes the file in finally
        // whether or not reading failed. Only FileNotFoundException is wrapped here, because read
        // errors already arrive as BusinessException.
        InputStream inStream = null;
        try {
            inStream = new FileInputStream(file);
            return writeToBytes(inStream);
        } catch (FileNotFoundException e) {
            throw new BusinessException(e);
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * <p>
     * Description: 写文件
     * </p>
     *
     * @param source  源流
     * @param fileDst 目标文件
     * @throws BusinessException IO异常
     */
    public static void writeToFile(InputStream source, File fileDst)
            throws BusinessException {
        FileOutputStream outStream = null;
        try {

            // FileOutputStream creates the target file or truncates an existing one before copying
            // starts.
            outStream = new FileOutputStream(fileDst);

            int cnt;
            byte[] buff = new byte[BUFFER_SIZE];
            while ((cnt = source.read(buff)) > 0) {
                outStream.write(buff, 0, cnt);
            }

            outStream.close();

        } catch (Exception e) {
            e.printStackTrace();
            throw new BusinessException(e);
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * <p>
     * Description: 写入输出流
     * </p>
     *
     * @param source 输入流
     * @param out    输出流
     * @throws BusinessException IO异常
     */
    public static void writeToOutputStream(InputStream source, OutputStream out)
            throws BusinessException {
        // Copies until a read returns no bytes. Neither stream is flushed or closed here, so the
        // caller keeps ownership of both.
        try {


            int cnt;
            byte[] buff = new byte[BUFFER_SIZE];
            while ((cnt = source.read(buff)) > 0) {
                out.write(buff, 0, cnt);
            }


        } catch (Exception e) {
            e.printStackTrace();
            throw new BusinessException(e);
        }
    }

    /**
     * <p>
     * Description: 默认使用系统的charset读取字符串(字符流)
     * </p>
     *
     * @param file     文件
     * @param encoding 编码格式
     * @return 字符串
     * @throws BusinessException UnsupportedEncodingException异常
     */
    public static String writeToString(File file, String encoding)
            throws BusinessException {
        // 设置默认值
        if (encoding == null || "".equals(encoding)) {
            // A null or empty encoding decodes with the platform default charset.
            return new String(writeToBytes(file));
        }

        try {
            // A named charset the runtime does not support is reported as a BusinessException.
            return new String(writeToBytes(file), encoding);
        } catch (UnsupportedEncodingException e) {
            throw new BusinessException(e);
        }
    }

    /**
     * <p>
     * Description: 读取字流至字符串
     * </p>
     *
     * @param source   输入流
     * @param encoding 编码
     * @return 字符串
     * @throws BusinessException UnsupportedEncodingException异常
     */
    public static String writeToString(InputStream source, String encoding)
            throws BusinessException {
        // 设置默认值
        if (encoding == null || "".equals(encoding)) {
            // The stream is read to its end before decoding, and it stays open afterwards.
            return new String(writeToBytes(source));
        }

        try {
            return new String(writeToBytes(source), encoding);
        } catch (UnsupportedEncodingException e) {
            throw new BusinessException(e);
        }
    }

    /**
     * <p>
     * Description: 读取字符串(字符流),并分行输出
     * </p>
     *
     * @param file     文件
     * @param encoding 编码
     * @throws BusinessException IO异常
     */
    public static String writeToStringByLine(File file, String encoding)
            throws BusinessException {

        // Decodes the file with the given encoding and prints each line to standard output, so the
        // result is always null. A null encoding makes the InputStreamReader constructor throw
        // NullPointerException, which is wrapped in a BusinessException.
        FileInputStream inStream = null;
        try {
            inStream = new FileInputStream(file);
            InputStreamReader read = new InputStreamReader(
                    inStream, encoding);
            BufferedReader reader = new BufferedReader(read);
            String line;
            while ((line = reader.readLine()) != null) {
                System.out.println(line);
            }
            // Closing the reader also closes the file stream, and the finally block closes that
            // stream again on both success and failure.
            reader.close();
            read.close();
        } catch (Exception e) {
            throw new BusinessException(e);
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                }
            }
        }

        return null;
    }

    /**
     * <p>
     * Description: 将字符串转换为字节流
     * </p>
     *
     * @param source   字符串
     * @param encoding 编码
     * @return 字节流
     * @throws BusinessException UnsupportedEncodingException异常
     */
    public static InputStream writeToInputStream(String source, String encoding)
            throws BusinessException {

        // A null string gives a null stream instead of an empty one, so callers must check the
        // result.
        if (source == null) {
            return null;
        }

        try {
            // The whole string is encoded up front, and the returned stream reads from that
            // in-memory array.
            return new ByteArrayInputStream(source.getBytes(encoding));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new BusinessException(e);
        }
    }

    /**
     * <p>
     * Description: 写入输出流
     * </p>
     *
     * @param inStream  源流
     * @param outStream 输出流
     * @throws BusinessException IO异常
     */
    public static void writetoOutputStream(InputStream inStream, OutputStream outStream)
            throws BusinessException {
        // Works the same way as writeToOutputStream: it copies until a read returns no bytes and
        // leaves both streams open for the caller.
        try {
            int cnt;
            byte[] buff = new byte[BUFFER_SIZE];
            while ((cnt = inStream.read(buff)) > 0) {
                outStream.write(buff, 0, cnt);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new BusinessException(e);
        }
    }
}

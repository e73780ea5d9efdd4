/*
 * Collects a file received in numbered chunks. The constructor sizes the chunk array once, and
 * slots stay null until setChunk or setChunks fills them. describeChunkIndexes reports which
 * indexes to ask for, and saveToFile writes the chunks in index order once all are present.
 */
package com.teldalia.kt.beens;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 分段传输的文件数据
 */
public class ChunkedFile {
    private String fileName;
    private long duration;
    /**
     * A null slot marks a chunk not yet received; the array length stays at chunkCount.
     */
    private byte[][] chunks;
    private int chunkCount;
    private int totalSize;// 原本文件的大小，根据长度判断数据是完整
    private String recordType;

    public static final String DF_PREFIX = "DF";
    public static final String AM_PREFIX = "AM";
    public static final String HJ_PREFIX = "HJ";
    public static final String CZ_PREFIX = "CZ";
    public static final String ALARM_PREFIX = "ALARM_";

    public ChunkedFile(int chunkCount) {
        this.chunkCount = chunkCount;
        this.chunks = new byte[chunkCount][];
    }

    public int getChunkCount() {
        return chunkCount;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public byte[] getChunk(int index) {
        return chunks[index];
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setChunks(List<byte[]> chunks) {
        // Fills slots from index 0 in list order; a list longer than chunkCount throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < chunks.size(); i++) {
            setChunk(i, chunks.get(i));
        }
    }

    public void setChunk(int index, byte chunk[]) {
        chunks[index] = chunk;
    }

    /**
     * 返回数据序号字符串的列表，如： "0-1" 如果接收到的结果总长度一致则只列出为null的序号
     */
    public String describeChunkIndexes() {
        // For example, with three chunks and totalSize 10, lengths 4, 6 and null sum to 10, so
        // only "2" is listed. Lengths 4, null and null sum to 4, so "0-1-2" is listed.
        if (isSizeComplete()) {
            return listChunkIndexes(false);
        } else {
            return listChunkIndexes(true);
        }

    }

    private String listChunkIndexes(boolean returnNull) {
        StringBuffer sb = new StringBuffer();
        boolean isNull = false;
        for (int i = 0; i < chunks.length; i++) {
            // With returnNull true every index is listed, null or not; an empty result is "".
            if (returnNull || chunks[i] == null) {
                sb.append(i + "-");
                isNull = true;
            }
        }
        if (isNull) {
            return sb.substring(0, sb.length() - 1).toString();
        } else {
            return "";
        }
    }

    /**
     * 将所有分段依次写入文件，分段不能为null
     */
    public void saveToFile(File file) {
        // Errors are only printed, so the caller gets no sign of a failed or partial write.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                for (byte[] chunk : chunks) {
                    // A null slot here throws NullPointerException, which the IOException handlers
                    // do not catch.
                    fos.write(chunk);
                }
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean isSizeComplete() {
        boolean sizeCompleted = false;
        int totalSize = 0;
        for (int i = 0; i < chunks.length; i++) {
            // 尚未收到的分段为null
            if (chunks[i] != null) {
                totalSize += chunks[i].length;
            }
        }
        // No received bytes counts as incomplete, even when totalSize is 0.
        if (totalSize == 0) {
            sizeCompleted = false;
        } else if (totalSize == this.totalSize) {
            sizeCompleted = true;
        }
        return sizeCompleted;
    }
}

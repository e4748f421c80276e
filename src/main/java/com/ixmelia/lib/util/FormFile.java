/*
 * Holds the field name, file name, content type and raw bytes that HttpService writes as one
 * part's headers and body. The byte array is kept as passed, not copied.
 */
package com.ixmelia.lib.util;

/**
 * One file part of a multipart upload.
 */
public class FormFile {
    private String fileName;
    private byte[] data;
    private String parameterName;
    private String contentType;

    public FormFile(String fileName, byte[] data, String parameterName, String contentType) {
        this.fileName = fileName;
        this.data = data;
        this.parameterName = parameterName;
        this.contentType = contentType;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getData() {
        return data;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getContentType() {
        return contentType;
    }
}

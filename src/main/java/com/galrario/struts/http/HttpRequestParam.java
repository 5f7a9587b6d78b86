/*
 * Mutable bean for one request parameter. The setters do no checking, so a key, a text value, a
 * file path and a byte array can all be set at once, and every field starts as null.
 */
package com.galrario.struts.http;

/**
 * HTTP请求参数，fileType非空时为文件参数（内容取自filePath或fileByte）
 */
public class HttpRequestParam {
	private String key;
	private String value;
	private String fileType;
	private String filePath;
	/**
	 * getFileByte returns this same array rather than a copy, so a caller's later changes to it
	 * show here.
	 */
	private byte[] fileByte;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public byte[] getFileByte() {
		return fileByte;
	}

	public void setFileByte(byte[] fileByte) {
		this.fileByte = fileByte;
	}
}

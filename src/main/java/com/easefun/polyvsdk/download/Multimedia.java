/*
 * Immutable description of one media resource to fetch: its URL, the target directory and file
 * name, and a mime type.
 */
package com.easefun.polyvsdk.download;

/**
 * 下载媒体资源描述
 *
 */
public class Multimedia {
	private final String url;
	private final String fileDir;
	private final String fileName;
	private final String mime;

	/**
	 * <b>未知的 mime type</b>
	 */
	public Multimedia(String url, String fileDir, String fileName) {
		// An unknown mime type is stored as an empty string, not null.
		this(url, fileDir, fileName, "");
	}

	public Multimedia(String url, String fileDir, String fileName, String mime) {
		this.url = url;
		this.fileDir = fileDir;
		this.fileName = fileName;
		this.mime = mime;
	}

	@Override
	public String toString() {
		return "Multimedia { url=" + url + ", fileDir=" + fileDir + ", fileName=" + fileName + ", mime=" + mime + "]";
	}

	public String getUrl() {
		return url;
	}

	public String getFileDir() {
		return fileDir;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * <b>媒体的 mime type</b>
	 */
	public String getMime() {
		return mime;
	}
}

/*
 * Holds one download's source URL, file name and target path; UpdateClickListener fills all three,
 * with the path being directory plus name, before handing it to ApiService.downloadFile.
 */
package com.fenbetix.net.model;

/**
 * 
 * @描述 :文件下载 实体定义类
 */
public class DownloadInfo {
	private String url;
	private String fileName;
	private String filePath;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

}

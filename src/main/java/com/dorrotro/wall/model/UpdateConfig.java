/*
 * Plain public-field holder for update settings: package, version code, message, URL, title and
 * two flags.
 */
package com.dorrotro.wall.model;

/**
 * 更新配置对象
 *
 */
public class UpdateConfig {

	public String packageName;
	public int versionCode;
	public String msg;
	public String url;
	public String title;
	public boolean force;
	public boolean ignoreVip;

	public UpdateConfig() {}

}

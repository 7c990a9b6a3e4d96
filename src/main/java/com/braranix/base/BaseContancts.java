package com.braranix.base;

/**
 * 基础库的共用常量，各应用在 initSubEnv 里改成自己的值
 */
public class BaseContancts {
	/**
	 * These are mutable statics. Any code that reads them before initSubEnv runs sees the library
	 * defaults below.
	 */
	public static String PACKAGENAME = "com.braranix.base";
	/** 数据库所在目录，%s 为包名 */
	public static String DB_FILE_PATH = "/data/data/%s/databases/";
	/** 数据库名，与 DAO 生成文件里的表名相同 */
	public static String DAO_TABLENAME = "";
	/** 当前版本，启动时从包信息读出 */
	public static String VERSIONNAME = "";
	/** 设置页的帮助说明（HTML） */
	public static String SETTINGS_INFO = "<h3>疯狂绕口令</h3>"
			+ "<p><b>经典绕口令</b>：每个字上方标有拼音，照着拼音一字一字读准，再逐渐加快。</p>"
			+ "<p><b>高难度绕口令</b>和<b>英文绕口令</b>：先慢读，读顺了再提速。</p>"
			+ "<p>点<b>收藏</b>把喜欢的绕口令加入<i>我的收藏</i>，再点一次取消收藏。</p>"
			+ "<p>用<b>上一个</b>、<b>下一个</b>翻看同一类的绕口令。</p>";
}

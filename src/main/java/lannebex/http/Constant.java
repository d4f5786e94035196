/*
 * Holds the base HTTP address, which the zgby.baseUrl system property can override.
 */
package lannebex.http;

public class Constant {
	
	/**
	 * 接口请求的基础地址
	 */
	public final static String HTTP_BASE_URL = System.getProperty("zgby.baseUrl", "https://api.253.com/");
	
}

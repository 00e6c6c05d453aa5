package cn.braletor.paysdk.base.cache;

/**
 * 字符串判定工具
 * 
 *
 */
public class StringUtils
{

	/**
	 * 是否为空字符串
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isEmpty(String s)
	{
		return s == null || s.length() <= 0;
	}
}

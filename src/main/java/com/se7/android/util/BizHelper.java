package com.se7.android.util;

/**
 * 业务辅助类
 */
public class BizHelper {

}

package com.se7.android.util;

/**
 * 
 * 通用集合
 * 
 */
public class BusinessHelper {

}
